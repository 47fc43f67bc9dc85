/*
 * Toggles game sound. GameData.toggleSound returns the new state, which is stored in soundOn, and
 * background music is enabled or disabled to match before the sound icon is redrawn.
 */
package com.sb.wordlearner;

import android.view.View;

import com.sb.wordlearner.game.GameData;

class WordSearchToggleListener implements View.OnClickListener {

    final WordSearchActivity activity;

    WordSearchToggleListener(WordSearchActivity mActivity) {
        activity = mActivity;
    }

    @Override
    public void onClick(View v) {
        activity.soundOn = GameData.toggleSound();
        if (activity.soundOn) {
            WLCategoriesActivity.enableMusic();
        } else {
            WLCategoriesActivity.disableMusic();
        }
        activity.updateSoundIcon();
    }

}
