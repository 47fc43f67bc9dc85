/*
 * Receives the Facebook login outcome for LoginActivity. Cancel shows an error toast, and an error
 * is reported with its text through the activity before the same toast shows. Success is cast and
 * handed to handleLoginResult, which does nothing with it.
 */
package com.cb.generalknowledge;

import com.sb.drona.apputil.Application;

class FacebookLoginCallback implements com.facebook.FacebookCallback {
    final LoginActivity activity;

    FacebookLoginCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        Application.showToast(this.activity, this.activity.getString(R.string.err_facebook));
    }

    public void handleLoginResult(com.facebook.login.LoginResult loginResult) {
    }

    @Override
    public void onError(com.facebook.FacebookException error) {
        this.activity.sendFacebookError(error.toString());
        Application.showToast(this.activity, this.activity.getString(R.string.err_facebook));
    }

    @Override
    public void onSuccess(Object result) {
        handleLoginResult((com.facebook.login.LoginResult) result);
    }
}
