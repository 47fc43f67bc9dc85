/*
 * Turns horizontal flings on the question screen into moving between questions.
 */
package com.cb.generalknowledge;

import android.view.GestureDetector;
import android.view.MotionEvent;

class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener {
    final QuestionsActivity activity;

    SwipeGestureListener(QuestionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2,
                           float velocityX, float velocityY) {
        // A fling that ends more than 50 pixels left of its start goes to the next question, and
        // one that ends more than 50 pixels right goes back; shorter horizontal moves do nothing.
        if ((e1.getX() - e2.getX()) > 50) {
            activity.nextQuestion();
        } else if ((e2.getX() - e1.getX()) > 50) {
            activity.previousQuestion();
        }
        return super.onFling(e1, e2, velocityX, velocityY);
    }
}
