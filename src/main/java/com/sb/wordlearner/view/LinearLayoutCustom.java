/*
 * A LinearLayout that lays itself out as a square by reusing its width spec as its height spec.
 */
package com.sb.wordlearner.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class LinearLayoutCustom extends LinearLayout {

	public LinearLayoutCustom(Context context) {
		super(context);
	}

	public LinearLayoutCustom(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public LinearLayoutCustom(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The parent's height spec is discarded, so an exact 200px width yields a 200px-tall
		// layout.
		super.onMeasure(widthMeasureSpec, widthMeasureSpec);
	}
}
