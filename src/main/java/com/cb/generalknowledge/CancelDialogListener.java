/*
 * Closes the login prompt built by BookmarkClickListener when its cancel button is pressed, so
 * nothing is bookmarked and no login screen opens.
 */
package com.cb.generalknowledge;

import android.app.Dialog;
import android.view.View;

class CancelDialogListener implements View.OnClickListener{
    final Dialog dialog;
    final BookmarkClickListener parent;

    CancelDialogListener(BookmarkClickListener parent, Dialog dialog){
        this.parent = parent;
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        dialog.cancel();
        dialog.dismiss();
    }
}
