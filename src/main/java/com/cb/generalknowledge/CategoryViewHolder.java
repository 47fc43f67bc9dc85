/*
 * Holds the views of one category row, looked up by id once when the row is inflated so binding
 * doesn't search the layout again. The fields are package-private so CategoryAdapter and
 * CategoryClickListener can reach them directly.
 */
package com.cb.generalknowledge;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TableRow;

import com.sb.wordlearner.view.CustomBoldTView;
import com.sb.wordlearner.view.CustomTView;

public class CategoryViewHolder extends RecyclerView.ViewHolder {
    final CategoryAdapter adapter;
    CustomBoldTView title;
    CustomTView newBadge;
    ImageView icon;
    TableRow row;

    public CategoryViewHolder(CategoryAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        this.title = (CustomBoldTView) view.findViewById(R.id.text1);
        this.newBadge = (CustomTView) view.findViewById(R.id.text_new);
        this.icon = (ImageView) view.findViewById(R.id.image);
        this.row = (TableRow) view.findViewById(R.id.table_row_menu);
    }
}
