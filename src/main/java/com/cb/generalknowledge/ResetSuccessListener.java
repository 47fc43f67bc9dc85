package com.cb.generalknowledge;

import com.sb.drona.apputil.Application;

class ResetSuccessListener implements com.a.a.u {
    final LoginActivity activity;

    ResetSuccessListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(Object response) {
        a((String) response);
    }

    public void a(String response) {
        // Any successful response counts and its body is never read; leaves via onBackPressed
        // after hiding the dialog.
        Application.showToast(this.activity, "Success, Please check your email");
        this.activity.progressDialog.hide();
        this.activity.onBackPressed();
    }
}
