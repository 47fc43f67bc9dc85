/*
 * Loads the categories of the selected menu in the background and hands them to a new
 * CategoryAdapter. onPreExecute opens a database helper and an empty list. doInBackground fills
 * the list with each category's title, its id as level and its question count as score.
 * onPostExecute drops the helper, hides the preload view and sets the adapter, and cancellation
 * also drops the helper.
 */
package com.cb.generalknowledge;

import android.database.Cursor;
import android.os.AsyncTask;
import android.view.View;

import com.sb.drona.profile.HomeFragment;
import com.sb.drona.model.LaunchInfo;

import java.util.ArrayList;
import java.util.List;

class LoadCategoriesTask extends AsyncTask<Void, Void, Void> {
    final CategoriesActivity activity;
    /**
     * Created in onPreExecute, filled on the worker thread, then read on the main thread.
     */
    List categories;

    LoadCategoriesTask(CategoriesActivity activity) {
        this.activity = activity;
    }

    protected Void loadCategories(Void... params) {
        // onPreExecute already set a helper; this replaces one cleared in the meantime.
        if (this.activity.databaseHelper == null) {
            this.activity.databaseHelper = new QuizDatabaseHelper(this.activity);
        }
        Cursor cursor = this.activity.databaseHelper.getCategoriesByMenu(HomeFragment.selectedMenuId);
        cursor.moveToFirst();
        // The row count bounds the loop, with one moveToNext per row kept.
        for (int i = 0; i < cursor.getCount(); i++) {
            LaunchInfo info = new LaunchInfo();
            String catTitle = cursor.getString(cursor.getColumnIndex("cat_name"));
            // A null cat_name ends the scan, and the categories read before it are still shown.
            if (catTitle != null) {
                info.setTitle(catTitle);
                // cat_id is read as text and parsed, so non-numeric text throws
                // NumberFormatException.
                int catId = Integer.parseInt(cursor.getString(cursor.getColumnIndex("cat_id")));
                info.setLevel(catId);
                // catId is an int, so the concatenated query holds only digits.
                Cursor questionsCursor = this.activity.databaseHelper.rawQuery("select Count(Question) from questions_all where category_id=" + catId);
                questionsCursor.moveToFirst();
                // The column is looked up by its expression text, the name SQLite gives an
                // unaliased Count(Question).
                int questionsCount = questionsCursor.getInt(questionsCursor.getColumnIndex("Count(Question)"));
                info.setScore(questionsCount);
                questionsCursor.close();
                this.categories.add(info);
                cursor.moveToNext();
            } else {
                cursor.close();
                return null;
            }
        }
        cursor.close();
        return null;
    }

    protected void applyResult(Void result) {
        super.onPostExecute(result);
        this.activity.databaseHelper = null;
        this.activity.findViewById(R.id.view_preload).setVisibility(View.GONE);
        // The adapter copies the list into its own.
        this.activity.recyclerView.setAdapter(new CategoryAdapter(this.activity, this.categories));
    }

    @Override
    protected Void doInBackground(Void... params) {
        return loadCategories(params);
    }

    @Override
    protected void onPostExecute(Void result) {
        applyResult(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        this.activity.databaseHelper = new QuizDatabaseHelper(this.activity);
        this.categories = new ArrayList();
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
        this.activity.databaseHelper = null;
    }
}
