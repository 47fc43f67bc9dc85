/*
 * RecyclerView adapter that lists word categories as LaunchInfo items. Each item's title is the
 * category name and its name is the comma-separated word list, as filled in by LoadCategoriesTask.
 * onBindViewHolder fills a CategoryViewHolder with the title, the level count and an icon, and
 * gives the row a CategoryClickListener for that position. The items list is also read by that
 * listener when a row is tapped.
 */
package com.sb.wordlearner;

import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cb.generalknowledge.BitmapUtils;
import com.cb.generalknowledge.R;
import com.sb.drona.model.LaunchInfo;

import java.util.ArrayList;
import java.util.List;

public class CategoryAdapter extends  RecyclerView.Adapter {

    final WLCategoriesActivity activity;
    /**
     * Filled by addAll, so later structural changes to the caller's list do not show here.
     */
    ArrayList<LaunchInfo> items = new ArrayList<>();
    public CategoryAdapter(WLCategoriesActivity mActivity, List list) {
        activity = mActivity;
        items.addAll(list);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.wl_cat, parent, false);
        return new CategoryViewHolder(this, v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The incoming position is replaced by the holder's adapter position, and that value is
        // used for the item, the icon and the click listener.
        position = holder.getAdapterPosition();
        CategoryViewHolder cvh = (CategoryViewHolder)holder;
        cvh.titleView.setText(items.get(position).getTitle());
        // Levels are ten words each, after one split entry is dropped: 31 entries give (31 - 1) /
        // 10 = 3, and 10 entries give 0 through integer division.
        cvh.levelsView.setText(String.format(activity.getResources().getString(R.string.str_levels), (items.get(position).getName().split(",").length -1)/10));
        cvh.levelsView.setVisibility(View.VISIBLE);
        BitmapDrawable icon;
        // Icons are matched to rows by position, and rows past the end of levelIcons get
        // default_icon. Either bitmap is decoded sampled for 48 by 48.
        if (position >= activity.levelIcons.length) {
            icon = new BitmapDrawable(activity.getResources(), BitmapUtils.decodeSampledResource(activity.getResources(), R.mipmap.default_icon, 48, 48));
         }
        else {
            icon = new BitmapDrawable(activity.getResources(), BitmapUtils.decodeSampledResource(activity.getResources(), activity.levelIcons[position], 48, 48));
        }
        cvh.iconView.setBackground(icon);
        // A new listener is set on each bind, so it always carries the position this row now
        // shows.
        cvh.menuRow.setOnClickListener(new CategoryClickListener(this, position));
    }
}
