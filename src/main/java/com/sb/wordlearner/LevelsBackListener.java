/*
 * Sends a back-button tap to LevelsActivity.onBackPressed, so it acts like the system back key.
 */
package com.sb.wordlearner;

import android.view.View;

class LevelsBackListener implements View.OnClickListener {
    final LevelsActivity activity;

    LevelsBackListener(LevelsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
