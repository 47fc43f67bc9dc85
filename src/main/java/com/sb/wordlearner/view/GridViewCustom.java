/*
 * A GridView that lays itself out as a square by reusing its width spec as its height spec.
 */
package com.sb.wordlearner.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class GridViewCustom extends GridView {

	public GridViewCustom(Context context) {
		super(context);
	}

	public GridViewCustom(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public GridViewCustom(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The parent's height spec is discarded, so an exact 300px width yields a 300px-tall grid.
		super.onMeasure(widthMeasureSpec, widthMeasureSpec);
	}
}
