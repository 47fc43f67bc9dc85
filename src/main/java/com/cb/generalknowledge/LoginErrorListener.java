package com.cb.generalknowledge;

import com.sb.drona.apputil.Application;

import org.json.JSONObject;

class LoginErrorListener implements com.a.a.t {
    final LoginActivity activity;

    LoginErrorListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(com.a.a.z error) {
        com.a.a.m response = error.a;
        try {
            JSONObject errorJson = new JSONObject(new String(response.b));
            // No dialog for a finishing activity, where showing a window fails.
            if (!this.activity.isFinishing()) {
                Application.createMessageDialog(this.activity, errorJson.getString("message")).show();
            }
        } catch (Exception e) {
        }
        // Outside the try, so progress hides even when the error can't be parsed.
        this.activity.progressDialog.hide();
    }
}
