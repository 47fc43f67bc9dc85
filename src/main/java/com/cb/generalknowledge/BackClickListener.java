/*
 * Click handler that sends a view click to QuestionsActivity's normal back-press handling, as if
 * the back key were pressed.
 */
package com.cb.generalknowledge;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final QuestionsActivity activity;

    BackClickListener(QuestionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
