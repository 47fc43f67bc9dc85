/*
 * Handles the bookmark button on a question screen. For a logged-in user it inserts a Bookmarks
 * row that ties the current question to its category and to the menu selected on the home screen.
 * It then swaps the bookmark button for the bookmarked one and reloads the activity's bookmarks,
 * and any exception along the way shows a failure toast instead. For a user who is not logged in
 * it builds a login prompt dialog whose two buttons are wired to LoginDialogListener and
 * CancelDialogListener, each given this listener and the dialog.
 */
package com.cb.generalknowledge;

import android.app.Dialog;
import android.content.ContentValues;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.Toast;

import com.sb.drona.apputil.Application;
import com.sb.drona.profile.HomeFragment;
import com.sb.wordlearner.view.CustomBoldTView;

class BookmarkClickListener implements View.OnClickListener {
    final QuestionsActivity activity;

    BookmarkClickListener(QuestionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ContentValues values;
        String catName;
        Dialog dialog;
        Button restartButton;
        Button quitButton;
        CustomBoldTView dialogText;

        // The category name is stored with all whitespace and ampersands removed, so a quiz title
        // "Arts & Culture" becomes "ArtsCulture".
        catName = "" + QuestionsActivity.quizTitle.replaceAll("\\s+", "")
                .replaceAll("&", "");
        if (Application.isLoggedIn) {
            try {
                values = new ContentValues();
                values.put("CatID", QuestionsActivity.categoryId);
                // QuestionNo takes the same getRetryCount() value that the unbookmark path deletes
                // by, so the two must stay in step.
                values.put("QuestionNo", activity.questions.get(
                        QuestionsActivity.currentIndex).getRetryCount());
                values.put("menu_id", HomeFragment.selectedMenuId);
                values.put("menu_name",
                        HomeFragment.selectedMenuName.replaceAll("\\s+", ""));
                values.put("cat_name", catName);
                activity.databaseHelper.insert("Bookmarks", values);
                // The buttons are swapped only after the insert returns, so a failed insert leaves
                // the original button showing.
                activity.bookmarkedButton.setVisibility(View.VISIBLE);
                activity.bookmarkButton.setVisibility(View.GONE);
                activity.loadBookmarks();
                Toast.makeText(activity.getApplicationContext(), "Saved", Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
                Toast.makeText(activity.getApplicationContext(),
                        "Sorry..! We couldn't able bookmark it now.", Toast.LENGTH_SHORT).show();
            }
        } else {
            // Bookmarking needs a logged-in user: offer to open the login screen
            dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.custom_dialog);
            restartButton = (Button) dialog.findViewById(R.id.restart);
            quitButton = (Button) dialog.findViewById(R.id.quitActivity);
            // The shared custom_dialog layout is reused: the restart button becomes the login
            // action, and the quit button, made visible here, becomes cancel.
            quitButton.setVisibility(View.VISIBLE);
            dialogText = (CustomBoldTView) dialog.findViewById(R.id.txt_dialog);
            dialogText.setText(activity.getString(R.string.str_please_login));
            restartButton.setText(activity.getString(R.string.str_login_now));
            restartButton.setOnClickListener(new LoginDialogListener(this, dialog));

            quitButton.setText(activity.getString(R.string.str_cancel));
            quitButton.setOnClickListener(new CancelDialogListener(this, dialog));
            dialog.show();
        }
    }
}
