/*
 * Broadcast receiver tied to the splash activity that ignores every broadcast it receives.
 */
package com.cb.generalknowledge;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class SplashReceiver extends BroadcastReceiver {
    final SplashActivity splash;

    SplashReceiver(SplashActivity splash) {
        this.splash = splash;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
