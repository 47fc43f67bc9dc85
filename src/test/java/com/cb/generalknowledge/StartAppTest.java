/*
 * Runs the app from its launcher screen on a fresh Robolectric install, with the accounts
 * permission granted. It checks that the splash screen's next started activity is the login screen
 * and prints that screen's short name.
 */
package com.cb.generalknowledge;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The start command of the README: opens SplashActivity as the launcher does, waits for the next
 * screen and prints which one it reached.
 */
@RunWith(RobolectricTestRunner.class)
public class StartAppTest {

    @Test
    public void freshInstallReachesLogin() throws Exception {
        // The user allows the accounts permission that a first start asks for.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.GET_ACCOUNTS);
        // setup() runs create, start and resume, the same steps a launch from the launcher goes
        // through.
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        Intent next = AppTestSupport.waitForStartedActivity(splash.get());
        System.out.println("Reached: " + next.getComponent().getShortClassName());
        // The check compares the full class name; the printed short name is only for the person
        // running the command.
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
