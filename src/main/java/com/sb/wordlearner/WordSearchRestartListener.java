package com.sb.wordlearner;

import android.view.View;

/**
 * Sends the level's restart button to the activity's showPause.
 */
class WordSearchRestartListener implements View.OnClickListener {

    final WordSearchActivity activity;

    WordSearchRestartListener(WordSearchActivity mActivity) {
        activity = mActivity;
    }

    @Override
    public void onClick(View v) {
        activity.showPause();
    }

}
