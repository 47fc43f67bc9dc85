/*
 * Builds one cell per level of ten words from WordSearchActivity.allWords, and styles each cell by
 * where it sits relative to the static LevelsActivity.currentLevel. Each cell shows its one-based
 * number. The current level gets the unlock icon, and later levels get the lock icon, a muted
 * background and a fixed dimmed text colour. Each cell also gets a LevelClickListener that carries
 * its position.
 */
package com.sb.wordlearner;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.cb.generalknowledge.R;
import com.sb.wordlearner.view.CustomTView;
import com.sb.wordlearner.view.RelativeLayoutCustom;

class LevelAdapter extends BaseAdapter {

    final LevelsActivity activity;

    LevelAdapter(LevelsActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        int singleLevelSize = 10;
        // Integer division drops a partial level: 25 words give 2 levels, and fewer than 10 words
        // give none.
        return (WordSearchActivity.allWords.size() / singleLevelSize);
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @SuppressLint("NewApi")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A fresh view is inflated on every call and convertView is not reused, so lock styling
        // from one position cannot carry over to another.
        View view = activity.getLayoutInflater().inflate(R.layout.level_item, null);
        CustomTView levelNo = (CustomTView) view.findViewById(R.id.cat_name);
        levelNo.setText((position + 1) + "");
        ImageView leveldone = (ImageView) view.findViewById(R.id.leveldone);
        RelativeLayoutCustom subParent = (RelativeLayoutCustom) view.findViewById(R.id.subparent);
        if (position == LevelsActivity.currentLevel) {
            leveldone.setBackgroundResource(R.mipmap.unlock);
        } else if (position > LevelsActivity.currentLevel) {
            leveldone.setBackgroundResource(R.mipmap.lock);
            subParent.setBackgroundResource(R.drawable.gameisyettobedone);
            levelNo.setTextColor(Color.parseColor("#A8A2A2"));
        }
        view.setOnClickListener(new LevelClickListener(this, position));
        return view;
    }
}
