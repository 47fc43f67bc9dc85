/*
 * Test helpers shared by the app's Robolectric tests. startServer must run before the app sends
 * requests, since it stores the server_url that ServerUrlRewriter reads. waitUntil and
 * waitForStartedActivity then drive the main looper until background replies have been handled.
 */
package com.cb.generalknowledge;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import quizserver.QuizServer;

/**
 * Waiting for the app's background work under Robolectric's paused main looper.
 */
public final class AppTestSupport {

    private AppTestSupport() {
    }

    /** Starts the stub server on a free port and points the app at it. */
    public static QuizServer startServer() throws IOException {
        // Port 0 lets the system pick a free port, and baseUrl reports the one chosen. The two
        // data files seed the users and menus the tests expect.
        QuizServer server = QuizServer.start(0, Paths.get("stubs/server/data/users.tsv"), Paths.get("stubs/server/data/menu.tsv"));
        // commit writes synchronously, so the URL is stored before the test continues.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("server_url", server.baseUrl()).commit();
        return server;
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    public static void waitUntil(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (true) {
            // Robolectric's paused main looper runs posted tasks only when told. Each pass runs
            // whatever background work has posted back so far.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // Checked after the condition, so a condition met on the last pass still passes.
            if (System.currentTimeMillis() > deadline) {
                fail("timed out waiting");
            }
            try {
                // Gives background threads time to finish before the next pass.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static Intent waitForStartedActivity(Activity activity) {
        // A one-element array because the lambda cannot assign a local. getNextStartedActivity
        // removes the intent it returns, so the intent is kept when found.
        Intent[] started = new Intent[1];
        waitUntil(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return started[0];
    }
}
