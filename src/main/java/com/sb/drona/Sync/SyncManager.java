/*
 * Sends the user's changes to the server as form posts built with ParamsRequest, and turns a
 * message into a stored row plus a notification. Both upload methods read the user from
 * Application's fields. This object is the listener for every request, so replies and failures are
 * only logged.
 */
package com.sb.drona.Sync;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cb.generalknowledge.QuizDatabaseHelper;
import com.cb.generalknowledge.R;
import com.cb.generalknowledge.SplashActivity;
import com.sb.drona.apputil.Application;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

/**
 * Keeps the server in step with the user's changes, and shows the app's messages.
 */
public class SyncManager implements Response.Listener<String>, Response.ErrorListener {
    static final String SERVER = "https://quizapp.example/app/";
    static final String CHANNEL = "messages";
    final Context context;

    public SyncManager(Context context) {
        this.context = context;
    }

    /**
     * Stores the message for the messages page and shows it as a notification whose tap opens the
     * app with the extra "from". An alerting one also sounds and vibrates.
     */
    public void showNotification(String message, boolean alert) {
        ContentValues values = new ContentValues();
        values.put("message", message);
        // The row is written first, so it is kept even if building or posting the notification
        // fails.
        new QuizDatabaseHelper(context).insert("messages", values);

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= 26) {
            // Channels are needed from API 26 on; later calls reuse the channel that already
            // exists.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL, context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
        }
        Intent intent = new Intent(context, SplashActivity.class)
                .putExtra("from", "notification")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(message)
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getActivity(context, 0, intent,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        if (alert) {
            builder.setDefaults(Notification.DEFAULT_ALL);
        }
        // Because the id is always 1, each new message replaces the notification already shown.
        manager.notify(1, builder.build());
    }

    /**
     * Sends the logged-in user's bookmarks, which replace those the server holds.
     */
    public void uploadBookmarks() {
        // Only a logged-in user uploads; otherwise nothing is read or sent.
        if (!Application.isLoggedIn) {
            return;
        }
        JSONArray rows = new JSONArray();
        QuizDatabaseHelper database = new QuizDatabaseHelper(context);
        Cursor cursor = database.getBookmarks();
        try {
            while (cursor.moveToNext()) {
                JSONObject row = new JSONObject();
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    // Every column goes out as text under its column name, so each bookmark row
                    // becomes one object and n rows give an array of n objects.
                    row.put(cursor.getColumnName(i), cursor.getString(i));
                }
                rows.put(row);
            }
        } catch (JSONException e) {
            // On a JSON failure nothing is sent, and finally closes the cursor before the return.
            Log.e("SyncManager", "bookmarks", e);
            return;
        } finally {
            cursor.close();
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("api_key", "YOUR_API_KEY");
        params.put("email_id", Application.userEmail);
        // The whole array travels as a single form field of JSON text.
        params.put("bookmarks", rows.toString());
        Application.getInstance().sendRequest(new ParamsRequest(SERVER + "bookmarks.php", params, this, this));
    }

    /**
     * Sends the user's name and phone.
     */
    public void syncUserUpdate() {
        // Unlike uploadBookmarks, this does not check Application.isLoggedIn; it sends whatever
        // the e-mail, name and phone fields hold.
        HashMap<String, String> params = new HashMap<>();
        params.put("api_key", "YOUR_API_KEY");
        params.put("email_id", Application.userEmail);
        params.put("full_name", Application.userName);
        params.put("phone", Application.userPhone);
        Application.getInstance().sendRequest(new ParamsRequest(SERVER + "update_profile.php", params, this, this));
    }

    @Override
    public void onResponse(String response) {
        // The reply is only logged; nothing is retried or stored.
        Log.v("SyncManager", response);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e("SyncManager", "sync failed", error);
    }
}
