/*
 * Handles the quit dialog's yes button by finishing the activity passed in, then closing the
 * shared Application.dialog if it is still showing.
 */
package com.sb.drona.apputil;

import android.app.Activity;
import android.content.Context;
import android.view.View;

/**
* Finish current activity and dismiss the dialog.
*/
final class FinishActivityListener implements View.OnClickListener {
    final Context context;
    /**
     * The context must be an Activity, because onClick casts it to one.
     */
    FinishActivityListener(Context mContext){
        this.context = mContext;
    }
    @Override
    public void onClick(View v) {
        ((Activity)context).finish();
        if (Application.dialog.isShowing()) {
            Application.dialog.cancel();
            Application.dialog.dismiss();
        }
    }
}
