/*
 * Shows a splash screen with a rotating image, starts Facebook app events and a launch helper, and
 * decides whether push registration must run first. When no token is recorded as sent and Google
 * Play services is available, it asks for GET_ACCOUNTS if needed and then starts
 * RegistrationIntentService; otherwise it goes straight to the animation and SplashDelayThread. A
 * local broadcast receiver for registrationComplete is registered in onCreate and onResume and
 * unregistered in onPause.
 */
package com.cb.generalknowledge;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.cb.gk.gcm.RegistrationIntentService;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.sb.drona.apputil.Application;
import com.sb.drona.apputil.LaunchHelper;

public class SplashActivity extends FragmentActivity {
    /**
     * Started by startAnimationAndLaunch; a Thread can be started only once, so that method must
     * run once per activity.
     */
    Thread launchThread;
    ImageView sunImage;

    RelativeLayout splashLayout;
    Animation rotateAnimation;

   SharedPreferences preferences;
    QuizDatabaseHelper dbHelper;
    ImageView logoImage;

    private BroadcastReceiver registrationReceiver;
    /**
     * Guards against registering twice, because both initViews and onResume register the receiver.
     */
    private boolean receiverRegistered = false;

    protected int accountsPermission;
    /**
     * Matched in onRequestPermissionsResult to continue registration.
     */
    private final int permissionRequestCode = 123;
    private boolean isPlayServicesAvailable() {
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(SplashActivity.this) == ConnectionResult.SUCCESS;
    }

    private void startAnimationAndLaunch(){
        sunImage.startAnimation(rotateAnimation);
        launchThread.start();
    }
    private void initViews(){
        Application.trackScreen("AppLaunch");
        splashLayout = (RelativeLayout) findViewById(R.id.layout_splash);
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        Application.flagFive=true;
        dbHelper = new QuizDatabaseHelper(this);
        logoImage=(ImageView)findViewById(R.id.splash_drona_image);

        sunImage=(ImageView)findViewById(R.id.spalsh_image_sun);

        rotateAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate);
        // Read by requestAccountsPermission; startRegistration checks again because the user may
        // have answered a prompt since.
        accountsPermission = ContextCompat.checkSelfPermission(this,Manifest.permission.GET_ACCOUNTS);

        registrationReceiver = new SplashReceiver(this);
        registerRegistrationReceiver();
    }
    private void registerRegistrationReceiver() {
        if ( !receiverRegistered ){
            LocalBroadcastManager.getInstance(this).registerReceiver(registrationReceiver, new IntentFilter("registrationComplete"));
            receiverRegistered = true;
        }

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The Facebook SDK is initialised before activateApp logs the launch.
        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);
        setContentView(R.layout.activity_splash);

        initViews();

        try {
            // An extra named from marks a launch from an internal push and is counted as an event.
            // Failures here are only printed, so the splash still proceeds.
            if(getIntent().hasExtra("from"))
                Application.trackEvent("InternalPush");
            LaunchHelper.onAppLaunched(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

            // Created before the branch below, so every path into startAnimationAndLaunch has a
            // thread to start.
            launchThread = new SplashDelayThread(this);

      // Registration runs only when no token has been recorded as sent and Play services is
      // present; otherwise the splash launches right away.
      if (!preferences.getBoolean("sentTokenToServer",false) && isPlayServicesAvailable())
          requestAccountsPermission();
        else
          startAnimationAndLaunch();
    }

    void requestAccountsPermission(){
        if (accountsPermission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.GET_ACCOUNTS}, permissionRequestCode);
        } else {
            startRegistration();
        }
    }

    void startRegistration(){
        // Reads the permission again because this can run right after the prompt. A denial still
        // registers, using a placeholder email.
        accountsPermission = ContextCompat.checkSelfPermission(this,Manifest.permission.GET_ACCOUNTS);
        if(accountsPermission==PackageManager.PERMISSION_GRANTED)
            Application.userEmail = new Application().getAccountEmail();
        else
            Application.userEmail = "empty@app.example";

        Intent intent = new Intent(this, RegistrationIntentService.class);
        // Registration proceeds in the service while the splash animation and delay run.
        startService(intent);
        startAnimationAndLaunch();
    }

    @Override
    protected void onDestroy(){
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Continues whether the permission was granted or denied, since startRegistration checks
        // it again.
        if ( requestCode==permissionRequestCode){
            startRegistration();
        }
    }

    @Override
    protected void onPause() {
        // Paired with the guarded registration in onResume; clearing the flag lets that call
        // register again.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(registrationReceiver);
        receiverRegistered = false;
        super.onPause();
    }

    @Override
    protected void onResume() {
        registerRegistrationReceiver();
        super.onResume();
    }
}
