/*
 * Closes the progress dialog after a successful password change. It shows the server's message
 * when the body is JSON with a "message" field, and finishes the activity either way.
 */
package com.cb.generalknowledge;

import com.sb.drona.apputil.Application;

import org.json.JSONException;
import org.json.JSONObject;

class ForgotPasswordSuccessListener implements com.android.volley.Response.Listener {
    final ForgotPasswordActivity activity;

    ForgotPasswordSuccessListener(ForgotPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        handleResponse((String) response);
    }

    public void handleResponse(String response) {
        this.activity.progressDialog.dismiss();
        try {
            JSONObject json = new JSONObject(response);
            Application.showToast(this.activity, json.getString("message"));
        } catch (JSONException e) {
        }
        this.activity.finish();
    }
}
