/*
 * After a successful reset request, tells the user to check their email, hides progress and goes
 * back as Back would, without reading the response body.
 */
package com.cb.generalknowledge;

import com.sb.drona.apputil.Application;

class ResetSuccessListener implements com.android.volley.Response.Listener {
    final LoginActivity activity;

    ResetSuccessListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        handleResponse((String) response);
    }

    public void handleResponse(String response) {
        Application.showToast(this.activity, "Success, Please check your email");
        this.activity.progressDialog.hide();
        this.activity.onBackPressed();
    }
}
