package com.cb.generalknowledge;

import com.sb.drona.apputil.Application;

import org.json.JSONObject;

class ForgotPasswordErrorListener implements com.android.volley.Response.ErrorListener {
    final ForgotPasswordActivity activity;

    ForgotPasswordErrorListener(ForgotPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        // Without a response or a JSON "message" the general error shows; the dialog is already
        // closed and the activity stays open for another try.
        this.activity.progressDialog.dismiss();
        com.android.volley.NetworkResponse response = error.networkResponse;
        try {
            JSONObject errorJson = new JSONObject(new String(response.data));
            Application.showToast(this.activity, errorJson.getString("message"));
        } catch (Exception e) {
            Application.showToast(this.activity, this.activity.getString(R.string.str_error));
        }
    }
}
