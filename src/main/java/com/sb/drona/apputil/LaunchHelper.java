/*
 * Bumps a persistent launch counter and stamps the launch time, once per call.
 */
package com.sb.drona.apputil;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Records each launch of the app: the count under "launch_count" and the time under
 * "last_launch" in the default preferences.
 */
public class LaunchHelper {

    public static void onAppLaunched(Activity activity) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        // A missing count reads as 0, so the first launch stores 1. apply() writes in the
        // background, but later reads of the same preferences already see the new values.
        prefs.edit()
                .putInt("launch_count", prefs.getInt("launch_count", 0) + 1)
                .putLong("last_launch", System.currentTimeMillis())
                .apply();
    }
}
