/*
 * Turns the given image view into a promo banner. It shows a fixed drawable, pulses the banner's
 * opacity without end, and opens a web page through BannerClickListener when the banner is tapped.
 * All the work happens in the constructor.
 */
package com.sb.wordlearner.media;

import android.content.Context;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.cb.generalknowledge.R;

public class AdBannerLoader {

	
	public AdBannerLoader(final Context context,final ImageView adView) {
		adView.setImageResource(R.drawable.genie_ad1);
		adView.setVisibility(View.VISIBLE);
		// Alpha runs from full to half over 500 ms. With REVERSE and INFINITE repeat it then
		// returns to full, so each pulse takes one second.
		final Animation animation = new AlphaAnimation(1.00f, 0.50f); // Fade out
		animation.setDuration(500);
		animation.setInterpolator(new LinearInterpolator());
		animation.setRepeatCount(Animation.INFINITE);
		animation.setRepeatMode(Animation.REVERSE);
		adView.startAnimation(animation);
		adView.setOnClickListener(new BannerClickListener(this,context));
	}



}
