/*
 * Holds one wl_cat row's views: the bold title, the levels text, the icon and the TableRow that
 * takes clicks. They are looked up once here so that CategoryAdapter's bind only sets their
 * contents. The casts throw if the layout uses other view types.
 */
package com.sb.wordlearner;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TableRow;

import com.cb.generalknowledge.R;
import com.sb.wordlearner.view.CustomBoldTView;
import com.sb.wordlearner.view.CustomTView;

public class CategoryViewHolder extends RecyclerView.ViewHolder {

    CustomBoldTView titleView;
    CustomTView levelsView;
    ImageView iconView;
    TableRow menuRow;
    final CategoryAdapter adapter;


    public CategoryViewHolder(CategoryAdapter mAdapter, View v) {
        super(v);
        adapter = mAdapter;
        titleView = (CustomBoldTView) v.findViewById(R.id.text1);
        levelsView = (CustomTView) v.findViewById(R.id.text);
        iconView = (ImageView) v.findViewById(R.id.image);
        menuRow = (TableRow) v.findViewById(R.id.table_row_menu);
    }
}
