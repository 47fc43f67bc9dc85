/*
 * Practice list of the category's levels. PracticeLevelAdapter builds each row's text through
 * getLevelWordsText. A tap goes through PracticeItemClickListener to saveWordsForLevel, which puts
 * that level's words in GameData for WordsActivity. Both read the same ten-word slice of
 * WordSearchActivity.allWords, computed by levelWords.
 */
package com.sb.wordlearner;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ListView;

import com.cb.generalknowledge.R;
import com.sb.wordlearner.game.GameData;
import com.sb.wordlearner.view.CustomBoldTView;
import com.sb.wordlearner.view.CustomButtonView;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the played levels of the category with their words; tapping one lists its words in
 * WordsActivity.
 */
public class PracticeActivity extends Activity {

    CustomBoldTView categoryName;
    ListView levelList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_practice);
        categoryName = (CustomBoldTView) findViewById(R.id.txt_practice_category);
        categoryName.setText(GameData.getCategory());
        levelList = (ListView) findViewById(R.id.list_practice);
        levelList.setAdapter(new PracticeLevelAdapter(this));
        levelList.setOnItemClickListener(new PracticeItemClickListener(this));
        ((CustomButtonView) findViewById(R.id.btn_practice_back)).setOnClickListener(new PracticeBackListener(this));
    }

    /**
     * The level's words joined by ", ", for its row.
     */
    String getLevelWordsText(int position) {
        // For position 0, ten words come out as one line such as "a, b, …", with no trailing
        // separator.
        return TextUtils.join(", ", levelWords(position));
    }

    /**
     * Puts the level's words into GameData, where WordsActivity reads them.
     */
    void saveWordsForLevel(int position) {
        GameData.setWords(levelWords(position));
    }

    /**
     * Level position holds the trimmed words allWords[position * 10 .. position * 10 + 9].
     */
    static List<String> levelWords(int position) {
        // Position 2 takes indices 20 to 29. allWords must hold at least (position + 1) * 10
        // entries, or get throws.
        List<String> words = new ArrayList<>();
        for (int i = position * 10; i < (position + 1) * 10; i++) {
            // The cast is needed because allWords' elements are not typed String here. trim
            // removes the spaces left around items of a comma-separated list.
            words.add(((String) WordSearchActivity.allWords.get(i)).trim());
        }
        return words;
    }
}
