/*
 * Reacts to a Facebook access token change by showing the activity's progress dialog, if it
 * exists, isn't showing and the activity is not finishing, then requesting the profile.
 */
package com.cb.generalknowledge;

import com.facebook.AccessToken;

class FacebookTokenListener extends com.facebook.AccessTokenTracker {
    final LoginActivity activity;

    FacebookTokenListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onCurrentAccessTokenChanged(AccessToken oldToken, AccessToken currentToken) {
        if (this.activity.progressDialog != null && !this.activity.progressDialog.isShowing() && !this.activity.isFinishing()) {
            this.activity.progressDialog.show();
        }
        // The profile request runs even when the dialog was skipped.
        this.activity.requestFacebookProfile();
    }
}
