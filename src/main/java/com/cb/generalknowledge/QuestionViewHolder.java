/*
 * Holds one question row's views: the number and question TextViews found by id in the inflated
 * LinearLayout, which QuestionListAdapter fills in bindItem, plus a link back to that adapter.
 */
package com.cb.generalknowledge;

import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class QuestionViewHolder extends RecyclerView.ViewHolder {
    public TextView numberView;
    public TextView questionView;
    final QuestionListAdapter adapter;

    public QuestionViewHolder(QuestionListAdapter adapter, LinearLayout layout) {
        super(layout);
        this.adapter = adapter;
        this.numberView = (TextView) layout.findViewById(R.id.qtn_item);
        this.questionView = (TextView) layout.findViewById(R.id.qtn_item_new);
    }
}
