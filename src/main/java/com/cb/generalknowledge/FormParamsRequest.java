/*
 * Volley string request whose form body comes from a map the caller supplies.
 */
package com.cb.generalknowledge;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

class FormParamsRequest extends com.android.volley.toolbox.StringRequest {
    final LoginActivity activity;
    final HashMap params;

    FormParamsRequest(LoginActivity activity, int method, String url, com.android.volley.Response.Listener listener, com.android.volley.Response.ErrorListener errorListener, HashMap params) {
        super(method, url, listener, errorListener);
        this.activity = activity;
        this.params = params;
    }

    @Override
    public Map getHeaders() {
        Map headers = new HashMap();
        headers.put("Content-type", "application/x-www-form-urlencoded");
        return headers;
    }

    @Override
    protected Map getParams() {
        // Null values become "empty" in the caller's own map. Replacing the value of an existing
        // key is no structural change, so putting while iterating is allowed.
        for (Map.Entry e : (Set<Map.Entry>) this.params.entrySet()) {
            if (e.getValue() == null) {
                this.params.put(e.getKey(), "empty");
            }
        }
        // Volley receives a copy of the map.
        Map map = new HashMap();
        map.putAll(this.params);
        return map;
    }
}
