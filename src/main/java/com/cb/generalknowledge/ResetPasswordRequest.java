/*
 * Volley string request that posts a password reset for the address typed into LoginActivity's
 * forgot-password input.
 */
package com.cb.generalknowledge;

import java.util.HashMap;
import java.util.Map;

class ResetPasswordRequest extends com.android.volley.toolbox.StringRequest {
    final LoginActivity activity;

    ResetPasswordRequest(LoginActivity activity, int method, String url, com.android.volley.Response.Listener listener, com.android.volley.Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    public Map getHeaders() {
        Map headers = new HashMap();
        headers.put("Content-type", "application/x-www-form-urlencoded");
        return headers;
    }

    @Override
    protected Map getParams() {
        Map params = new HashMap();
        params.put("api_key", "YOUR_API_KEY");
        // Uppercased but not trimmed, unlike the email in LoginRequest.
        params.put("email_id", "" + this.activity.forgotUsernameInput.getText().toString().toUpperCase());
        return params;
    }
}
