package com.cb.generalknowledge;

import com.sb.drona.apputil.Application;

import org.json.JSONObject;

class ForgotPasswordErrorListener implements com.a.a.t {
    final ForgotPasswordActivity activity;

    ForgotPasswordErrorListener(ForgotPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(com.a.a.z error) {
        // Any failure reading the error payload is swallowed; the dialog is already closed and the
        // activity stays open for another try.
        this.activity.progressDialog.dismiss();
        com.a.a.m response = error.a;
        try {
            JSONObject errorJson = new JSONObject(new String(response.b));
            Application.showToast(this.activity, errorJson.getString("message"));
        } catch (Exception e) {
        }
    }
}
