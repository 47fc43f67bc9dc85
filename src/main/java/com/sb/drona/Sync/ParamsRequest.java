/*
 * Makes a StringRequest that always uses POST, whose getParams returns the map given to the
 * constructor. Volley form-encodes those fields into the body and passes the reply text to the
 * listener.
 */
package com.sb.drona.Sync;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.Map;

/**
 * A form post of the given fields.
 */
public class ParamsRequest extends StringRequest {
    /**
     * Held by reference, so changes made to the map before the body is built are sent too.
     */
    final Map<String, String> params;

    public ParamsRequest(String url, Map<String, String> params, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(Method.POST, url, listener, errorListener);
        this.params = params;
    }

    @Override
    protected Map<String, String> getParams() {
        return params;
    }
}
