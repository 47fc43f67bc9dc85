/*
 * Loads the word categories off the UI thread and shows them in WLCategoriesActivity's
 * RecyclerView. onPreExecute opens a QuizDatabaseHelper and a new list on the UI thread.
 * doInBackground turns each getWordMenu row into a LaunchInfo, with the Name column as title and
 * the Words column as the comma list. onPostExecute closes the helper and installs a
 * CategoryAdapter. On cancellation AsyncTask calls onCancelled instead of onPostExecute, so the
 * helper is closed there.
 */
package com.sb.wordlearner;

import android.database.Cursor;
import android.os.AsyncTask;

import com.cb.generalknowledge.QuizDatabaseHelper;
import com.sb.drona.model.LaunchInfo;

import java.util.ArrayList;
import java.util.List;

class LoadCategoriesTask extends AsyncTask<Void, Void, Void> {

    QuizDatabaseHelper database;
    List categories;

    final WLCategoriesActivity activity;

    LoadCategoriesTask(WLCategoriesActivity mActivity) {
        activity = mActivity;

    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
        database.closeDatabase();
        database=null;

        activity.recyclerView.setAdapter(new CategoryAdapter(activity, categories));
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        database=new QuizDatabaseHelper(activity);
        categories = new ArrayList();
    }

    @Override
    protected Void doInBackground(Void... params) {
        // Opens a helper here when none was made in onPreExecute.
        if (database == null) {
            database = new QuizDatabaseHelper(activity);
        }

        Cursor cursor = database.getWordMenu();
        cursor.moveToFirst();

        // With an empty cursor the loop never runs, and the adapter gets an empty list.
        for (int i = 0; i < cursor.getCount(); i++) {
            LaunchInfo category = new LaunchInfo();
            category.setTitle(cursor.getString(cursor.getColumnIndex("Name")));
            category.setName(cursor.getString(cursor.getColumnIndex("Words")));
            cursor.moveToNext();
            categories.add(category);
        }
        cursor.close();

        return null;
    }


    @Override
    protected void onCancelled() {
        super.onCancelled();

        database.closeDatabase();
        database=null;

    }


}
