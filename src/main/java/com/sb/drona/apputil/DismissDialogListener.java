/*
 * Handler for the message dialog's only button; cancels and dismisses the shared
 * Application.dialog if it is showing.
 */
package com.sb.drona.apputil;

import android.view.View;

/**
 * Dismiss the dialog
 */
final class DismissDialogListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        if (Application.dialog.isShowing()) {
            Application.dialog.cancel();
            Application.dialog.dismiss();
        }
    }
}
