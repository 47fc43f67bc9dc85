/*
 * Continue on the finish screen, handing the click to FinishActivity.openLevels.
 */
package com.sb.wordlearner;

import android.view.View;

/**
 * Continue on the finish screen: back to the level list.
 */
class FinishContinueListener implements View.OnClickListener {
    final FinishActivity activity;

    FinishContinueListener(FinishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openLevels();
    }
}
