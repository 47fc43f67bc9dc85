package com.sb.wordlearner;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * Opens the word list of an unlocked practice level.
 */
class PracticeItemClickListener implements AdapterView.OnItemClickListener {

    final PracticeActivity activity;

    PracticeItemClickListener(PracticeActivity mActivity) {
        activity = mActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only rows below currentLevel respond. PracticeLevelAdapter shows currentLevel + 1 rows,
        // so the last row, the current or congratulation row, is ignored: with currentLevel 3,
        // rows 0 to 2 open and row 3 does not.
        if (position < LevelsActivity.currentLevel) {
            activity.saveWordsForLevel(position);
            activity.startActivity(new Intent(activity, WordsActivity.class));
        }
    }

}
