/*
 * Records which option the learner picked in QuizActivity without revealing the answer. It resets
 * every option to the plain background, highlights the checked one and sets answerChosen. It sets
 * lastAnswerCorrect only when the checked text equals the current pending question's
 * getDeviceName().
 */
package com.cb.generalknowledge;

import android.widget.RadioButton;
import android.widget.RadioGroup;

class QuizOptionListener implements RadioGroup.OnCheckedChangeListener {
    final QuizActivity activity;

    QuizOptionListener(QuizActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        activity.lastAnswerCorrect = false;
        RadioButton[] buttons = new RadioButton[]{activity.option1, activity.option2,
                activity.option3, activity.option4, activity.option5};
        for (int index = 0; index < activity.optionGroup.getChildCount(); index++) {
            buttons[index].setBackgroundResource(R.drawable.radio_button_bg);
        }
        activity.answerChosen = true;
        try {
            activity.findViewById(checkedId).setBackgroundResource(R.drawable.radio_answer_select);
            // Text is compared exactly, without trimming. If the checked id finds no view, for
            // example -1 after the check is cleared, the NullPointerException leaves
            // lastAnswerCorrect false while answerChosen stays true.
            if(((RadioButton)activity.findViewById(checkedId)).getText().equals(
                    activity.pendingQuestions.get(activity.currentIndex).getDeviceName())) {
                activity.lastAnswerCorrect = true;
            }
        }
        catch (NullPointerException e){
            activity.lastAnswerCorrect = false;
        }
    }
}
