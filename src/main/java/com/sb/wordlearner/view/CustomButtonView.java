/*
 * A Button drawn in the OpenSans-Light asset font with bold style, which every constructor
 * applies.
 */
package com.sb.wordlearner.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.Button;

public class CustomButtonView extends Button {

	public CustomButtonView(Context context) {
		super(context);
		applyTypeface();
	}

	public CustomButtonView(Context context, AttributeSet attrs) {
		super(context, attrs);
		applyTypeface();
	}

	public CustomButtonView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		applyTypeface();
	}

	/**
	 * Unlike CustomTView, this class has no isInEditMode guard, so the asset font loads in every
	 * environment.
	 */
	public void applyTypeface() {
		final Typeface type = Typeface.createFromAsset(getContext().getAssets(),
				"OpenSans-Light.ttf");
		setTypeface(type, Typeface.BOLD);
	}
}
