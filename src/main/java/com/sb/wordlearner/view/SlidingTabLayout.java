package com.sb.wordlearner.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.view.ViewPager;
import android.support.v4.view.PagerAdapter;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cb.generalknowledge.R;

/**
 * To be used with ViewPager to provide a tab indicator component which give constant feedback as to the user's scroll progress.
 * 
 * To use the component, simply add it to your view hierarchy. Then in your {@link android.app.Activity} or {@link android.support.v4.app.Fragment} call {@link #setViewPager(android.support.v4.view.ViewPager)} providing it the
 * ViewPager this layout is being used for.
 * 
 * The colors can be customized via {@link #setSelectedIndicatorColors(int...)} or via the {@link TabColorizer} interface.
 */
@SuppressLint("NewApi")
public class SlidingTabLayout extends HorizontalScrollView {
        /**
         * Sole child of this scroll view; the tab at child index i belongs to pager page i.
         */
        final TabStrip tabStrip;
        private int tabSpacing;
        /**
         * Receives each pager event after this layout has moved its indicator and scroll.
         */
        ViewPager.OnPageChangeListener pageListener;
        private int mTabLayoutId;
        private boolean distributeEvenly;
        private int mTabViewTextViewId;
        ViewPager viewPager;

        private SparseArray<String> contentDescriptions = new SparseArray<>();
        
        /**
         * Last applied scroll position, kept so that unchanged targets skip scrollTo.
         */
        private int mSelectedScrollX = 0;

        public SlidingTabLayout(Context context) {
        this(context, null);
        }

        public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        }

        public SlidingTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Disable the Scroll Bar
        setHorizontalScrollBarEnabled(false);

        // Make sure that the Tab Strips fills this View
        setFillViewport(true);

        // 24 dp converted to pixels, e.g. 48 px at density 2.0.
        tabSpacing = (int) (24 * getResources().getDisplayMetrics().density);

        tabStrip = new TabStrip(context);
        // Full width together with setFillViewport lets evenly distributed tabs span the whole
        // view.
        addView(tabStrip, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        }


        private void populateTabs() {
        final PagerAdapter adapter = viewPager.getAdapter();
        final TabClickListener tabClickListener = new TabClickListener(this);
        // One tab is built for each index below adapter.getCount(), titled with adapter.getPageTitle(i).
        for (int i = 0; i < adapter.getCount(); i++) {
        View tableView = null;
        TextView textView = null;
        
        // The custom layout must hold mTabViewTextViewId or itself be a TextView; otherwise
        // textView stays null and setText throws.
        if (mTabLayoutId != 0) {
        // If there is a custom tab view layout id set, try and inflate it
        tableView = LayoutInflater.from(getContext()).inflate(mTabLayoutId, tabStrip, false);
        textView = (TextView) tableView.findViewById(mTabViewTextViewId);
        }
        
        if (tableView == null) {
        tableView = createDefaultTabView(getContext());
        }
        
        if (textView == null && TextView.class.isInstance(tableView)) {
        textView = (TextView) tableView;
        }
        
        // Width 0 and weight 1 split the strip equally among tabs; the cast needs
        // LinearLayout.LayoutParams, which createDefaultTabView sets.
        if (distributeEvenly) {
        final LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tableView.getLayoutParams();
        lp.width = 0;
        lp.weight = 1;
        }
        
        textView.setText(adapter.getPageTitle(i));
        tableView.setOnClickListener(tabClickListener);
        // Tabs without a stored description keep their default one.
        final String desc = contentDescriptions.get(i, null);
        if (desc != null) {
        tableView.setContentDescription(desc);
        }
        
        tabStrip.addView(tableView);
        // Only the pager's current tab starts selected; the colour selector picks the text colour
        // from that state.
        if (i == viewPager.getCurrentItem()) {
            tableView.setSelected(true);
        }
        textView.setTextColor(getResources().getColorStateList(R.drawable.new_color_selector));

        
                       textView.setAllCaps(false);
        }
        }

        /**
         * positionOffset is in pixels and is added to the tab's left edge. Returns early for an
         * index out of range, and before layout while the width is 0.
         */
        final void scrollToTab(int tabIndex, int positionOffset) {
        final int tabStripChildCount = tabStrip.getChildCount();
        if (tabStripChildCount == 0 || tabIndex < 0 || tabIndex >= tabStripChildCount) {
        return;
        }
        
        
        final View selectedChild = tabStrip.getChildAt(tabIndex);
        if (selectedChild != null && selectedChild.getMeasuredWidth() != 0) {
        int targetScrollX = selectedChild.getLeft() + positionOffset;
        // Centres the tab: left 300, width 100, view width 400 gives 300 - 200 + 50 = 150.
        targetScrollX = targetScrollX - getWidth() / 2 + selectedChild.getWidth() / 2;
        if (targetScrollX != mSelectedScrollX) {
        scrollTo(targetScrollX, 0);
        mSelectedScrollX = targetScrollX;
        }
        }
        }

        /**
         * Default tab: centred 12 dp text in OpenSans-Regular with 16 dp padding on every side.
         */
        protected TextView createDefaultTabView(Context context) {
        final TextView tv = new TextView(context);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
                    tv.setTypeface(Typeface.createFromAsset(getContext().getAssets(),
                "OpenSans-Regular.ttf"));

        tv.setLayoutParams(new LinearLayout.LayoutParams(
        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                   
        TypedValue outValue = new TypedValue();
        getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground,
        outValue, true);
        tv.setBackgroundResource(outValue.resourceId);
        
        // 16 dp in pixels, e.g. 32 px at density 2.0.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        tv.setPadding(padding, padding, padding, padding);
        
        return tv;
        }

        @Override
        protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        
        if (viewPager != null) {
        // Re-centres the current tab once attached; scrollToTab does nothing until the tabs are
        // measured.
        scrollToTab(viewPager.getCurrentItem(), 0);
        }
        }

        /**
        * Set the custom {@link TabColorizer} to be used.
        */
        
        public void setCustomTabColorizer(TabColorizer tabColorizer) {
        tabStrip.setCustomTabColorizer(tabColorizer);
        }

        public void setDistributeEvenly(boolean distributeEvenly) {
        this.distributeEvenly = distributeEvenly;
        }

        /**
        * Set the {@link ViewPager.OnPageChangeListener} interface to be notified of tab
        * scroll events.
        *
        * @param listener listener for the scroll events
        */
        public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        // Register page listeners here, because setViewPager replaces the pager's own listener
        // with TabPageListener.
        pageListener = listener;
        }

        /**
        * Sets the colors to be used for indicating the selected tab.
        *
        * @param colors the indicator colors
        */
        public void setSelectedIndicatorColors(int... colors) {
        tabStrip.setSelectedIndicatorColors(colors);
        }

        /**
        * Sets the associated view pager. Note that the assumption here is that the pager content ( number of tabs and tab titles) does not change after this call has been made.
        */
        public void setViewPager(ViewPager view) {
        // Old tabs are removed first, so repeat calls do not duplicate them; a null pager leaves
        // the strip empty.
        tabStrip.removeAllViews();
        
        viewPager = view;
        if (view != null) {
        // Replaces any listener set earlier with setOnPageChangeListener on this pager.
        view.setOnPageChangeListener(new TabPageListener(this));
        populateTabs();
        }
        }

        }
