/*
 * Drives the start-up, login and account screens under Robolectric against a stub server started
 * for each test. setUp points the app at a fresh server and resets the static login state in
 * com.sb.drona.apputil.Application, which lives for the whole test run. Each test then acts on
 * real views and waits, through AppTestSupport, for replies to reach the main thread. It then
 * checks the screen, the local user table, the preferences and what the server received.
 */
package com.cb.generalknowledge;

import static com.cb.generalknowledge.AppTestSupport.waitForStartedActivity;
import static com.cb.generalknowledge.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Application;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;
import com.cb.gk.gcm.RegistrationIntentService;
import com.facebook.AccessToken;
import com.facebook.Profile;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import quizserver.QuizServer;

/**
 * Start, push registration, login, password reset, Facebook login and change password, against
 * the stub server.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    Application app;
    QuizServer server;
    /**
     * Kept so tearDown can destroy the activity a test created through login().
     */
    ActivityController<LoginActivity> loginController;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = AppTestSupport.startServer();
        // These statics outlive a single test, so each test starts logged out, with no pending
        // login and an empty email.
        com.sb.drona.apputil.Application.isLoggedIn = false;
        com.sb.drona.apputil.Application.loginRequested = false;
        com.sb.drona.apputil.Application.userEmail = "";
    }

    @After
    public void tearDown() {
        if (loginController != null) {
            loginController.destroy();
        }
        // The Facebook token is static too; clearing it keeps one test's login from reaching the
        // next.
        AccessToken.setCurrentAccessToken(null);
        // Each test gets its own server, so recorded requests and user changes start fresh.
        server.stop();
    }

    LoginActivity login() {
        // setup() runs the activity through create, start and resume, so its views are ready.
        loginController = Robolectric.buildActivity(LoginActivity.class).setup();
        return loginController.get();
    }

    static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Null when no dialog was shown, when the latest one is closed, or when it has no
        // txt_dialog view.
        TextView text = dialog == null || !dialog.isShowing() ? null : (TextView) dialog.findViewById(R.id.txt_dialog);
        return text == null ? null : text.getText().toString();
    }

    static String userRow(String column) {
        Cursor user = new QuizDatabaseHelper(RuntimeEnvironment.getApplication()).getUserData();
        // The first row of the user table, or null when no user is stored.
        String value = user.moveToFirst() ? user.getString(user.getColumnIndex(column)) : null;
        user.close();
        return value;
    }

    SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(app);
    }

    @Test
    public void aStoredLoggedInUserStartsOnTheMenu() {
        // A question stored twice is removed at the start; questions that only share a text stay.
        QuestionBankTest.sql("INSERT INTO questions_all (QuestionID, Question, Answer, Option1, Option2, Option3, Option4, category_id, menu_id)"
                + " SELECT 150, Question, Answer, Option1, Option2, Option3, Option4, category_id, menu_id FROM questions_all WHERE QuestionID=101");
        // A logged-in user plus sentTokenToServer true means the splash skips both the accounts
        // permission and device registration.
        ContentValues values = new ContentValues();
        values.put("Email", "ASHA@QUIZ.EXAMPLE");
        values.put("LoggedIn", 1);
        new QuizDatabaseHelper(app).saveUserData(values);
        prefs().edit().putBoolean("sentTokenToServer", true).commit();

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(MenuActivity.class.getName(), waitForStartedActivity(splash).getComponent().getClassName());
        assertTrue(com.sb.drona.apputil.Application.isLoggedIn);
        assertEquals("ASHA@QUIZ.EXAMPLE", com.sb.drona.apputil.Application.userEmail);
        // One splash start counts as one launch.
        assertEquals(1, prefs().getInt("launch_count", 0));
        // The duplicate is removed in the background, so the check waits for it.
        waitUntil(() -> QuestionBankTest.count("questions_all WHERE QuestionID=150") == 0);
        assertEquals(1, QuestionBankTest.count("questions_all WHERE QuestionID=101"));
        assertEquals(3, QuestionBankTest.count("questions_all WHERE Question='Choose the correctly spelt word.'"));
    }

    @Test
    public void aFirstStartRegistersTheDeviceOnce() {
        // A one-element array so the anonymous receiver can record the broadcast.
        boolean[] broadcast = new boolean[1];
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                broadcast[0] = true;
            }
        }, new IntentFilter("registrationComplete"));

        // The accounts permission is asked for and denied: the placeholder e-mail is sent.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The permission request is a system intent with no component, not one of the app's
        // activities.
        Intent permissionRequest = shadowOf(splash).getNextStartedActivity();
        assertNull(permissionRequest.getComponent());
        // Delivers the denial by hand, with the request code the splash used.
        splash.onRequestPermissionsResult(123, new String[]{Manifest.permission.GET_ACCOUNTS}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("empty@app.example", com.sb.drona.apputil.Application.userEmail);
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(RegistrationIntentService.class.getName(), service.getComponent().getClassName());

        // Robolectric does not run started services itself, so the service is built from the
        // captured intent and run on the test thread. Its server reply arrives through the main
        // looper.
        Robolectric.buildIntentService(RegistrationIntentService.class, service).create().handleIntent();
        waitUntil(() -> broadcast[0]);
        assertTrue(prefs().getBoolean("sentTokenToServer", false));
        String token = prefs().getString("token", "");
        // The token the service saved is the one the server received.
        assertEquals(token, server.received("register_device.php").get(0).get("gcm_id"));
        assertEquals("empty@app.example", server.received("register_device.php").get(0).get("email_id"));
        assertEquals(LoginActivity.class.getName(), waitForStartedActivity(splash).getComponent().getClassName());

        // The next start neither asks nor registers again.
        SplashActivity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(LoginActivity.class.getName(), waitForStartedActivity(again).getComponent().getClassName());
        // No second service start.
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void aGrantedPermissionSendsTheAccountEmail() {
        // With an account present and the permission already granted, the account's email is used
        // during setup.
        shadowOf(AccountManager.get(app)).addAccount(new Account("meena@mail.example", "com.google"));
        shadowOf(app).grantPermissions(Manifest.permission.GET_ACCOUNTS);
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals("meena@mail.example", com.sb.drona.apputil.Application.userEmail);
    }

    @Test
    public void loginWithTheRightPasswordOpensTheMenu() {
        LoginActivity login = login();
        login.usernameInput.setText("ravi@quiz.example");
        login.passwordInput.setText("secret1");
        // The click sends the login request; the answer arrives later on the main looper.
        login.findViewById(R.id.btn_login).performClick();

        assertEquals(MenuActivity.class.getName(), waitForStartedActivity(login).getComponent().getClassName());
        // The email typed in lower case is stored upper-cased.
        assertEquals("RAVI@QUIZ.EXAMPLE", userRow("Email"));
        // LoggedIn is read through getString, hence the text "1".
        assertEquals("1", userRow("LoggedIn"));
        assertEquals("Ravi Kumar", userRow("Name"));
        assertTrue(com.sb.drona.apputil.Application.isLoggedIn);
    }

    @Test
    public void loginAskedForByABookmarkReturnsToTheQuestion() {
        // Set as a bookmark would set it before opening login, so a successful login returns to
        // the caller.
        com.sb.drona.apputil.Application.loginRequested = true;
        LoginActivity login = login();
        login.usernameInput.setText("asha@quiz.example");
        login.passwordInput.setText("asha123");
        login.findViewById(R.id.btn_login).performClick();

        // The activity finishes instead of starting the menu, and the flag is cleared.
        waitUntil(login::isFinishing);
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(com.sb.drona.apputil.Application.loginRequested);
    }

    @Test
    public void theAppCanBeUsedWithoutAnAccount() {
        LoginActivity login = login();
        // Skipping needs no request, so the menu intent is there at once, without waiting.
        login.findViewById(R.id.btn_skip).performClick();
        assertEquals(MenuActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertFalse(com.sb.drona.apputil.Application.isLoggedIn);
    }

    @Test
    public void aWrongPasswordShowsTheServersMessage() {
        LoginActivity login = login();
        login.usernameInput.setText("ravi@quiz.example");
        login.passwordInput.setText("wrong");
        login.findViewById(R.id.btn_login).performClick();

        // The dialog shows the server's own message; the progress is hidden and no user is stored.
        waitUntil(() -> "Invalid email or password".equals(dialogText()));
        assertFalse(login.progressDialog.isShowing());
        assertNull(userRow("Email"));
    }

    @Test
    public void answersWithoutTheExpectedJsonHideTheProgressAndLogNobodyIn() {
        LoginActivity login = login();
        login.progressDialog.show();
        // The listeners are called directly with made-up errors, without the network. An HTML body
        // with no JSON hides the progress and shows no dialog.
        new LoginErrorListener(login).onErrorResponse(new VolleyError(new NetworkResponse("<html>502</html>".getBytes())));
        assertFalse(login.progressDialog.isShowing());
        assertNull(dialogText());

        // Without a response the Facebook login hides its progress too, and a reset also tells the user.
        login.progressDialog.show();
        new LoginFailureListener(login).onErrorResponse(new VolleyError());
        assertFalse(login.progressDialog.isShowing());
        login.progressDialog.show();
        // A failed reset also shows the generic str_error dialog.
        new ResetErrorListener(login).onErrorResponse(new VolleyError());
        assertFalse(login.progressDialog.isShowing());
        assertEquals(login.getString(R.string.str_error), dialogText());

        // A login answer without the user's fields logs nobody in.
        login.usernameInput.setText("ravi@quiz.example");
        login.progressDialog.show();
        // A JSON answer lacking the user's fields leaves the activity open and the table empty.
        new LoginSuccessListener(login).onResponse("{\"status\":\"Login failed\"}");
        assertFalse(login.progressDialog.isShowing());
        assertFalse(login.isFinishing());
        assertNull(userRow("Email"));
    }

    @Test
    public void forgotPasswordSendsTheResetLink() {
        LoginActivity login = login();
        // The panels switch with an animation; a second of looper time lets it end.
        login.findViewById(R.id.txt_forgot_password).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, login.forgotPanel.getVisibility());
        assertEquals(View.INVISIBLE, login.loginPanel.getVisibility());

        login.forgotUsernameInput.setText("nobody@quiz.example");
        login.findViewById(R.id.btn_forgot_send).performClick();
        // An unknown address gets the server's message, with the address upper-cased.
        waitUntil(() -> "No account is registered with NOBODY@QUIZ.EXAMPLE".equals(dialogText()));

        login.forgotUsernameInput.setText("asha@quiz.example");
        // The keyboard's done action sends the reset just as the button does.
        login.forgotUsernameInput.onEditorAction(EditorInfo.IME_ACTION_DONE);
        waitUntil(() -> "Success, Please check your email".equals(ShadowToast.getTextOfLatestToast()));
        // After success the panels switch back, again after the animation.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, login.loginPanel.getVisibility());
    }

    @Test
    public void facebookLoginFailsHereAndIsReported() {
        LoginActivity login = login();
        // Facebook login is not available under the test. The click shows err_facebook and sends
        // an error report, which the test awaits on the server.
        login.findViewById(R.id.btn_facebook).performClick();
        assertEquals(login.getString(R.string.err_facebook), ShadowToast.getTextOfLatestToast());
        waitUntil(() -> server.received("error_report.php").size() == 1);
        assertTrue(server.received("error_report.php").get(0).get("error").contains("not available"));
    }

    @Test
    public void aFacebookTokenLogsTheUserIn() {
        LoginActivity login = login();
        // Setting a current profile and token is enough to start the app's Facebook login, as if
        // the SDK had just logged in.
        Profile.setCurrentProfile(new Profile("1001", "Meena Iyer"));
        AccessToken.setCurrentAccessToken(new AccessToken("token", "1001"));

        assertEquals(MenuActivity.class.getName(), waitForStartedActivity(login).getComponent().getClassName());
        // No phone number is available, so the request sends "empty".
        assertEquals("empty", server.received("facebook_login.php").get(0).get("phone"));
        // The server created the account from the profile id and stored the profile's name.
        assertEquals("Meena Iyer", server.user("1001@facebook.com").get("full_name"));
        // Stored locally as the upper-cased address built from the id.
        assertEquals("1001@FACEBOOK.COM", userRow("Email"));
    }

    @Test
    public void changePassword() {
        // The account whose password is changed.
        com.sb.drona.apputil.Application.userEmail = "ravi@quiz.example";
        ForgotPasswordActivity change = Robolectric.buildActivity(ForgotPasswordActivity.class).setup().get();
        View button = change.findViewById(R.id.btn_profile_change_pwd);

        change.oldPasswordField.setText("abc");
        change.newPasswordField.setText("secret2");
        button.performClick();
        // The length message comes first, even though the confirmation is still empty.
        assertEquals("Password is too short", ShadowToast.getTextOfLatestToast());

        change.oldPasswordField.setText("wrong1");
        change.confirmPasswordField.setText("secret3");
        button.performClick();
        // The lengths pass, so the mismatch between the new password and its confirmation is
        // reported.
        assertEquals("Password and Confirm Password Should be same", ShadowToast.getTextOfLatestToast());

        change.confirmPasswordField.setText("secret2");
        button.performClick();
        // The local checks pass and the server rejects the old password; the screen stays open.
        waitUntil(() -> "Existing password is wrong".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(change.isFinishing());

        change.oldPasswordField.setText("secret1");
        button.performClick();
        // With the right old password, the success toast shows, the screen closes and the server
        // holds the new password.
        waitUntil(() -> "Password changed successfully".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(change.isFinishing());
        assertEquals("secret2", server.user("ravi@quiz.example").get("password"));
    }

    @Test
    public void changePasswordOfflineShowsTheMessage() {
        ForgotPasswordActivity change = Robolectric.buildActivity(ForgotPasswordActivity.class).setup().get();
        // With no active network, the screen must report it before sending anything.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        change.oldPasswordField.setText("secret1");
        change.newPasswordField.setText("secret2");
        change.confirmPasswordField.setText("secret2");
        change.findViewById(R.id.btn_profile_change_pwd).performClick();
        // The dialog is shown synchronously, and the server saw no change request.
        assertEquals("Please check you Internet Connection", dialogText());
        assertTrue(server.received("change_password.php").isEmpty());
    }
}
