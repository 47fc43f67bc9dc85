/*
 * Switches the layout's ViewPager to the page whose tab was tapped, found by matching the clicked
 * view against tabStrip's children in order.
 */
package com.sb.wordlearner.view;

import android.view.View;

class TabClickListener implements View.OnClickListener {
final SlidingTabLayout layout;
TabClickListener(final SlidingTabLayout layout){
this.layout=layout;
}

    @Override
    public void onClick(View v) {
    for (int i = 0; i < layout.tabStrip.getChildCount(); i++) {
    // This is an identity comparison, so a view that is not a child of the strip changes nothing.
    if (v == layout.tabStrip.getChildAt(i)) {
       layout. viewPager.setCurrentItem(i);
    break;
    }
    }
    }
    }
