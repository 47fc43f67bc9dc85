// Stand-in for the Facebook SDK's app events (a sign-in service's tracking): logs nothing.
package com.facebook.appevents;

import android.content.Context;

public class AppEventsLogger {
    public static void activateApp(Context context) {
    }
}
