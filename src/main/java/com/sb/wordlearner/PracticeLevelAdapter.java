package com.sb.wordlearner;

import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.cb.generalknowledge.R;
import com.sb.wordlearner.game.GameData;
import com.sb.wordlearner.view.CustomTView;

/**
 * ListView adapter for the practice screen, with one row per level up to and including
 * LevelsActivity.currentLevel. Finished levels show their words via getLevelWordsText, the current
 * level shows a completion prompt, and a row beyond the levels that allWords fills shows a
 * congratulation with GameData's category. Rows are inflated anew on every call, so no view is
 * recycled.
 */
public class PracticeLevelAdapter extends BaseAdapter {

    final PracticeActivity activity;

    public PracticeLevelAdapter(PracticeActivity mActivity) {
        activity = mActivity;
    }

    @Override
    public int getCount() {
        // The extra row is the current, unfinished level, or the congratulation row once all
        // levels are done.
        return LevelsActivity.currentLevel + 1;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        view = activity.getLayoutInflater().inflate(R.layout.score, null);
        CustomTView textView = (CustomTView) view.findViewById(R.id.text1);
        // Level numbers shown to the user start at 1, and positions start at 0.
        int currentLevelNum = position + 1;
        CustomTView scoreTextView = (CustomTView) view.findViewById(R.id.text2);
        scoreTextView.setTextSize(15);
        Log.v("Actual", LevelsActivity.currentLevel + "  actual here" + currentLevelNum);
        // allWords.size() / 10 counts full levels of ten words: with 25 words there are 2 levels,
        // so level 3 at position 2 gets the congratulation.
        if (currentLevelNum > (WordSearchActivity.allWords.size() / 10)) {
            textView.setText(activity.getString(R.string.str_congos));
            scoreTextView.setText(String.format(activity.getResources().getString(R.string.str_unlocked_all), GameData.getCategory()));
            scoreTextView.setGravity(Gravity.BOTTOM | Gravity.CENTER);
        } else {
            // The row at currentLevel is the level still being played.
            if (LevelsActivity.currentLevel == position) {
                String text = String.format(activity.getResources().getString(R.string.str_levels), currentLevelNum);
                textView.setText(text);
                scoreTextView.setText(activity.getString(R.string.str_level_completion));
                scoreTextView.setGravity(Gravity.BOTTOM | Gravity.CENTER);
            } else {
                String text = String.format(activity.getResources().getString(R.string.str_levels), currentLevelNum);
                textView.setText(text);
                // Earlier levels list their words, taken from the activity by position.
                String ls = activity.getLevelWordsText(position);
                scoreTextView.setText(String.format(activity.getResources().getString(R.string.str_words), ls));
            }
        }
        view.setBackgroundResource(R.drawable.catbg);
        return view;
    }

}
