/*
 * Removes the current question's bookmark. It deletes the Bookmarks rows whose QuestionNo equals
 * the question's getRetryCount(), swaps back to the bookmark button and reloads the activity's
 * bookmarks. Any exception shows a failure toast, and if the delete itself throws, the buttons
 * stay as they were.
 */
package com.cb.generalknowledge;

import android.view.View;
import android.widget.Toast;

class UnbookmarkClickListener implements View.OnClickListener{
    final QuestionsActivity activity;

    UnbookmarkClickListener(QuestionsActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            activity.databaseHelper.executeSql("DELETE FROM Bookmarks WHERE QuestionNo="
                    + activity.questions.get(QuestionsActivity.currentIndex).getRetryCount() + ";");
            activity.bookmarkedButton.setVisibility(View.GONE);
            activity.bookmarkButton.setVisibility(View.VISIBLE);
            activity.loadBookmarks();
        } catch (Exception e) {
            Toast.makeText(activity.getApplicationContext(),
                    "Sorry..! We couldn't able un-bookmark it now.", Toast.LENGTH_SHORT).show();
        }
    }
}
