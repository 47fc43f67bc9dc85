/*
 * Volley string request that sends an error description to the server as a form field.
 */
package com.cb.generalknowledge;

import java.util.HashMap;
import java.util.Map;

class ErrorReportRequest extends com.android.volley.toolbox.StringRequest {
    final LoginActivity activity;
    final String error;

    ErrorReportRequest(LoginActivity activity, int method, String url, com.android.volley.Response.Listener listener, com.android.volley.Response.ErrorListener errorListener, String error) {
        super(method, url, listener, errorListener);
        this.activity = activity;
        this.error = error;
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
        // Concatenating with an empty string sends a null error as the text "null" rather than a
        // null map value.
        params.put("error", "" + this.error);
        return params;
    }
}
