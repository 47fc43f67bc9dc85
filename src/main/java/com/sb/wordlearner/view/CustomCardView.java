/*
 * A CardView that lays itself out as a square, because onMeasure hands the width spec in as the
 * height spec too.
 */
package com.sb.wordlearner.view;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;

public class CustomCardView extends CardView {

	public CustomCardView(Context context) {
		super(context);
	}

	public CustomCardView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CustomCardView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The parent's height spec is ignored. A card given an exact 120dp width is measured 120dp
		// tall as well.
		super.onMeasure(widthMeasureSpec, widthMeasureSpec);
	}
}
