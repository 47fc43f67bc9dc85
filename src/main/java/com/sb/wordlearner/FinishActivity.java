/*
 * Shows the results of a finished level and routes both Continue and back through openLevels, so
 * leaving always lands on the level list rather than the game. The points and time come from the
 * start intent. The best-time note comes from GameData, set by saveScore before this screen
 * opened.
 */
package com.sb.wordlearner;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cb.generalknowledge.R;
import com.sb.wordlearner.game.GameData;
import com.sb.wordlearner.view.CustomBoldTView;
import com.sb.wordlearner.view.CustomButtonView;
import com.sb.wordlearner.view.CustomTView;

/**
 * Shown when a level is solved: the points ("Score" extra), the time ("Time" extra) and a note
 * when saveScore found a new best time. Continue and back both return to the level list.
 */
public class FinishActivity extends Activity {

    CustomBoldTView pointsView;
    CustomTView timeView;
    CustomTView bestView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_finish);
        pointsView = (CustomBoldTView) findViewById(R.id.txt_finish_points);
        // A missing "Score" extra shows 0.
        pointsView.setText(getString(R.string.wl_points, getIntent().getIntExtra("Score", 0)));
        timeView = (CustomTView) findViewById(R.id.txt_finish_time);
        timeView.setText(getString(R.string.wl_time, getIntent().getStringExtra("Time")));
        bestView = (CustomTView) findViewById(R.id.txt_finish_best);
        // A null flag counts as no improvement and hides the note.
        bestView.setVisibility(Boolean.TRUE.equals(GameData.getScoreImproved()) ? View.VISIBLE : View.GONE);
        ((CustomButtonView) findViewById(R.id.btn_finish_continue)).setOnClickListener(new FinishContinueListener(this));
    }

    /**
     * Opens the level list, reusing one already in the task, and closes this screen.
     */
    void openLevels() {
        // With both flags, an existing LevelsActivity in the task comes back to the top,
        // everything above it (this screen included) is cleared, and that instance receives the
        // intent instead of being created anew. Without one in the task, a new one starts.
        startActivity(new Intent(this, LevelsActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back does the same as Continue, so it never returns into the solved game.
        openLevels();
    }
}
