/*
 * Shows a word's dictionary page in a WebView. MeaningWebViewClient and MeaningWebChromeClient
 * receive the page's events, and updateProgress is where load progress reaches the bar. Back
 * checks GameData's fromGame flag so the game's clock resumes only when this screen interrupted a
 * game.
 */
package com.sb.wordlearner;

import android.app.Activity;
import android.app.ProgressDialog;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.cb.generalknowledge.R;
import com.sb.wordlearner.game.GameData;
import com.sb.wordlearner.view.CustomBoldTView;
import com.sb.wordlearner.view.CustomButtonView;

import java.util.Locale;

/**
 * Shows the dictionary page of the word in the "words" extra. When opened from the game's word
 * list, going back restarts the game's clock.
 */
public class MeaningActivity extends Activity {

    ProgressDialog loadingDialog;
    ProgressBar progressBar;
    WebView webView;
    CustomBoldTView wordTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meaning);
        // Must be present, since it is lowercased below.
        String word = getIntent().getStringExtra("words");
        wordTitle = (CustomBoldTView) findViewById(R.id.txt_meaning_word);
        wordTitle.setText(word);
        ((CustomButtonView) findViewById(R.id.btn_meaning_back)).setOnClickListener(new MeaningBackListener(this));

        progressBar = (ProgressBar) findViewById(R.id.progress_meaning);
        // Matches WebView progress, which runs from 0 to 100.
        progressBar.setMax(100);
        loadingDialog = new ProgressDialog(this);
        loadingDialog.setMessage(getString(R.string.wl_loading));

        webView = (WebView) findViewById(R.id.web_meaning);
        // JavaScript is on so the page's scripts run.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new MeaningWebViewClient(this));
        webView.setWebChromeClient(new MeaningWebChromeClient(this));
        // Lowercased with the root locale so the device language cannot change letters, and
        // encoded so that, for example, "Ice Cream" is requested as "ice%20cream".
        webView.loadUrl("https://en.wiktionary.org/wiki/" + Uri.encode(word.toLowerCase(Locale.ROOT)));
    }

    /**
     * Sets the bar to the page's load progress (0 to 100) and hides it once the page is loaded.
     */
    void updateProgress(int progress) {
        progressBar.setProgress(progress);
        // Hidden at 100; updateProgress itself never shows it again.
        if (progress == 100) {
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Opened from the game (fromGame set), it clears the flag and resumes the game's clock.
     */
    @Override
    public void onBackPressed() {
        // A null flag counts as false.
        if (Boolean.TRUE.equals(GameData.getFromGame())) {
            // Cleared first so that a later back from a dictionary page opened elsewhere does not
            // restart the clock.
            new GameData().setFromGame(false);
            WordSearchActivity.startTimer();
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        // A dialog still showing when the activity is destroyed would leak its window, so it is
        // dismissed first.
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        super.onDestroy();
    }
}
