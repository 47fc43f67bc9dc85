/*
 * Volley string request that posts login credentials as form fields taken from LoginActivity's
 * username and password inputs.
 */
package com.cb.generalknowledge;

import java.util.HashMap;
import java.util.Map;

class LoginRequest extends com.android.volley.toolbox.StringRequest {
    final LoginActivity activity;

    LoginRequest(LoginActivity activity, int method, String url, com.android.volley.Response.Listener listener, com.android.volley.Response.ErrorListener errorListener) {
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
        params.put("email_id", "" + this.activity.usernameInput.getText().toString().trim().toUpperCase());
        params.put("password", "" + this.activity.passwordInput.getText().toString().trim());
        return params;
    }
}
