package com.cb.generalknowledge;

import android.view.KeyEvent;
import android.widget.TextView;

class EditorSubmitListener implements TextView.OnEditorActionListener {
    final LoginActivity activity;

    EditorSubmitListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // 6 is EditorInfo.IME_ACTION_DONE. Returning false in both cases leaves the event
        // unconsumed, so the keyboard's default action still runs.
        if (actionId != 6) {
            return false;
        }
        this.activity.sendPasswordReset();
        return false;
    }
}
