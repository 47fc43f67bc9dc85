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
        // Made visible at the start so the fade-in is seen from its first frame.
        this.showView.setVisibility(0);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // 4 is View.INVISIBLE: the view keeps its layout space, unlike GONE (8).
        this.hideView.setVisibility(4);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
