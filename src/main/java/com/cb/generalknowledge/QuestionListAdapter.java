/*
 * RecyclerView adapter listing the questions of one tab. It copies the given items into its own
 * list and shows the supplied empty image when that list is empty. For each question it inflates a
 * row wired to a QuestionItemClickListener, and it binds each row to a 1-based number and the
 * question text. The section it holds is the tab index passed on to the question screen when a row
 * is tapped.
 */
package com.cb.generalknowledge;

import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cb.gk.data.DeviceData;

import java.util.ArrayList;
import java.util.HashMap;

public class QuestionListAdapter extends RecyclerView.Adapter {
    ArrayList<DeviceData> items;
    int section;
    HashMap cache;
    final QuestionListFragment fragment;

    public QuestionListAdapter(QuestionListFragment fragment, ArrayList items, int section, ImageView emptyView) {
        this.fragment = fragment;
        this.items = new ArrayList<>();
        this.cache = new HashMap();
        // Items are copied into a new list, so later adds or removals on the caller's list do not
        // reach the adapter.
        this.items.addAll(items);
        this.section = section;

        if (items.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((QuestionViewHolder) holder, position);
    }

    public QuestionViewHolder createHolder(ViewGroup parent, int viewType) {
        View view;
        QuestionViewHolder holder;

        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.qtnslistitem, parent, false);
        holder = new QuestionViewHolder(this, (LinearLayout) view);
        view.setOnClickListener(new QuestionItemClickListener(this, holder));
        return holder;
    }

    public void bindItem(QuestionViewHolder holder, int position) {
        String question;

        // The question text comes from getDeviceId(), and the number is position plus one, so
        // position 0 shows "1. ".
        question = items.get(position).getDeviceId();
        holder.numberView.setText((position + 1) + ". ");
        holder.numberView.setTypeface(Typeface.DEFAULT);
        holder.questionView.setText(question);
    }
}
