/*
 * A TextView drawn in the OpenSans-Light asset font with bold style, which lays itself out as a
 * square.
 */
package com.sb.wordlearner.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class CustomBoldSquareTextChar extends TextView {

	public CustomBoldSquareTextChar(Context context) {
		super(context);
		applyTypeface();
	}

	public CustomBoldSquareTextChar(Context context, AttributeSet attrs) {
		super(context, attrs);
		applyTypeface();
	}

	public CustomBoldSquareTextChar(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		applyTypeface();
	}

	/**
	 * Every constructor calls this, so the font is loaded from assets again for each view.
	 * createFromAsset throws if the asset file is missing.
	 */
	public void applyTypeface() {
		final Typeface type = Typeface.createFromAsset(getContext().getAssets(),
				"OpenSans-Light.ttf");
		setTypeface(type, Typeface.BOLD);
	}
	
	 @Override
	    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {  
		        // Passing the width spec as the height spec makes the height follow the width
		        // constraint. With an exact 40px width, the cell is also measured 40px tall.
		        heightMeasureSpec = widthMeasureSpec;
	        super.onMeasure(widthMeasureSpec, heightMeasureSpec) ;
	}
}
