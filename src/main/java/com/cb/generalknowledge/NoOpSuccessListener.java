/*
 * Success listener that casts the response to a String and then discards it.
 */
package com.cb.generalknowledge;

class NoOpSuccessListener implements com.android.volley.Response.Listener {
    final LoginActivity activity;

    NoOpSuccessListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        handleResponse((String) response);
    }

    public void handleResponse(String response) {
    }
}
