/*
 * Dialog handler that resets the quiz. It clears IsAttempted on every attempted row in
 * questions_all, reloads the quiz questions so they can appear again, and then closes the dialog.
 */
package com.cb.generalknowledge;

import android.content.DialogInterface;

class QuizResetListener implements DialogInterface.OnClickListener {
    final QuizActivity activity;

    QuizResetListener(QuizActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.dbHelper
                .executeSql("Update questions_all set IsAttempted=0 where IsAttempted=1");
        activity.loadQuestions();
        dialog.dismiss();
    }
}
