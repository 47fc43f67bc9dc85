/*
 * Handles the login button in BookmarkClickListener's prompt. It opens LoginActivity from the
 * question screen, sets the global loginRequested flag, and then closes the dialog.
 */
package com.cb.generalknowledge;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.sb.drona.apputil.Application;

class LoginDialogListener implements View.OnClickListener {
    final Dialog dialog;
    final BookmarkClickListener parent;

    LoginDialogListener(BookmarkClickListener parent, Dialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(parent.activity, LoginActivity.class);
        parent.activity.startActivity(intent);
        Application.loginRequested = true;
        dialog.cancel();
        dialog.dismiss();
    }
}
