/*
 * Hides the activity's reportLayout panel when its view is clicked, and changes no other view or
 * state.
 */
package com.cb.generalknowledge;

import android.view.View;

class HideHintListener implements View.OnClickListener {
    final QuestionsActivity activity;

    HideHintListener(QuestionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.reportLayout.setVisibility(View.GONE);
    }
}
