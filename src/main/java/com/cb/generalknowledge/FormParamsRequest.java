package com.cb.generalknowledge;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

class FormParamsRequest extends com.a.a.a.o {
    final LoginActivity activity;
    final HashMap params;

    FormParamsRequest(LoginActivity activity, int method, String url, com.a.a.u listener, com.a.a.t errorListener, HashMap params) {
        super(method, url, listener, errorListener);
        this.activity = activity;
        this.params = params;
    }

    @Override
    public Map g() {
        Map headers = new HashMap();
        headers.put("Content-type", "application/x-www-form-urlencoded");
        return headers;
    }

    @Override
    protected Map l() {
        // Null values become "empty" in the caller's map itself, so {"phone": null} is sent as
        // phone=empty. Replacing an existing key's value leaves the iteration undisturbed.
        for (Map.Entry e : (Set<Map.Entry>) this.params.entrySet()) {
            if (e.getValue() == null) {
                this.params.put(e.getKey(), "empty");
            }
        }
        // Returned as a copy, so edits to the result don't reach params.
        Map map = new HashMap();
        map.putAll(this.params);
        return map;
    }
}
