/*
 * Sends a back-button tap to WordsActivity.onBackPressed, which finishes that screen like the
 * system back key.
 */
package com.sb.wordlearner;

import android.view.View;

class WordsBackListener implements View.OnClickListener {
    final WordsActivity activity;

    WordsBackListener(WordsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
