/*
 * Click handler that sends a click on the question list screen to QuestionsListActivity's
 * back-press handling.
 */
package com.cb.generalknowledge;

import android.view.View;

class QuestionsListBackListener implements View.OnClickListener {
    final QuestionsListActivity activity;

    QuestionsListBackListener(QuestionsListActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
