/*
 * Reacts when the learner picks an option on a QuestionsActivity question. It finds the option
 * whose trimmed text matches the current question's getDeviceName(), paints it as correct, sets
 * IsAnswered=1 for that row, and locks every option. If the picked option differs, it is painted
 * wrong and the row is then set to IsAnswered=2, so after a wrong pick the later update is the one
 * left standing. It reads the activity's option buttons, optionGroup, questions list and the
 * static currentIndex, which must point at the question on screen.
 */
package com.cb.generalknowledge;

import android.widget.RadioButton;
import android.widget.RadioGroup;

class AnswerSelectListener implements RadioGroup.OnCheckedChangeListener {
    final QuestionsActivity activity;

    AnswerSelectListener(QuestionsActivity activity){
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // showQuestion's clearCheck() reports the option it unchecks, then -1: nothing was picked.
        if (group.findViewById(checkedId) == null || !((RadioButton) group.findViewById(checkedId)).isChecked()) return;
        RadioButton[] buttons = new RadioButton[]{activity.option1Button, activity.option2Button,
                activity.option3Button, activity.option4Button, activity.option5Button};
        // The loop bound is the group's child count, so the group may hold at most five children
        // or buttons[index] runs past the array.
        for (int index = 0; index < activity.optionGroup.getChildCount(); index++) {
            if (buttons[index].getText().toString().trim().contentEquals(
                    activity.questions.get(QuestionsActivity.currentIndex).getDeviceName().trim())) {
                buttons[index].setBackgroundResource(R.drawable.radio_answer_correct);
                buttons[index].setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.right_small, 0);
                activity.databaseHelper.executeSql("UPDATE questions_all SET IsAnswered=1 WHERE QuestionID="
                        + activity.questions.get(QuestionsActivity.currentIndex).getRetryCount());
            }
            // Every option, matching or not, is made unclickable, so the pick cannot be changed
            // afterwards.
            buttons[index].setClickable(false);
        }
        try {
            // Compared trimmed, as in the loop: only a wrong pick marks the row IsAnswered=2.
            if (activity.findViewById(checkedId) != null) {
                if (!((RadioButton)activity.findViewById(checkedId)).getText().toString().trim().equals(
                        activity.questions.get(QuestionsActivity.currentIndex).getDeviceName().trim())) {
                    activity.findViewById(checkedId).setBackgroundResource(R.drawable.radio_answer_wrong);
                    ((RadioButton)activity.findViewById(checkedId)).setCompoundDrawablesWithIntrinsicBounds(
                            0, 0, R.mipmap.wrong_small, 0);
                    activity.databaseHelper.executeSql("UPDATE questions_all SET IsAnswered=2 WHERE QuestionID="
                            + activity.questions.get(QuestionsActivity.currentIndex).getRetryCount());
                }
            }
        }
        catch (NullPointerException e){
            // A missing view here is only logged; the correct option was already marked by the
            // loop above.
            e.printStackTrace();
        }
    }
}
