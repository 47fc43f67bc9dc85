/*
 * Builds a list of best times, one per level of the category, from LevelsActivity.levelScores.
 * This screen reads that map but never fills it, so it must open after LevelsActivity loaded the
 * same category. ScoresAdapter reads the scores list built here.
 */
package com.sb.wordlearner;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;

import com.cb.generalknowledge.R;
import com.sb.wordlearner.game.GameData;
import com.sb.wordlearner.view.CustomBoldTView;
import com.sb.wordlearner.view.CustomButtonView;

import java.util.ArrayList;

/**
 * Shows the best time of every level of the category, as LevelsActivity read them.
 */
public class ScoresActivity extends Activity {

    /**
     * Row i is level i + 1's best time in seconds, 0 when not played.
     */
    ArrayList<Integer> scores;
    CustomBoldTView categoryName;
    ListView scoreList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scores);
        // Uses the same ten-words-per-level count as LevelsActivity, so the rows match its grid.
        int levels = WordSearchActivity.allWords.size() / 10;
        scores = new ArrayList<>();
        for (int level = 1; level <= levels; level++) {
            // Levels are 1-based in the map and row i holds level i + 1; a level missing from the
            // map would add null.
            scores.add(LevelsActivity.levelScores.get(level));
        }
        categoryName = (CustomBoldTView) findViewById(R.id.txt_scores_category);
        categoryName.setText(GameData.getCategory());
        scoreList = (ListView) findViewById(R.id.list_scores);
        scoreList.setAdapter(new ScoresAdapter(this));
        ((CustomButtonView) findViewById(R.id.btn_scores_back)).setOnClickListener(new ScoresBackListener(this));
    }
}
