/*
 * Sends a back-button tap to MeaningActivity.onBackPressed, so it acts like the system back key.
 */
package com.sb.wordlearner;

import android.view.View;

class MeaningBackListener implements View.OnClickListener {
    final MeaningActivity activity;

    MeaningBackListener(MeaningActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
