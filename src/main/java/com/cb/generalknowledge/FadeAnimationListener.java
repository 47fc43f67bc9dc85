/*
 * Swaps two views around a fade animation. The incoming view becomes visible when the animation
 * starts and the outgoing one is hidden when it ends, so both are on screen during the transition.
 */
package com.cb.generalknowledge;

import android.view.View;
import android.view.animation.Animation;

class FadeAnimationListener implements Animation.AnimationListener {
    final LoginActivity activity;
    final View showView;
    final View hideView;

    FadeAnimationListener(LoginActivity activity, View showView, View hideView) {
        this.activity = activity;
        this.showView = showView;
        this.hideView = hideView;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        this.showView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // INVISIBLE keeps the view's layout space, unlike GONE.
        this.hideView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
