/*
 * Lets a user change their password. onCreate builds a progress dialog that cannot be cancelled,
 * binds the old, new and confirm fields, and gives the change button a
 * ForgotPasswordClickListener. changePassword checks connectivity first. When online, it shows the
 * dialog and sends a POST through ChangePasswordRequest on the Application's request queue, and
 * the success and error listeners handle the reply. When offline, it shows a message dialog.
 * onDestroy dismisses and releases the dialog.
 */
package com.cb.generalknowledge;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.EditText;

import com.cb.gk.gcm.ConnectivityChecker;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.sb.drona.apputil.Application;
import com.sb.wordlearner.view.CustomButtonView;

public class ForgotPasswordActivity extends android.support.v7.app.AppCompatActivity{

    EditText oldPasswordField;
    EditText newPasswordField;
    EditText confirmPasswordField;

    ProgressDialog progressDialog;
    CustomButtonView changeButton;

    public void changePassword() {
        if (new ConnectivityChecker(this).isConnected()) {

            // isFinishing guards against showing a dialog on an activity that is closing, where
            // adding the window would fail.
            if (!isFinishing())
                progressDialog.show();

            String url = "https://quizapp.example/app/change_password.php";
            Request postRequest = new ChangePasswordRequest(
                    this,
                    Request.Method.POST, url,
                    new ForgotPasswordSuccessListener(this),
                    new ForgotPasswordErrorListener(this));

            // The first attempt waits 5000 ms and one retry is allowed. A backoff multiplier of 1
            // means the retry also waits 5000 ms.
            postRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 1, 1f));
            // Keeping this response out of Volley's cache means a password change is never
            // answered from a stored reply.
            postRequest.setShouldCache(false);
            // The request joins the shared queue under the tag "password_update".
            Application.getInstance().sendRequestWithTag(postRequest, "password_update");
        } else if (!isFinishing()) {
            Application.createMessageDialog(this, "Please check you Internet Connection").show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        Application.startTracking("Forgot Password");
        progressDialog = new ProgressDialog(this);
        progressDialog.setIndeterminate(false);
        progressDialog.setMessage("A moment please... ");
        // The back button cannot dismiss the dialog, so it stays up until code dismisses it.
        progressDialog.setCancelable(false);
        oldPasswordField = (EditText) findViewById(R.id.txt_profile_old_pwd);
        newPasswordField = (EditText) findViewById(R.id.txt_profile_pwd);
        confirmPasswordField = (EditText) findViewById(R.id.txt_profile_cnf_pwd);

        changeButton = (CustomButtonView) findViewById(R.id.btn_profile_change_pwd);
        changeButton.setOnClickListener(new ForgotPasswordClickListener(this));

    }


    @Override
    protected void onDestroy() {

        if (progressDialog.isShowing() && progressDialog != null) {
            progressDialog.dismiss();
        }
        progressDialog = null;

        super.onDestroy();
    }
}
