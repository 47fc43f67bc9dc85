/*
 * Click handler that moves the question screen back through the activity's previousQuestion
 * method.
 */
package com.cb.generalknowledge;

import android.view.View;

class ShowPreviousListener implements View.OnClickListener {
    final QuestionsActivity activity;

    ShowPreviousListener(QuestionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.previousQuestion();
    }
}
