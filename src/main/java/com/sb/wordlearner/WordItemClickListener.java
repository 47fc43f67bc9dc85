/*
 * Opens MeaningActivity for the tapped word and passes the word as the "words" extra.
 */
package com.sb.wordlearner;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.sb.wordlearner.game.GameData;

class WordItemClickListener implements AdapterView.OnItemClickListener {
    final WordsActivity activity;

    WordItemClickListener(WordsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        Intent i = new Intent(activity, MeaningActivity.class);
        // The row position indexes GameData.getWords(), the list WordsActivity shows, so rows and
        // words line up only while both keep the same order.
        i.putExtra("words", (String) GameData.getWords().get(position));
        // Marks the lookup as not coming from a game.
        new GameData().setFromGame(false);
        activity.startActivity(i);
    }
}
