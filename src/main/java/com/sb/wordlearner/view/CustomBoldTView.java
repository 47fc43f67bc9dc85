/*
 * A TextView in the OpenSans-Light asset font with bold style. While isInEditMode is true, the
 * font load is skipped.
 */
package com.sb.wordlearner.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class CustomBoldTView extends TextView {

	public CustomBoldTView(Context context) {
		super(context);
		if(!(isInEditMode()))
		applyTypeface();
	}

	public CustomBoldTView(Context context, AttributeSet attrs) {
		super(context, attrs);
		if(!(isInEditMode()))
		applyTypeface();
	}

	public CustomBoldTView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		if(!(isInEditMode()))
		applyTypeface();
	}

	/**
	 * Public, so callers can reapply the font after another typeface was set. The style argument
	 * requests bold on top of the light face.
	 */
	public void applyTypeface() {
		final Typeface type = Typeface.createFromAsset(getContext().getAssets(),
				"OpenSans-Light.ttf");
		setTypeface(type, Typeface.BOLD);
	}
}
