/*
 * Pauses a word-search game. Both buttons close the screen, and which one was used reaches
 * WordSearchActivity only through the result code.
 */
package com.sb.wordlearner;

import android.app.Activity;
import android.os.Bundle;

import com.cb.generalknowledge.R;
import com.sb.wordlearner.view.CustomBoldTView;
import com.sb.wordlearner.view.CustomButtonView;

/**
 * Pause screen of the game, started for a result with the elapsed time in the "time" extra.
 * Resume (and back) restarts the game's clock and leaves the result RESULT_CANCELED; Quit returns
 * RESULT_OK, on which WordSearchActivity finishes.
 */
public class PauseActivity extends Activity {

    CustomBoldTView timeView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pause);
        timeView = (CustomBoldTView) findViewById(R.id.txt_pause_time);
        // Shown as given; a missing extra shows nothing.
        timeView.setText(getIntent().getStringExtra("time"));
        ((CustomButtonView) findViewById(R.id.btn_pause_resume)).setOnClickListener(new PauseResumeListener(this));
        ((CustomButtonView) findViewById(R.id.btn_pause_quit)).setOnClickListener(new PauseQuitListener(this));
    }

    /**
     * Restarts the game's static clock before closing. No result is set, so the caller sees
     * RESULT_CANCELED.
     */
    void resumeGame() {
        WordSearchActivity.startTimer();
        finish();
    }

    void quitGame() {
        // Set before finish so it is the result the caller receives.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onBackPressed() {
        resumeGame();
    }
}
