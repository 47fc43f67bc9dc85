/*
 * Leaves a word-search level: opens the categories screen, plays a tap sound through the
 * application context and finishes the level activity.
 */
package com.sb.wordlearner;

import android.content.Intent;
import android.view.View;

import com.cb.generalknowledge.R;
import com.sb.wordlearner.media.SoundPlayer;

class WordSearchExitListener implements View.OnClickListener {

    final WordSearchActivity activity;

    WordSearchExitListener(WordSearchActivity mActivity) {
        activity = mActivity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, WLCategoriesActivity.class));
        SoundPlayer.playSound(activity.getApplicationContext(), R.raw.tap);
        activity.finish();
    }

}
