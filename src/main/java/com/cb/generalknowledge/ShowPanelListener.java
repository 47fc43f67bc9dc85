/*
 * Reveals the answer on the question screen: it shows the answer text, hides the show-answer
 * button and marks the option group unclickable.
 */
package com.cb.generalknowledge;

import android.view.View;

class ShowPanelListener implements View.OnClickListener {
    final QuestionsActivity activity;

    ShowPanelListener(QuestionsActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.answerText.setVisibility(View.VISIBLE);
        activity.showAnswerButton.setVisibility(View.GONE);
        activity.optionGroup.setClickable(false);
    }
}
