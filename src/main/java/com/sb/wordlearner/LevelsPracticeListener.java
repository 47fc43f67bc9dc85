/*
 * Opens PracticeActivity over the LevelsActivity when tapped; the levels screen is not finished,
 * so back returns to it.
 */
package com.sb.wordlearner;

import android.content.Intent;
import android.view.View;

class LevelsPracticeListener implements View.OnClickListener {
    final LevelsActivity activity;

    LevelsPracticeListener(LevelsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, PracticeActivity.class));
    }
}
