/*
 * Click handler that asks the question screen to show its form for reporting the current question.
 */
package com.cb.generalknowledge;

import android.view.View;

class ReportQuestionClickListener implements View.OnClickListener {
    final QuestionsActivity activity;

    ReportQuestionClickListener(QuestionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showReportForm();
    }
}
