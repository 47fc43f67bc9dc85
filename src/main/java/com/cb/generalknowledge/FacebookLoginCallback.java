package com.cb.generalknowledge;

import com.sb.drona.apputil.Application;

class FacebookLoginCallback implements com.facebook.q {
    final LoginActivity activity;

    FacebookLoginCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        Application.showToast(this.activity, this.activity.getString(R.string.err_facebook));
    }

    /**
     * The login result itself is ignored; the profile is requested by FacebookTokenListener when
     * the token changes.
     */
    public void a(com.facebook.login.x loginResult) {
    }

    @Override
    public void a(com.facebook.s error) {
        // The error text is passed to sendFacebookError before the toast appears.
        this.activity.sendFacebookError(error.toString());
        Application.showToast(this.activity, this.activity.getString(R.string.err_facebook));
    }

    @Override
    public void a(Object result) {
        a((com.facebook.login.x) result);
    }
}
