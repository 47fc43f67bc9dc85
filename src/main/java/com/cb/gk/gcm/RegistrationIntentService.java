/*
 * Registers the device for push messages. onHandleIntent fetches a push token, fills a DeviceData
 * from Build, Settings and Application, and posts it as form fields through ParamsRequest. The
 * reply arrives in onResponse or onErrorResponse, and both end in finishRegistration, as a token
 * failure does; that method alone writes the preferences and sends the broadcast. The device field
 * carries the data from onHandleIntent to that later callback.
 */
package com.cb.gk.gcm;

import android.app.IntentService;
import android.content.Intent;
import android.os.Build;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.v4.content.LocalBroadcastManager;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cb.generalknowledge.R;
import com.cb.gk.data.DeviceData;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.android.gms.iid.InstanceID;
import com.sb.drona.Sync.ParamsRequest;
import com.sb.drona.apputil.Application;

import java.io.IOException;
import java.util.HashMap;

/**
 * Registers the device for push messages: gets a token from the push service and sends it with
 * the device's data to the server. The outcome is stored under "token" and "sentTokenToServer" in
 * the default preferences and broadcast locally as "registrationComplete".
 */
public class RegistrationIntentService extends IntentService implements Response.Listener<String>, Response.ErrorListener {
    /**
     * Replaced at the start of each intent, and read again when the server's reply arrives.
     */
    DeviceData device;

    public RegistrationIntentService() {
        super("RegistrationIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        device = new DeviceData();
        try {
            // getToken blocks on the network, which the IntentService worker thread allows.
            device.setPushToken(InstanceID.getInstance(this).getToken(getString(R.string.gcm_sender_id), GoogleCloudMessaging.INSTANCE_ID_SCOPE));
        } catch (IOException e) {
            // Without a token nothing is sent, and registration ends at once as failed.
            finishRegistration(false);
            return;
        }
        device.setDeviceId(Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
        device.setDeviceName(Build.DEVICE);
        device.setBrand(Build.BRAND);
        device.setModel(Build.MODEL);
        device.setOs("Android " + Build.VERSION.RELEASE);
        device.setEmail(Application.userEmail);
        device.setPhoneNumber(Application.userPhone);

        HashMap<String, String> params = new HashMap<>();
        params.put("api_key", "YOUR_API_KEY");
        // The "" + turns a null id into the text "null", so this field is never null.
        params.put("device_id", "" + device.getDeviceId());
        params.put("device_name", device.getDeviceName());
        params.put("brand", device.getBrand());
        params.put("model", device.getModel());
        params.put("os", device.getOs());
        params.put("email_id", device.getEmail());
        params.put("phone", device.getPhoneNumber());
        params.put("gcm_id", device.getPushToken());
        // The call returns before the server answers; the outcome comes back through this object's
        // listeners.
        Application.getInstance().sendRequest(new ParamsRequest("https://quizapp.example/app/register_device.php", params, this, this));
    }

    void finishRegistration(boolean sent) {
        device.setSent(sent);
        // On failure the token is stored as empty text, so a token from an earlier success is not
        // kept next to sentTokenToServer false.
        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit()
                .putString("token", sent ? device.getPushToken() : "")
                .putBoolean("sentTokenToServer", sent)
                .apply();
        // Sent on both outcomes; receivers read the preferences to learn which one happened.
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(new Intent("registrationComplete"));
    }

    @Override
    public void onResponse(String response) {
        finishRegistration(true);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        finishRegistration(false);
    }
}
