/*
 * Lets the learner jump to a question by typing its 1-based number in the activity's jump-to field
 * and pressing the keyboard's Done action. An empty field just redisplays the current question,
 * and a valid number moves the static currentIndex before redisplaying. Any other editor action is
 * left unhandled by returning false.
 */
package com.cb.generalknowledge;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.Toast;

class JumpToQuestionListener implements TextView.OnEditorActionListener{
    final QuestionsActivity activity;

    JumpToQuestionListener(QuestionsActivity activity){
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;
        int number;
        // Only Done is consumed; returning true for it stops the editor's default handling of that
        // action.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            if(activity.jumpToEditText.getText().toString().equals("")){
                activity.hideKeyboard();
                activity.showQuestion();
                activity.jumpToEditText.clearFocus();
            } else {
                try {
                    number = Integer.parseInt(
                            activity.jumpToEditText.getText().toString());
                } catch (NumberFormatException e) {
                    // Text that is not an integer, such as "abc" or a number beyond int range,
                    // becomes 0, so it falls into the invalid-number toast below.
                    number = 0;
                }
                // Accepts 1 through questions.size(). Typing "5" sets currentIndex to 4, and
                // out-of-range or unreadable numbers only show a toast.
                if (number > 0 && number <= activity.questions.size()) {
                    activity.hideKeyboard();
                    QuestionsActivity.currentIndex = number - 1;
                    activity.showQuestion();
                    activity.jumpToEditText.clearFocus();
                } else {
                    Toast.makeText(activity.getApplicationContext(),
                            "Invalid number", Toast.LENGTH_SHORT).show();
                }
            }
            handled = true;
        }
        return handled;
    }
}
