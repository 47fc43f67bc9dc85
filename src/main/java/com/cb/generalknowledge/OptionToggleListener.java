/*
 * Copies a toggle switch's state into the activity's showOptions flag and then redraws the current
 * question through showQuestion, so the flag has to be set before that call for the new mode to
 * show.
 */
package com.cb.generalknowledge;

import android.widget.CompoundButton;

class OptionToggleListener implements CompoundButton.OnCheckedChangeListener {
    final QuestionsActivity activity;

    OptionToggleListener(QuestionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView,
                                 boolean isChecked) {
        if (isChecked) {
            activity.showOptions = true;
            activity.showQuestion();
        } else {
            activity.showOptions = false;
            activity.showQuestion();
        }
    }
}
