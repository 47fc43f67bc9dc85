/*
 * Handles a tap on a category row. It puts the category's comma-split words into the shared static
 * WordSearchActivity.allWords, stores the title through dataStore, and opens LevelsActivity. If no
 * words remain it shows an error snackbar instead. The categories activity is finished on both
 * paths.
 */
package com.sb.wordlearner;

import android.content.Intent;
import android.support.design.widget.Snackbar;
import android.view.View;

import com.cb.generalknowledge.R;

import java.util.ArrayList;
import java.util.Arrays;

class CategoryClickListener implements View.OnClickListener {

    final CategoryAdapter adapter;

    final int position;

    CategoryClickListener(CategoryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // A fresh list on each tap keeps words from an earlier category out of allWords.
        WordSearchActivity.allWords = new ArrayList();
        WLCategoriesActivity.dataStore.setCategory(adapter.items.get(position).getTitle());
        WordSearchActivity.allWords.addAll(Arrays.asList(adapter.items.get(position).getName().split(",")));
        if (WordSearchActivity.allWords.size() > 0) {
            // The last split entry is dropped, which matches the "- 1" in CategoryAdapter's level
            // count: "a,b,c" leaves [a, b].
            WordSearchActivity.allWords.remove(WordSearchActivity.allWords.size() - 1);
            // With CLEAR_TOP and SINGLE_TOP, an existing LevelsActivity on the stack has the
            // activities above it cleared and receives this intent itself.
            adapter.activity.startActivity(new Intent(adapter.activity, LevelsActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
        } else {
            Snackbar.make(v,  adapter.activity.getString(R.string.str_error), Snackbar.LENGTH_SHORT).show();
        }
        adapter.activity.finish();
    }

}
