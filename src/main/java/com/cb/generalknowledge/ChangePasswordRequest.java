/*
 * Volley string request that posts a password change as form fields. It reads the current and new
 * passwords from ForgotPasswordActivity's inputs and the email from Application.userEmail.
 */
package com.cb.generalknowledge;

import com.sb.drona.apputil.Application;

import java.util.HashMap;
import java.util.Map;

class ChangePasswordRequest extends com.android.volley.toolbox.StringRequest {
    final ForgotPasswordActivity activity;

    ChangePasswordRequest(ForgotPasswordActivity activity, int method, String url, com.android.volley.Response.Listener listener, com.android.volley.Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    public Map getHeaders() {
        HashMap headers = new HashMap();
        headers.put("Content-type", "application/x-www-form-urlencoded");
        return headers;
    }

    @Override
    protected Map getParams() {
        Map params = new HashMap();
        params.put("api_key", "YOUR_API_KEY");
        params.put("email_id", Application.userEmail);
        params.put("exist_password", this.activity.oldPasswordField.getText().toString().trim());
        params.put("new_password", this.activity.newPasswordField.getText().toString().trim());
        return params;
    }
}
