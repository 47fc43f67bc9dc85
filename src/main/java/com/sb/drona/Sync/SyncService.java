/*
 * Gives the sync framework the binder of one SyncAdapter, created on the first service start and
 * shared by every later instance.
 */
package com.sb.drona.Sync;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Hands the system the app's sync adapter.
 */
public class SyncService extends Service {
    private static SyncAdapter syncAdapter;

    @Override
    public void onCreate() {
        super.onCreate();
        // The class lock keeps two concurrent creations from building two adapters. The
        // application context keeps the static adapter from holding a destroyed service.
        synchronized (SyncService.class) {
            if (syncAdapter == null) {
                syncAdapter = new SyncAdapter(getApplicationContext());
            }
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The system calls onCreate before onBind, so the adapter exists by now.
        return syncAdapter.getSyncAdapterBinder();
    }
}
