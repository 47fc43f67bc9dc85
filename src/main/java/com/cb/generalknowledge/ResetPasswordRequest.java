package com.cb.generalknowledge;

import java.util.HashMap;
import java.util.Map;

class ResetPasswordRequest extends com.a.a.a.o {
    final LoginActivity activity;

    ResetPasswordRequest(LoginActivity activity, int method, String url, com.a.a.u listener, com.a.a.t errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    public Map g() {
        Map headers = new HashMap();
        headers.put("Content-type", "application/x-www-form-urlencoded");
        return headers;
    }

    @Override
    protected Map l() {
        Map params = new HashMap();
        params.put("api_key", "YOUR_API_KEY");
        // Sent uppercased, as LoginRequest sends it, so the letter case the user types never
        // reaches the server.
        params.put("email_id", "" + this.activity.forgotUsernameInput.getText().toString().toUpperCase());
        return params;
    }
}
