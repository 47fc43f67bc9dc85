/*
 * Shows quiz categories in a RecyclerView, with each row's title, a badge and an icon picked by
 * position from the activity's categoryIcons array. The badge counts questions added since the
 * user last opened the category. It compares the category's question count with the value saved in
 * the activity's preferences under the selected menu name and the title, which
 * CategoryClickListener rewrites on tap.
 */
package com.cb.generalknowledge;

import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sb.drona.profile.HomeFragment;
import com.sb.drona.model.LaunchInfo;

import java.util.ArrayList;
import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter {
    final CategoriesActivity activity;
    /**
     * A new list filled from the constructor's argument, so adding to or removing from the
     * caller's list later doesn't change the rows.
     */
    ArrayList<LaunchInfo> items = new ArrayList<>();

    public CategoryAdapter(CategoriesActivity activity, List list) {
        this.activity = activity;
        this.items.addAll(list);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View categoryRow = LayoutInflater.from(parent.getContext()).inflate(R.layout.wl_cat, parent, false);
        return new CategoryViewHolder(this, categoryRow);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int id = holder.getAdapterPosition();
        CategoryViewHolder viewHolder = (CategoryViewHolder) holder;
        try {
            // New count is total questions minus the count saved at the last open. A category with
            // 12 questions last opened at 9 shows 3, and a never-opened one shows all 12, since
            // the default is 0.
            int score = this.items.get(id).getScore()
                    - this.activity.prefs.getInt(HomeFragment.selectedMenuName + "/" + this.items.get(id).getTitle(), 0);
            if (score > 0) {
                viewHolder.newBadge.setText(String.format(this.activity.getResources().getString(R.string.str_new_count), score));
                viewHolder.newBadge.setVisibility(View.VISIBLE);
            } else {
                viewHolder.newBadge.setVisibility(View.GONE);
            }
            viewHolder.title.setText(this.items.get(id).getTitle());
        } catch (Exception e) {
            e.printStackTrace();
        }
        Resources res = this.activity.getResources();
        // Positions beyond the end of the icon array get the default icon; every icon is decoded
        // at 48x48.
        BitmapDrawable d = id >= this.activity.categoryIcons.length ? new BitmapDrawable(res, BitmapUtils.decodeSampledResource(res, R.mipmap.default_icon, 48, 48)) : new BitmapDrawable(res, BitmapUtils.decodeSampledResource(res, this.activity.categoryIcons[id], 48, 48));
        viewHolder.icon.setBackground(d);
        // The listener keeps this position, so a tap acts on the category bound here.
        viewHolder.row.setOnClickListener(new CategoryClickListener(this, id, viewHolder));
    }
}
