/*
 * Volley string request that sends a report about the current question. Its form body carries the
 * question id, the trimmed feedback text from the activity, the stored push token when there is
 * one, and the user's email when it is longer than four characters. The current question is read
 * at send time, when Volley calls getParams, so currentIndex must still point at the reported
 * question then.
 */
package com.cb.generalknowledge;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.sb.drona.apputil.Application;

import java.util.HashMap;
import java.util.Map;

class QuestionReportRequest extends com.android.volley.toolbox.StringRequest {
    final ReportIssueClickListener controller;

    QuestionReportRequest(ReportIssueClickListener controller, int method, String url, com.android.volley.Response.Listener listener, com.android.volley.Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.controller = controller;
    }

    @Override
    public Map getHeaders() {
        HashMap params = new HashMap();
        params.put("Content-type", "application/x-www-form-urlencoded");
        return params;
    }

    @Override
    protected Map getParams() {
        HashMap<String, String> params =  new HashMap<String, String>();
        params.put("api_key", "YOUR_API_KEY");
        params.put("qid", "" + controller.activity.questions.get(QuestionsActivity.currentIndex).getRetryCount());
        params.put("message", "" + controller.activity.feedbackEditText.getText().toString().trim());
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(controller.activity.getApplicationContext());
        // A missing token reads as the empty string and so leaves gcm_id out of the form.
        if(pref.getString("token", "").length() > 0)
            params.put("gcm_id", "" + pref.getString("token", "empty"));
        if(Application.userEmail.length() > 4)
            params.put("Email_id", "" + Application.userEmail);

        return params;
    }
}
