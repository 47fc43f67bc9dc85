/*
 * Runs behind the splash screen on its own thread. It waits one second and reads stored user data
 * to choose between the menu, for a logged-in user, and the login screen. It then starts the
 * duplicate-question cleanup, opens that screen and finishes the splash activity.
 */
package com.cb.generalknowledge;

import android.content.Intent;
import android.database.Cursor;

import com.sb.drona.apputil.Application;

class SplashDelayThread extends Thread {
    final SplashActivity splash;

    SplashDelayThread(SplashActivity splash) {
        this.splash = splash;
    }

    @Override
    public void run() {
        // Reset first so that any failed read leaves the user logged out and the target at login.
        Application.isLoggedIn = false;
        Class<?> menuClass = LoginActivity.class;
        try {
            try {
                sleep(1000L);
                Cursor cursor = this.splash.dbHelper.getUserData();
                cursor.moveToFirst();
                // Only the first row is read, and only a LoggedIn value of 1 counts as logged in.
                if (cursor.getCount() > 0) {
                    int indexLoggedIn = cursor.getInt(cursor.getColumnIndex("LoggedIn"));
                    if (indexLoggedIn == 1) {
                        Application.isLoggedIn = true;
                        Application.userEmail = cursor.getString(cursor.getColumnIndex("Email"));
                        menuClass = MenuActivity.class;
                    }
                }
                cursor.close();
                new DeleteDuplicateQuestionsTask(this).execute();
                this.splash.startActivity(new Intent(this.splash, menuClass));
                this.splash.finish();
            } catch (InterruptedException e) {
                e.printStackTrace();
                new DeleteDuplicateQuestionsTask(this).execute();
                this.splash.startActivity(new Intent(this.splash, menuClass));
                this.splash.finish();
            }
        } catch (Throwable th) {
            new DeleteDuplicateQuestionsTask(this).execute();
            this.splash.startActivity(new Intent(this.splash, menuClass));
            this.splash.finish();
            throw th;
        }
    }

}
