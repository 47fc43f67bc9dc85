/*
 * Keeps a SlidingTabLayout's tab strip in step with its ViewPager. It moves the indicator and
 * scrolls the strip as pages slide, and marks the selected tab. Each event is forwarded to the
 * layout's optional pageListener after this class's own handling. The last scroll state is stored
 * so that a page selection snaps the strip only when no drag or settle is under way.
 */
package com.sb.wordlearner.view;

import android.support.v4.view.ViewPager;
import android.view.View;

class TabPageListener implements ViewPager.OnPageChangeListener {
    /**
     * Last state passed to onPageScrollStateChanged(); it starts at 0, which is SCROLL_STATE_IDLE.
     */
    private int scrollState;
final SlidingTabLayout layout;
    TabPageListener(final SlidingTabLayout layout){
    	this.layout=layout;
    }
    
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    int tabStripChildCount = layout.tabStrip.getChildCount();
    // Positions outside the strip are ignored, which also covers a strip with no tabs yet.
    if ((tabStripChildCount == 0) || (position < 0) || (position >= tabStripChildCount)) {
    return;
    }
    
    
    layout.tabStrip.setIndicatorOffset(position, positionOffset);
    
    View selectedTitle = layout.tabStrip.getChildAt(position);
    int extraOffset = (selectedTitle != null)
	? selectedTitle.getWidth() : 0;
    // getChildAt returns null past the last tab, so on the final page only the current tab's width
    // counts.
    View nextTitle = layout.tabStrip.getChildAt(position + 1);
    extraOffset += (nextTitle != null)
	? nextTitle.getWidth(): 0;
    
    // The extra scroll is half the combined width of the current and next tabs, scaled by the
    // swipe fraction. Tabs 100 and 140 wide at offset 0.5 give (int)(0.5*240*0.5) = 60 pixels.
    int extraOffsetValue = (int) (positionOffset * extraOffset * 0.5f);
    layout.scrollToTab(position, extraOffsetValue);
    if (layout.pageListener != null) {
    layout.pageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }
    }
    
    @Override
    public void onPageSelected(int position) {
    // While dragging or settling, onPageScrolled already moves the indicator, so the snap to
    // offset 0 happens only when idle.
    if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
    layout.tabStrip.setIndicatorOffset(position, 0.0f);
    layout.scrollToTab(position, 0);
    }
    
    
    // Every tab's selected flag is reset, so only the tab at position stays selected.
    for (int i = 0; i < layout.tabStrip.getChildCount(); i++) {
    layout.tabStrip.getChildAt(i).setSelected(position == i);
    }
    if (layout.pageListener != null) {
    layout.pageListener.onPageSelected(position);
    }
    }
    
    @Override
    public void onPageScrollStateChanged(int state) {
    // The state is recorded before forwarding, so the next onPageSelected sees the current state.
    scrollState = state;
    
    if (layout.pageListener != null) {
    layout.pageListener.onPageScrollStateChanged(state);
    }
    }
    }
