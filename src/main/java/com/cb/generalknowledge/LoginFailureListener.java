package com.cb.generalknowledge;

import com.sb.drona.apputil.Application;

import org.json.JSONObject;

class LoginFailureListener implements com.android.volley.Response.ErrorListener {
    final LoginActivity activity;

    LoginFailureListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        com.android.volley.NetworkResponse response = error.networkResponse;
        // Progress hides whatever the error; a JSON payload's message then appears as both a
        // dialog and a toast unless the activity is finishing.
        this.activity.progressDialog.hide();
        try {
            JSONObject errorJson = new JSONObject(new String(response.data));
            if (!this.activity.isFinishing()) {
                Application.createMessageDialog(this.activity, errorJson.getString("message")).show();
                Application.showToast(this.activity, errorJson.getString("message"));
            }
        } catch (Exception e) {
        }
    }
}
