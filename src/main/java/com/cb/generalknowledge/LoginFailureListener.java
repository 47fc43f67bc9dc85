package com.cb.generalknowledge;

import com.sb.drona.apputil.Application;

import org.json.JSONObject;

class LoginFailureListener implements com.a.a.t {
    final LoginActivity activity;

    LoginFailureListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(com.a.a.z error) {
        com.a.a.m response = error.a;
        try {
            JSONObject errorJson = new JSONObject(new String(response.b));
            // Progress hides only after the payload parses as JSON; the message then appears as
            // both a dialog and a toast unless the activity is finishing.
            this.activity.progressDialog.hide();
            if (!this.activity.isFinishing()) {
                Application.createMessageDialog(this.activity, errorJson.getString("message")).show();
                Application.showToast(this.activity, errorJson.getString("message"));
            }
        } catch (Exception e) {
        }
    }
}
