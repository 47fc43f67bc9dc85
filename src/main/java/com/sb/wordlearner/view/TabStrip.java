/*
 * Draws the selection bar for a row of tab views. SlidingTabLayout sets the colour source and
 * calls setIndicatorOffset while paging. Each setter invalidates, so onDraw repaints with the new
 * state.
 */
package com.sb.wordlearner.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Row of tabs inside SlidingTabLayout. It draws a bar along its bottom under the selected tab;
 * while the pager scrolls, the bar slides toward the next tab by the scroll offset. The bar takes
 * the colorizer's colour for the selected position, or else the given colours in turn.
 */
class TabStrip extends LinearLayout {

    /**
     * Given in dp and converted to pixels once, in the constructor.
     */
    private static final int INDICATOR_HEIGHT_DP = 3;
    /**
     * Opaque ARGB colour used until colours or a colorizer are set.
     */
    private static final int DEFAULT_INDICATOR_COLOR = 0xFF33B5E5;

    private final int indicatorHeight;
    private final Paint indicatorPaint = new Paint();
    private TabColorizer customTabColorizer;
    private int[] indicatorColors = {DEFAULT_INDICATOR_COLOR};
    private int selectedPosition;
    private float selectionOffset;

    TabStrip(Context context) {
        super(context);
        // A LinearLayout skips onDraw by default; without this the bar would never be drawn.
        setWillNotDraw(false);
        // At density 2.0 this is 6 px; a fractional result is truncated.
        indicatorHeight = (int) (INDICATOR_HEIGHT_DP * getResources().getDisplayMetrics().density);
    }

    void setCustomTabColorizer(TabColorizer tabColorizer) {
        customTabColorizer = tabColorizer;
        invalidate();
    }

    void setSelectedIndicatorColors(int... colors) {
        indicatorColors = colors;
        invalidate();
    }

    /**
     * offset runs from 0 (under tab position) to 1 (under the next tab).
     */
    void setIndicatorOffset(int position, float offset) {
        selectedPosition = position;
        selectionOffset = offset;
        invalidate();
    }

    private int indicatorColor(int position) {
        if (customTabColorizer != null) {
            return customTabColorizer.getIndicatorColor(position);
        }
        // Colours repeat by position: with two colours, tabs 0, 1 and 2 get the first, second and
        // first.
        return indicatorColors[position % indicatorColors.length];
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View selectedTab = getChildAt(selectedPosition);
        // No tab exists at this position, such as before tabs are added, so nothing is drawn.
        if (selectedTab == null) {
            return;
        }
        float left = selectedTab.getLeft();
        float right = selectedTab.getRight();
        View nextTab = getChildAt(selectedPosition + 1);
        // Moves each edge toward the next tab. A tab spanning 0 to 100, a next tab spanning 100 to
        // 250 and offset 0.5 give a bar from 50 to 175. On the last tab there is no next tab, so
        // the bar stays put.
        if (selectionOffset > 0f && nextTab != null) {
            left += selectionOffset * (nextTab.getLeft() - left);
            right += selectionOffset * (nextTab.getRight() - right);
        }
        // During the slide the colour follows the left tab of the pair.
        indicatorPaint.setColor(indicatorColor(selectedPosition));
        // Fills the strip's bottom indicatorHeight pixels between the two edges.
        canvas.drawRect(left, getHeight() - indicatorHeight, right, getHeight(), indicatorPaint);
    }
}
