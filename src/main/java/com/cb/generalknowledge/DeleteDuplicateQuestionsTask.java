/*
 * Removes duplicate quiz questions off the main thread, then clears the splash activity's database
 * helper once done.
 */
package com.cb.generalknowledge;

import android.os.AsyncTask;

class DeleteDuplicateQuestionsTask extends AsyncTask<Void, Void, Void> {
    final SplashDelayThread thread;

    DeleteDuplicateQuestionsTask(SplashDelayThread thread) {
        this.thread = thread;
    }

    protected Void deleteDuplicates(Void... params) {
        // Creates a helper when the splash activity has none.
        if (this.thread.splash.dbHelper == null) {
            this.thread.splash.dbHelper = new QuizDatabaseHelper(this.thread.splash);
        }
        // For each Question, Answer and category_id triple only the row with the lowest QuestionID
        // survives; rows 4 and 9 sharing a triple leave 4.
        this.thread.splash.dbHelper.executeSql("Delete FROM questions_all WHERE QuestionID NOT IN (SELECT MIN(QuestionID) FROM questions_all GROUP BY Question, Answer, category_id)");
        return null;
    }

    protected void handleResult(Void result) {
        super.onPostExecute(result);
        // Runs on the main thread after the delete, so the reference is dropped only once the
        // helper is no longer in use.
        this.thread.splash.dbHelper = null;
    }

    @Override
    protected Void doInBackground(Void... params) {
        return deleteDuplicates(params);
    }

    @Override
    protected void onPostExecute(Void result) {
        handleResult(result);
    }
}
