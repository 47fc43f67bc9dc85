/*
 * Runs the login screen. onClick sends the e-mail login, opens the forgot panel, sends a password
 * reset, starts the Facebook login or skips to the menu. Server replies come back through listener
 * classes built with this activity, and a successful login ends in saveLoggedInUser, which writes
 * the user row and sets Application.isLoggedIn. The Facebook result goes from onActivityResult
 * through callbackManager to FacebookLoginCallback, and requestFacebookProfile then logs in on the
 * server with the token's user. onCreate must run first, because it builds progressDialog and
 * callbackManager, which the other methods use without null checks.
 */
package com.cb.generalknowledge;

import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;

import com.android.volley.Request;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.Profile;
import com.facebook.login.LoginManager;
import com.sb.drona.apputil.Application;

import java.util.Arrays;
import java.util.HashMap;

/**
 * Login with e-mail and password or with Facebook, the forgot-password panel, and a way on to the
 * menu without an account.
 */
public class LoginActivity extends android.support.v7.app.AppCompatActivity implements View.OnClickListener {
    /**
     * Base of every endpoint this screen posts to; each request appends a script name to it.
     */
    static final String SERVER = "https://quizapp.example/app/";

    EditText usernameInput;
    EditText passwordInput;
    EditText forgotUsernameInput;
    /**
     * Shown while a request is out and hidden by saveLoggedInUser or when no token exists. It is
     * not cancelable, so the back key cannot dismiss it.
     */
    ProgressDialog progressDialog;
    View loginPanel;
    View forgotPanel;
    /**
     * Receives the Facebook login result, but only because onActivityResult forwards every result
     * to it.
     */
    CallbackManager callbackManager;
    /**
     * Kept in a field so that onDestroy can stop its tracking.
     */
    FacebookTokenListener tokenListener;

    /**
     * Stores the user row as logged in, then returns to the question that asked for the login, or
     * opens the menu.
     */
    void saveLoggedInUser(String email) {
        // saveUserData overwrites the single user row with these values, so a second login
        // replaces the first user's name and phone instead of adding a row.
        ContentValues values = new ContentValues();
        values.put("Email", email);
        values.put("Name", Application.userName);
        values.put("PhNo", Application.userPhone);
        values.put("LoggedIn", 1);
        new QuizDatabaseHelper(this).saveUserData(values);
        // SyncManager.uploadBookmarks checks this flag, so bookmarks upload only after this line
        // has run.
        Application.isLoggedIn = true;
        progressDialog.hide();
        // The flag is cleared so that a later login started from this screen goes to the menu. In
        // both cases finish() then closes this screen.
        if (Application.loginRequested) {
            Application.loginRequested = false;
        } else {
            startActivity(new Intent(this, MenuActivity.class));
        }
        finish();
    }

    void sendPasswordReset() {
        // The dialog is shown only while the activity is not finishing; the request is sent either
        // way.
        if (!isFinishing()) {
            progressDialog.show();
        }
        Application.getInstance().sendRequest(new ResetPasswordRequest(this, Request.Method.POST,
                SERVER + "reset_password.php", new ResetSuccessListener(this), new ResetErrorListener(this)));
    }

    void sendFacebookError(String error) {
        Application.getInstance().sendRequest(new ErrorReportRequest(this, Request.Method.POST,
                SERVER + "error_report.php", new NoOpSuccessListener(this), new NoOpErrorListener(this), error));
    }

    /**
     * Logs in on the server with the Facebook user of the current token. The user's e-mail is
     * their Facebook id at facebook.com; it goes into the e-mail field, which LoginSuccessListener
     * reads.
     */
    void requestFacebookProfile() {
        AccessToken token = AccessToken.getCurrentAccessToken();
        // Without a token there is nothing to log in with, so the progress dialog is hidden and no
        // request is sent.
        if (token == null) {
            progressDialog.hide();
            return;
        }
        Profile profile = Profile.getCurrentProfile();
        // For a user id of 12345 the e-mail is 12345 followed by the Facebook domain, and the same
        // id also goes out as fb_id.
        String email = token.getUserId() + "@facebook.com";
        usernameInput.setText(email);
        HashMap params = new HashMap();
        params.put("api_key", "YOUR_API_KEY");
        params.put("email_id", email);
        // The profile can be null while a token exists, and then full_name is sent as null; phone
        // is always null on this path.
        params.put("full_name", profile == null ? null : profile.getName());
        params.put("phone", null);
        params.put("fb_id", token.getUserId());
        Application.getInstance().sendRequest(new FormParamsRequest(this, Request.Method.POST,
                SERVER + "facebook_login.php", new LoginSuccessListener(this), new LoginFailureListener(this), params));
    }

    /**
     * Fades the given panel in; FadeAnimationListener hides the other one.
     */
    void showPanel(View show, View hide) {
        // Uses the platform's fade-in animation; the listener set on it acts when the fade ends.
        Animation fade = AnimationUtils.loadAnimation(this, android.R.anim.fade_in);
        fade.setAnimationListener(new FadeAnimationListener(this, show, hide));
        show.startAnimation(fade);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login:
                if (!isFinishing()) {
                    progressDialog.show();
                }
                // Both login paths use LoginSuccessListener, so an e-mail login and a Facebook
                // login finish the same way.
                Application.getInstance().sendRequest(new LoginRequest(this, Request.Method.POST,
                        SERVER + "login.php", new LoginSuccessListener(this), new LoginErrorListener(this)));
                break;
            case R.id.txt_forgot_password:
                showPanel(forgotPanel, loginPanel);
                break;
            case R.id.btn_forgot_send:
                sendPasswordReset();
                break;
            case R.id.btn_facebook:
                // The result of this call comes back through onActivityResult, not through a
                // return value.
                LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile", "email"));
                break;
            case R.id.btn_skip:
                // Skipping saves no user row and leaves Application.isLoggedIn unchanged. finish()
                // keeps the back key from returning here.
                startActivity(new Intent(this, MenuActivity.class));
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        Application.startTracking("Login");
        // Built before any click listener is set, because onClick and the listener classes use it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("A moment please... ");
        progressDialog.setCancelable(false);

        usernameInput = (EditText) findViewById(R.id.txt_login_email);
        passwordInput = (EditText) findViewById(R.id.txt_login_password);
        forgotUsernameInput = (EditText) findViewById(R.id.txt_forgot_email);
        forgotUsernameInput.setOnEditorActionListener(new EditorSubmitListener(this));
        loginPanel = findViewById(R.id.layout_login);
        forgotPanel = findViewById(R.id.layout_forgot);
        // One click handler serves all five views, and onClick tells them apart by id.
        for (int id : new int[]{R.id.btn_login, R.id.txt_forgot_password, R.id.btn_forgot_send, R.id.btn_facebook, R.id.btn_skip}) {
            findViewById(id).setOnClickListener(this);
        }

        callbackManager = CallbackManager.Factory.create();
        // This registers the callback with callbackManager; feeding results to callbackManager in
        // onActivityResult completes the chain.
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookLoginCallback(this));
        tokenListener = new FacebookTokenListener(this);
    }

    /**
     * Back from the forgot panel returns to the login panel.
     */
    @Override
    public void onBackPressed() {
        if (forgotPanel.getVisibility() == View.VISIBLE) {
            showPanel(loginPanel, forgotPanel);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without this forward, FacebookLoginCallback never receives the Facebook result.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        tokenListener.stopTracking();
        // dismiss, not hide, so that the dialog's window is removed before the activity goes away.
        progressDialog.dismiss();
        super.onDestroy();
    }
}
