/*
 * Resume button on the pause screen, delegating to PauseActivity.resumeGame.
 */
package com.sb.wordlearner;

import android.view.View;

/**
 * Resume on the pause screen.
 */
class PauseResumeListener implements View.OnClickListener {
    final PauseActivity activity;

    PauseResumeListener(PauseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.resumeGame();
    }
}
