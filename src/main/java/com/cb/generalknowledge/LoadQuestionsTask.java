/*
 * Loads the current question set for QuestionsActivity off the UI thread. onPreExecute gives the
 * activity an empty questions list, doInBackground calls loadQuestions to fill it, and
 * onPostExecute then either loads bookmarks and shows a question or, when nothing came back, shows
 * an empty-category toast and closes the activity.
 */
package com.cb.generalknowledge;

import android.os.AsyncTask;
import android.widget.Toast;

import java.util.ArrayList;

class LoadQuestionsTask extends AsyncTask<Void, Void, Void> {
    final QuestionsActivity activity;

    LoadQuestionsTask(QuestionsActivity activity){
        this.activity = activity;
    }

    @Override
    protected Void doInBackground(Void... params) {
        activity.loadQuestions();
        return null;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.questions = new ArrayList<>();
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);

        if (activity.questions.size() > 0) {
            activity.loadBookmarks();
            activity.showQuestion();
        } else {
            Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.str_empty_cat_list),
                    Toast.LENGTH_SHORT).show();
            activity.finish();
        }
    }
}
