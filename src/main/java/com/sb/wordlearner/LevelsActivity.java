/*
 * Level grid of the chosen word-learner category. onCreate reads the stored best times through
 * LevelDbHelper before building LevelAdapter, so the adapter finds levelScores and currentLevel
 * filled. Both are static so other screens of the category can read them. The number of levels
 * comes from WordSearchActivity.allWords, ten words per level.
 */
package com.sb.wordlearner;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.GridView;

import com.cb.generalknowledge.R;
import com.sb.wordlearner.game.GameData;
import com.sb.wordlearner.game.LevelDbHelper;
import com.sb.wordlearner.view.CustomBoldTView;
import com.sb.wordlearner.view.CustomButtonView;

import java.util.HashMap;

/**
 * Level list of the chosen category. It reads the category's best times into levelScores and
 * unlocks the levels up to currentLevel, the first one without a score.
 */
public class LevelsActivity extends Activity {

    /**
     * 0-based index of the first level without a score; equals the number of levels when all of
     * them are played.
     */
    static int currentLevel;
    /**
     * Best time in seconds keyed by the 1-based level, 0 when not played.
     */
    static HashMap<Integer, Integer> levelScores = new HashMap<>();
    /**
     * Only its completed flag is set here, from whether a score table exists.
     */
    GameData gameState = new GameData();
    CustomBoldTView categoryName;
    GridView levelGrid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_levels);
        // Must run before the adapter is built, since the adapter reads these statics.
        loadScores();

        categoryName = (CustomBoldTView) findViewById(R.id.txt_levels_category);
        categoryName.setText(GameData.getCategory());
        levelGrid = (GridView) findViewById(R.id.grid_levels);
        levelGrid.setAdapter(new LevelAdapter(this));
        ((CustomButtonView) findViewById(R.id.btn_levels_back)).setOnClickListener(new LevelsBackListener(this));
        ((CustomButtonView) findViewById(R.id.btn_levels_practice)).setOnClickListener(new LevelsPracticeListener(this));
        ((CustomButtonView) findViewById(R.id.btn_levels_scores)).setOnClickListener(new LevelsScoresListener(this));
    }

    /**
     * Fills levelScores, records whether the category has a score table and finds currentLevel.
     */
    private void loadScores() {
        // Integer division: 35 words give 3 levels, and the last 5 words belong to none.
        int levels = WordSearchActivity.allWords.size() / 10;
        LevelDbHelper dbHelper = new LevelDbHelper(this);
        gameState.setCompleted(dbHelper.hasTable(GameData.getCategory()));
        levelScores = dbHelper.readScores(GameData.getCategory(), levels);
        dbHelper.close();

        // All levels count as played unless the scan finds a gap.
        currentLevel = levels;
        for (int level = 1; level <= levels; level++) {
            // readScores gives an entry for every level, so get never returns null here. With
            // scores {1: 40, 2: 55, 3: 0}, level 3 is the first gap and currentLevel becomes 2,
            // its 0-based index.
            if (levelScores.get(level) == 0) {
                currentLevel = level - 1;
                break;
            }
        }
    }

    /**
     * Goes back to the category list, which finished itself when it opened this screen.
     */
    @Override
    public void onBackPressed() {
        // A fresh category list is started rather than returned to.
        startActivity(new Intent(this, WLCategoriesActivity.class));
        finish();
    }
}
