package com.cb.generalknowledge;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class EditorSubmitListener implements TextView.OnEditorActionListener {
    final LoginActivity activity;

    EditorSubmitListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Returning false in both cases leaves the event unconsumed, so the keyboard's default
        // action still runs.
        if (actionId != EditorInfo.IME_ACTION_DONE) {
            return false;
        }
        this.activity.sendPasswordReset();
        return false;
    }
}
