package com.sb.drona.apputil;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;
import com.cb.generalknowledge.R;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.sb.wordlearner.view.CustomBoldTView;

import java.util.regex.Pattern;

/**
 * Application class holding app-wide state, dialogs, analytics tracking and the request queue.
 */
public class Application extends android.app.Application {

    public static int loginType;
    public static final Double defaultRate = 0.1;
    public static final Double secondaryRate = 0.1;
    public static String userEmail = "";
    public static String userPhone = "";
    public static String userName = "";
    public static String placeholderText = "";
    public static boolean isLoggedIn = false;
    /**
     * Set when the bookmark dialog sends the user to log in; LoginActivity then returns to the
     * question instead of opening the menu.
     */
    public static boolean loginRequested = false;
    public static boolean flagTwo = false;
    public static boolean flagThree = false;
    public static boolean flagFour = false;
    public static boolean flagFive = false;
    public static boolean flagSix = false;
    /**
     * Holds the most recently created dialog. The dialog listeners always act on this one.
     */
    public static Dialog dialog = null;

    public static GoogleAnalytics analyticsInstance;
    public static Tracker tracker;

    /**
     * Create a Dialog for Message
     *
     * @param mContext Context of the dialog
     * @param Message Message to be displayed in dialog box
     */

    public static Dialog createMessageDialog(final Context mContext, String Message) {

        dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog);

        Button dialogButton = (Button) dialog.findViewById(R.id.restart);
        CustomBoldTView txtmsg = (CustomBoldTView) dialog.findViewById(R.id.txt_dialog);
        txtmsg.setText(Message);
        // if button is clicked, close the custom dialog
        dialogButton.setOnClickListener(new DismissDialogListener());

        return dialog;
    }


    /**
     * Create a Dialog box to quit the application
     *
     * @param mContext Context of the dialog box
     */
    public static Dialog createQuitDialog(final Context mContext) {

        dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog);

        Button yesButton = (Button) dialog.findViewById(R.id.restart);
        Button noButton = (Button) dialog.findViewById(R.id.quitActivity);
        noButton.setVisibility(View.VISIBLE);

        CustomBoldTView txtmsg = (CustomBoldTView) dialog.findViewById(R.id.txt_dialog);
        txtmsg.setText("Would you like to quit QUIZ..?");
        yesButton.setText("Yes");

        //If yes, finish the activity

        yesButton.setOnClickListener(new FinishActivityListener(mContext));

        //If no, dismiss the dialog
        noButton.setOnClickListener(new CloseDialogListener());

        return dialog;
    }


    /**
     * A null context is skipped, as happens when a fragment has detached and getActivity() returns
     * null.
     */
    public static void showToast(Context context, String message) {
        if (context != null)
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    private static Application instance;
    private RequestQueue requestQueue;
    public String tag = Application.class.getSimpleName();

    /**
     * Null until onCreate has run.
     */
    public static synchronized Application getInstance() {
        return instance;
    }

    /**
     * An existing tracker is reused, so the identifier here applies only when none was made
     * earlier.
     */
    public static void startTracking(String screenName) {
        analyticsInstance = GoogleAnalytics.getInstance(Application.getInstance());
        if(tracker == null)
            tracker = analyticsInstance.newTracker("UA-XXXXXXXX-1");
        tracker.setScreenName(screenName);
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    /**
     * Relies on tracker having been set by onCreate or startTracking.
     */
    public static void trackScreen(String screenName) {
        tracker.send(new HitBuilders.EventBuilder().setCategory("Fragment").setAction(screenName).build());
    }

    public static void trackEvent(String category) {
        tracker.send(new HitBuilders.EventBuilder().setCategory(category).build());
    }

    public void sendRequest(Request req) {
        req.setTag(tag);
        getRequestQueue().add(req);
    }

    public void sendRequestWithTag(Request req, String requestTag) {
        // A null or empty requestTag falls back to the class-name tag.
        req.setTag(TextUtils.isEmpty(requestTag) ? tag : requestTag);
        getRequestQueue().add(req);
    }


    /**
     * Get the e-mail address of an account on the device, if any
     *
     * @return account e-mail, or "null" if none was found
     */
    public String getAccountEmail() {
        String email = "null";
        Pattern emailPattern = Patterns.EMAIL_ADDRESS;
        try {
            Account[] accounts = AccountManager.get(instance).getAccounts();
            for (Account account : accounts) {
                if (emailPattern.matcher(account.name).matches()) {
                    email = account.name;
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return email;
    }


    /**
     * Created lazily with the application context, so it outlives any single activity.
     */
    public RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getApplicationContext(), new HurlStack(new ServerUrlRewriter(getApplicationContext())));
        }
        requestQueue.start();
        return requestQueue;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        // Must be set before anything calls getInstance(), such as startTracking.
        instance = this;

        analyticsInstance = GoogleAnalytics.getInstance(this);
        analyticsInstance.setLocalDispatchPeriod(1800);
        tracker = analyticsInstance.newTracker("UA-YYYYYYYY-1");
        tracker.enableExceptionReporting(true);
        tracker.enableAutoActivityTracking(true);
        tracker.enableAdvertisingIdCollection(true);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }
}
