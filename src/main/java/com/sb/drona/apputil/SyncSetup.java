/*
 * Registers the app's sync account with the device and connects it to the content sync framework
 * under the com.sb.drona authority. setupAccount does its work only when AccountManager accepts
 * the account as new: it enables automatic syncing, schedules a daily periodic sync, shows a
 * welcome notification, requests an immediate menu sync and records setup_complete in the default
 * preferences. requestSync stops any sync running for the account, then asks for an expedited one
 * whose extras carry the table name and URL.
 */
package com.sb.drona.apputil;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.ContentResolver;
import android.content.Context;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.cb.generalknowledge.R;
import com.sb.drona.Service.AuthenticatorService;
import com.sb.drona.Sync.SyncManager;

public class SyncSetup {
    public static final Double syncRate = 0.01;
    public static final Double syncRateAlt = 0.01;

    /**
     * Add account to the device.
     * @param context context of the activity
     */
    public static void setupAccount(Context context) {
        PreferenceManager.getDefaultSharedPreferences(context).getBoolean("setup_complete", false);
        boolean accountAdded;
        Account mAccount = AuthenticatorService.getSyncAccount();
        AccountManager mAccountManager = (AccountManager) context.getSystemService(Context.ACCOUNT_SERVICE);
        // addAccountExplicitly returns false when the account already exists or cannot be added,
        // so repeated calls skip all of the setup below.
        if (mAccountManager.addAccountExplicitly(mAccount, null, null)) {
            ContentResolver.setIsSyncable(mAccount, "com.sb.drona", 1);
            ContentResolver.setSyncAutomatically(mAccount, "com.sb.drona", true);
            // The period is in seconds: 24 * 60 * 60 = 86400, one day.
            ContentResolver.addPeriodicSync(mAccount, "com.sb.drona", new Bundle(), 24 * 60 * 60);
            accountAdded = true;
        } else {
            accountAdded = false;
        }
        if (accountAdded) {
            new SyncManager(Application.getInstance()).showNotification(Application.getInstance().getResources().getString(R.string.txt_welcome), accountAdded);
            requestSync("menu", "http://quizapp.example/app/menu.php");
            PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("setup_complete", true).commit();
        }
    }

    public static void requestSync(String tableName, String url) {
        ContentResolver.cancelSync(AuthenticatorService.getSyncAccount(), "com.sb.drona");
        Bundle data = new Bundle();
        data.putString("tableName", tableName);
        data.putString("url", url);
        data.putBoolean("expedited", true);
        // The expedited flag asks the framework to run this sync ahead of other pending syncs.
        ContentResolver.requestSync(AuthenticatorService.getSyncAccount(), "com.sb.drona", data);
    }

}
