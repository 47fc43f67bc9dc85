/*
 * Handles a tap on a category row. A category with questions publishes its id and title through
 * QuestionsActivity's static fields, records its current question count in preferences and opens
 * the question list. An empty category shows a snackbar instead, and any exception shows a general
 * error snackbar.
 */
package com.cb.generalknowledge;

import android.content.Intent;
import android.support.design.widget.Snackbar;
import android.view.View;

import com.sb.drona.profile.HomeFragment;

class CategoryClickListener implements View.OnClickListener {
    final CategoryAdapter adapter;
    final CategoryViewHolder holder;
    final int position;

    CategoryClickListener(CategoryAdapter adapter, int position, CategoryViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        try {
            int score = this.adapter.items.get(this.position).getScore();
            if (score > 0) {
                // Sends queued analytics hits before leaving the screen.
                com.google.android.gms.analytics.GoogleAnalytics.getInstance(this.adapter.activity.getBaseContext()).dispatchLocalHits();
                // The statics are set before the question list starts.
                QuestionsActivity.categoryId = this.adapter.items.get(this.position).getLevel();
                QuestionsActivity.quizTitle = this.adapter.items.get(this.position).getTitle();
                this.holder.newBadge.setVisibility(View.GONE);
                this.adapter.activity.prefsEditor = this.adapter.activity.prefs.edit();
                // Storing the current count under the key CategoryAdapter reads makes the next
                // bind compute 0 and hide the badge.
                this.adapter.activity.prefsEditor.putInt(HomeFragment.selectedMenuName + "/" + this.adapter.items.get(this.position).getTitle(), this.adapter.items.get(this.position).getScore()).apply();
                this.adapter.activity.startActivity(new Intent(this.adapter.activity, QuestionsListActivity.class));
                return;
            }
            Snackbar.make(v, this.adapter.activity.getString(R.string.str_empty_cat_list), Snackbar.LENGTH_LONG).show();
        } catch (Exception e) {
            Snackbar.make(v, this.adapter.activity.getString(R.string.str_error), Snackbar.LENGTH_LONG).show();
        }
    }
}
