/*
 * Shows the word-learner category list and restores the sound preference before the categories
 * load. The sound flag lives in static fields and in the "Music" preferences file under key
 * "check", where 0 means on and any other value means off. loadMusicState reads that key,
 * enableMusic writes 0 and disableMusic writes 1, and all three push the result into the static
 * GameData. A LoadCategoriesTask started at the end of onCreate receives this activity.
 */
package com.sb.wordlearner;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cb.generalknowledge.MenuActivity;
import com.cb.generalknowledge.R;
import com.sb.drona.apputil.Application;
import com.sb.wordlearner.game.GameData;
import com.sb.wordlearner.media.AdBannerLoader;

public class WLCategoriesActivity extends Activity {

    /**
     * Static, so the static toggles can update it without an activity instance.
     */
    static GameData dataStore = new GameData();
    protected static Boolean musicEnabled;
    protected static SharedPreferences musicPrefs;
    protected static int checkState;
    RecyclerView recyclerView;
    LinearLayoutManager layoutManager;
    LinearLayout backButton;
    Integer[] levelIcons = {
            R.mipmap.gre, R.mipmap.toefl,
            R.mipmap.sat, R.mipmap.gmat,
            R.mipmap.ielts, R.mipmap.lsat,
            R.mipmap.mcat
    };

    /**
     * musicPrefs is assigned only in onCreate, so calling either toggle before this activity has
     * been created fails on a null field.
     */
    public static void disableMusic() {
        musicEnabled = false;
        checkState = 1;
        SharedPreferences.Editor writeState = musicPrefs.edit();
        writeState.putInt("check", checkState);
        writeState.apply();
        dataStore.setSoundEnabled(musicEnabled);
    }

    public static void enableMusic() {
        musicEnabled = true;
        checkState = 0;
        SharedPreferences.Editor writeState = musicPrefs.edit();
        writeState.putInt("check", checkState);
        writeState.apply();
        dataStore.setSoundEnabled(musicEnabled);
    }

    /**
     * CLEAR_TOP with SINGLE_TOP returns to an existing MenuActivity and removes the screens above
     * it, instead of stacking a new menu.
     */
    void goToMenu() {
        startActivity(new Intent(this, MenuActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
        finish();
    }

    public void loadMusicState() {
        int musicState = 0;
        // A failed read leaves musicState at 0, so sound defaults to on.
        try {
            musicState = musicPrefs.getInt("check", 0);
        } catch (Exception ignored) {
        }
        if (musicState == 0) {
            musicEnabled = true;
            Log.v("", "");
        } else {
            musicEnabled = false;
        }
        dataStore.setSoundEnabled(musicEnabled);
    }

    @Override
    public void onBackPressed() {
        goToMenu();
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_wlcategories);
        Application.startTracking("WL Categories");
        backButton = (LinearLayout) findViewById(R.id.btn_back_words);
        recyclerView = (RecyclerView) findViewById(R.id.layout_list);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        new AdBannerLoader(this, (ImageView) findViewById(R.id.image_ad_banner));
        backButton.setOnClickListener(new WLCategoriesClickListener(this));

        // Must be assigned before loadMusicState runs, because that method reads it.
        musicPrefs = getSharedPreferences("Music", Context.MODE_PRIVATE);
        checkState = musicPrefs.getInt("check", 0);
        loadMusicState();
        new LoadCategoriesTask(this).execute();
    }
}
