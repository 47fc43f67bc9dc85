/*
 * Click handler that moves the question screen forward through the activity's nextQuestion method.
 */
package com.cb.generalknowledge;

import android.view.View;

class ShowNextListener implements View.OnClickListener {
    final QuestionsActivity activity;

    ShowNextListener(QuestionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.nextQuestion();
    }
}
