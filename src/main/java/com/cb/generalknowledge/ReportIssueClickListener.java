/*
 * Handles the report form. onClick posts the report and hides the form at once, and the Volley
 * reply comes back later to this same object. On success it clears feedbackEditText and thanks the
 * user; on failure it shows the error string and keeps the typed text.
 */
package com.cb.generalknowledge;

import android.view.View;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.sb.drona.apputil.Application;

/**
 * Send action of the report form: posts the report of the current question and closes the form.
 */
class ReportIssueClickListener implements View.OnClickListener, Response.Listener, Response.ErrorListener {
    final QuestionsActivity activity;

    ReportIssueClickListener(QuestionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.hideKeyboard();
        Application.getInstance().sendRequest(new QuestionReportRequest(this, Request.Method.POST,
                "https://quizapp.example/app/report_question.php", this, this));
        // The form is hidden as soon as the request is queued, without waiting for the reply.
        activity.reportLayout.setVisibility(View.GONE);
    }

    @Override
    public void onResponse(Object response) {
        // The text is cleared only on success, so after a failure it is still there when the form
        // opens again.
        activity.feedbackEditText.setText("");
        Application.showToast(activity, "Thank you, the question was reported");
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Application.showToast(activity, activity.getString(R.string.str_error));
    }
}
