/*
 * Hides the question screen's reportLayout panel on click, exactly as HideHintListener does.
 */
package com.cb.generalknowledge;

import android.view.View;

class HideInfoListener implements View.OnClickListener {
    final QuestionsActivity activity;

    HideInfoListener(QuestionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.reportLayout.setVisibility(View.GONE);
    }
}
