/*
 * Drives the quiz countdown from text changes on the activity's timer view. Each change recomputes
 * the elapsed seconds from the timer's base, then updates the circular progress and the
 * remaining-seconds text and picks a start, middle or end drawable. When the elapsed time passes
 * 30 seconds or reads negative, it calls submitAnswer.
 */
package com.cb.generalknowledge;

import android.os.SystemClock;
import android.support.v4.content.res.ResourcesCompat;
import android.text.Editable;
import android.text.TextWatcher;

class QuizTimerWatcher implements TextWatcher {
    final QuizActivity activity;

    QuizTimerWatcher(QuizActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start,
                                  int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {
        // Seconds elapsed since the timer was started; each question allows 30 seconds
        activity.elapsedSeconds = (int) ((SystemClock.elapsedRealtime() - activity.timer
                .getBase()) / 1000);
        // Progress is a percentage of 30 seconds: at 12 s, 100*12/30 = 40, and the text shows 18.
        activity.progressBar.setProgress(100 * activity.elapsedSeconds / 30);
        activity.timerText.setText("" + (30 - activity.elapsedSeconds));
        // Under 10 s uses the start drawable, 10 to 19 s the middle one, and 20 s and over the end
        // one.
        if (activity.elapsedSeconds < 10) {
            activity.progressBar
                    .setProgressDrawable(ResourcesCompat
                            .getDrawable(activity.getResources(), R.drawable.quiz_circular_progress_start, null));
        } else if (activity.elapsedSeconds < 20) {
            activity.progressBar
                    .setProgressDrawable(ResourcesCompat
                            .getDrawable(activity.getResources(), R.drawable.quiz_circular_progress, null));
        } else {
            activity.progressBar
                    .setProgressDrawable(ResourcesCompat
                            .getDrawable(activity.getResources(), R.drawable.quiz_circular_progress_end, null));
        }
        // The test is strictly greater, so at 30 s the text shows 0 and submission fires from 31 s
        // on.
        if (activity.elapsedSeconds > 30 || activity.elapsedSeconds < 0) {
            activity.submitAnswer();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
