/*
 * Dialog button handler for the quiz screen that closes the dialog and then finishes QuizActivity,
 * which ends the quiz.
 */
package com.cb.generalknowledge;

import android.content.DialogInterface;

class QuizExitListener implements DialogInterface.OnClickListener{
    final QuizActivity activity;

    QuizExitListener(QuizActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.finish();
    }
}
