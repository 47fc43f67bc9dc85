/*
 * Handles a tap on one level cell. A level past LevelsActivity.currentLevel only shows a toast.
 * Any other level stores its position in the activity's game state, opens WordSearchActivity and
 * finishes the level list, so back does not return to it.
 */
package com.sb.wordlearner;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.cb.generalknowledge.R;

class LevelClickListener implements View.OnClickListener {
    final LevelAdapter adapter;
    final int position;

    LevelClickListener(LevelAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (position > LevelsActivity.currentLevel) {
            Toast.makeText(adapter.activity.getApplicationContext(), adapter.activity.getString(R.string.str_level_completion), Toast.LENGTH_SHORT).show();
        } else {
            adapter.activity.gameState.setLevel(position);
            adapter.activity.startActivity(new Intent(adapter.activity, WordSearchActivity.class));
            adapter.activity.finish();
        }
    }
}
