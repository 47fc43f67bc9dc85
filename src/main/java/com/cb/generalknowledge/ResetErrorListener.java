package com.cb.generalknowledge;

import com.sb.drona.apputil.Application;

import org.json.JSONObject;

class ResetErrorListener implements com.a.a.t {
    final LoginActivity activity;

    ResetErrorListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(com.a.a.z error) {
        com.a.a.m response = error.a;
        try {
            JSONObject errorJson = new JSONObject(new String(response.b));
            this.activity.progressDialog.hide();
            // The dialog appears only while the activity isn't finishing; a payload that isn't
            // JSON with a "message" shows nothing.
            if (!this.activity.isFinishing()) {
                Application.createMessageDialog(this.activity, errorJson.getString("message")).show();
            }
        } catch (Exception e) {
        }
    }
}
