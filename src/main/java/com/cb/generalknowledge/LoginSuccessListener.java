package com.cb.generalknowledge;

import com.sb.drona.apputil.Application;

import org.json.JSONObject;

class LoginSuccessListener implements com.android.volley.Response.Listener {
    final LoginActivity activity;

    LoginSuccessListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        handleResponse((String) response);
    }

    public void handleResponse(String response) {
        // A missing field skips the remaining assignments, and the user is not logged in.
        try {
            JSONObject loginResponse = new JSONObject(response);
            Application.showToast(this.activity, loginResponse.getString("status"));
            Application.userPhone = loginResponse.getString("phone");
            Application.userName = loginResponse.getString("full_name");
            Application.userEmail = this.activity.usernameInput.getText().toString().trim();
            Application.loginType = 0;
        } catch (Exception e) {
            this.activity.progressDialog.hide();
            return;
        }
        // Saves the username uppercased, while userEmail keeps the typed case.
        this.activity.saveLoggedInUser(this.activity.usernameInput.getText().toString().trim().toUpperCase());
    }
}
