/*
 * Opens the best-times list.
 */
package com.sb.wordlearner;

import android.content.Intent;
import android.view.View;

/**
 * Opens the best times on top of the level list; the levels screen is not finished.
 */
class LevelsScoresListener implements View.OnClickListener {
    final LevelsActivity activity;

    LevelsScoresListener(LevelsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // ScoresActivity reads LevelsActivity.levelScores, which this still-open screen filled.
        activity.startActivity(new Intent(activity, ScoresActivity.class));
    }
}
