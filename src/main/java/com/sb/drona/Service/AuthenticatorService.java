/*
 * Runs the bound service whose onBind returns the binder of an Authenticator created in onCreate.
 * It also supplies the sync account that the rest of the app uses.
 */
package com.sb.drona.Service;

import android.accounts.Account;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Hands the system the authenticator of the app's sync account.
 */
public class AuthenticatorService extends Service {
    public static final String ACCOUNT_TYPE = "com.sb.drona";
    private Authenticator authenticator;

    /**
     * The one account that the app's syncs run under.
     */
    public static Account getSyncAccount() {
        // Builds a new Account on each call. Account equality compares name and type, so every
        // copy names the same account.
        return new Account("General Knowledge", ACCOUNT_TYPE);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        authenticator = new Authenticator(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return authenticator.getIBinder();
    }
}
