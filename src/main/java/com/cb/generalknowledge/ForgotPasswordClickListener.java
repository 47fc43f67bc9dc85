/*
 * Checks the change-password form before calling changePassword on the activity. Both the old and
 * the new password need at least five characters, and the new one must match its confirmation
 * exactly.
 */
package com.cb.generalknowledge;

import android.view.View;

import com.sb.drona.apputil.Application;

class ForgotPasswordClickListener implements View.OnClickListener {
    final ForgotPasswordActivity activity;

    ForgotPasswordClickListener(ForgotPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Application.trackEvent("ForgetPassword");
        // The old password is trimmed before its length check but the new one is not, so a new
        // password of two letters between spaces reaches five characters.
        if (this.activity.oldPasswordField.getText().toString().trim().length() >= 5 && this.activity.newPasswordField.getText().toString().length() >= 5) {
            if (!this.activity.newPasswordField.getText().toString().contentEquals(this.activity.confirmPasswordField.getText().toString())) {
                Application.showToast(this.activity, "Password and Confirm Password Should be same");
                return;
            } else {
                this.activity.changePassword();
                return;
            }
        }
        // Reached when either length check fails.
        Application.showToast(this.activity, "Password is too short");
    }
}
