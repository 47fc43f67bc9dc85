/*
 * Quit button on the pause screen, delegating to PauseActivity.quitGame.
 */
package com.sb.wordlearner;

import android.view.View;

/**
 * Quit on the pause screen: ends the game.
 */
class PauseQuitListener implements View.OnClickListener {
    final PauseActivity activity;

    PauseQuitListener(PauseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.quitGame();
    }
}
