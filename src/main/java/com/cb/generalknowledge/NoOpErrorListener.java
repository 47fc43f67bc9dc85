/*
 * Error listener that ignores every failure.
 */
package com.cb.generalknowledge;

class NoOpErrorListener implements com.android.volley.Response.ErrorListener {
    final LoginActivity activity;

    NoOpErrorListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
    }
}
