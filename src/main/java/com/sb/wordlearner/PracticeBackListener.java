package com.sb.wordlearner;

import android.view.View;

/**
 * Makes the practice screen's back control behave like the system back key.
 */
class PracticeBackListener implements View.OnClickListener {

    final PracticeActivity activity;

    PracticeBackListener(PracticeActivity mActivity) {
        activity = mActivity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }

}
