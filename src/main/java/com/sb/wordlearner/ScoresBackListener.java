package com.sb.wordlearner;

import android.view.View;

/**
 * Makes the scores screen's back control behave like the system back key.
 */
class ScoresBackListener implements View.OnClickListener {

    final ScoresActivity activity;

    ScoresBackListener(ScoresActivity mActivity) {
        activity = mActivity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }

}
