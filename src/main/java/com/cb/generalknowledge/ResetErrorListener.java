package com.cb.generalknowledge;

import com.sb.drona.apputil.Application;

import org.json.JSONObject;

class ResetErrorListener implements com.android.volley.Response.ErrorListener {
    final LoginActivity activity;

    ResetErrorListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        com.android.volley.NetworkResponse response = error.networkResponse;
        this.activity.progressDialog.hide();
        // The dialog appears only while the activity isn't finishing; without a response or a
        // JSON "message" it shows the general error.
        try {
            JSONObject errorJson = new JSONObject(new String(response.data));
            if (!this.activity.isFinishing()) {
                Application.createMessageDialog(this.activity, errorJson.getString("message")).show();
            }
        } catch (Exception e) {
            if (!this.activity.isFinishing()) {
                Application.createMessageDialog(this.activity, this.activity.getString(R.string.str_error)).show();
            }
        }
    }
}
