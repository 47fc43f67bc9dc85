/*
 * A TextView in the OpenSans-Light asset font with bold style. The font load is skipped while
 * isInEditMode is true.
 */
package com.sb.wordlearner.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class CustomTView extends TextView {

	public CustomTView(Context context) {
		super(context);
		if(!(isInEditMode()))
			applyTypeface();
	}

	public CustomTView(Context context, AttributeSet attrs) {
		super(context, attrs);
		if(!(isInEditMode()))
			applyTypeface();
	}

	public CustomTView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		if(!(isInEditMode()))
			applyTypeface();
	}

	/**
	 * Public, so the font can be applied again after another typeface replaces it.
	 */
	public void applyTypeface() {
		final Typeface type = Typeface.createFromAsset(getContext().getAssets(),
				"OpenSans-Light.ttf");
		setTypeface(type, Typeface.BOLD);
	}
}
