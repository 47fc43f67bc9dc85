/*
 * ListView adapter for the scores screen, with one row per entry in ScoresActivity.scores,
 * labelled "level n" from position + 1. Each row shows the best time for that level, formatted
 * from its stored seconds, or a not-played text when no time is stored. Rows are inflated fresh on
 * each call.
 */
package com.sb.wordlearner;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.cb.generalknowledge.R;
import com.sb.wordlearner.view.CustomTView;

public class ScoresAdapter extends BaseAdapter {

    final ScoresActivity activity;

    public ScoresAdapter(ScoresActivity mActivity) {
        activity = mActivity;

    }

    @Override
    public int getCount() {
        return activity.scores.size();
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
        String text = String.format(activity.getResources().getString(R.string.str_levels), position + 1);
        textView.setText(text);
        CustomTView scoreTextView = (CustomTView) view.findViewById(R.id.text2);
        String score;
        // Scores are seconds shown as minutes.seconds: 5 gives "0.05 min", 45 gives "0.45 min" and
        // 125 gives "2.05 min".
        if ((activity.scores.get(position) < 60) && (activity.scores.get(position) > 0)) {
            if (activity.scores.get(position) < 10) {
                score = "   0.0" + activity.scores.get(position) + " min";
            } else {
                score = "   0." + activity.scores.get(position) + " min";
            }
        } else {
            // From one minute up, whole minutes come before the point and the remaining seconds,
            // zero-padded, after it: 60 gives "1.00 min" and 61 gives "1.01 min".
            if (activity.scores.get(position) > 59) {
                score = "   " + activity.scores.get(position) / 60 + (activity.scores.get(position) % 60 < 10 ? ".0" : ".") + activity.scores.get(position) % 60 + " min";
            } else {
                // A score of 0 or below means the level has no time yet.
                score = activity.getString(R.string.str_not_played) + "";
            }
        }
        scoreTextView.setText(String.format(activity.getResources().getString(R.string.str_best_time), score));
        view.setBackgroundResource(R.drawable.catbg);
        return view;
    }

}
