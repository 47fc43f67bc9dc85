/*
 * Opens a tapped question from the list. It stores the row's adapter position, which counts within
 * that tab's list, and the adapter's section in QuestionsActivity's static fields. It then starts
 * QuestionsActivity and finishes the list activity.
 */
package com.cb.generalknowledge;

import android.content.Intent;
import android.view.View;

class QuestionItemClickListener implements View.OnClickListener {
    final QuestionListAdapter adapter;
    final QuestionViewHolder holder;

    QuestionItemClickListener(QuestionListAdapter adapter, QuestionViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        QuestionsActivity.currentIndex = holder.getAdapterPosition();
        QuestionsActivity.filterStatus = adapter.section;
        adapter.fragment.startActivity(new Intent(adapter.fragment.getActivity(), QuestionsActivity.class));
        adapter.fragment.activity.finish();
    }
}
