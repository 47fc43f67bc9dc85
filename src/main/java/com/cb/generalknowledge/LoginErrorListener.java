/*
 * Handles a failed Volley request by showing the server's JSON "message" in a dialog when the
 * activity isn't finishing, then hiding the progress dialog.
 */
package com.cb.generalknowledge;

import com.sb.drona.apputil.Application;

import org.json.JSONObject;

class LoginErrorListener implements com.android.volley.Response.ErrorListener {
    final LoginActivity activity;

    LoginErrorListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        com.android.volley.NetworkResponse response = error.networkResponse;
        try {
            JSONObject errorJson = new JSONObject(new String(response.data));
            if (!this.activity.isFinishing()) {
                Application.createMessageDialog(this.activity, errorJson.getString("message")).show();
            }
        } catch (Exception e) {
        }
        // Runs after the try, so progress hides even when no response or message was found and
        // nothing else was shown.
        this.activity.progressDialog.hide();
    }
}
