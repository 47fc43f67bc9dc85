/*
 * Reacts to the end of the found-word animation that WordSearchTouchListener starts. The animated
 * word is hidden. Once wordIndex has reached levelCount, it plays the level-up sound, saves the
 * score and opens FinishActivity with the static points and elapsedTime that the touch listener
 * set on the last word, then finishes the level. Otherwise it plays a coin sound.
 */
package com.sb.wordlearner;

import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;

import com.cb.generalknowledge.R;
import com.sb.wordlearner.media.SoundPlayer;

class WordSearchAnimationListener implements Animation.AnimationListener {

    final WordSearchActivity activity;

    WordSearchAnimationListener(WordSearchActivity mActivity) {
        activity = mActivity;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.animatedWordView.setVisibility(View.GONE);
        if (activity.wordIndex == activity.levelCount) {
            SoundPlayer.playSound(activity, R.raw.level_up);
            activity.saveScore();
            Intent finishIntent = new Intent(activity, FinishActivity.class);
            finishIntent.putExtra("Score", WordSearchActivity.points);
            finishIntent.putExtra("Time", WordSearchActivity.elapsedTime);
            activity.startActivity(finishIntent);
            activity.finish();
        } else
            SoundPlayer.playSound(activity, R.raw.coin_pop);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

}
