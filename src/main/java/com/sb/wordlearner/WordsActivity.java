/*
 * Lists the words from GameData.getWords under the current category name, with an ad banner and a
 * back button. The list goes straight into an ArrayAdapter, and WordItemClickListener maps row
 * positions back into GameData's list, so their order must match. Back, from either the button or
 * the system key, finishes this screen.
 */
package com.sb.wordlearner;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.cb.generalknowledge.R;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.sb.drona.apputil.Application;
import com.sb.wordlearner.game.GameData;
import com.sb.wordlearner.media.AdBannerLoader;
import com.sb.wordlearner.view.CustomBoldTView;

import java.util.ArrayList;

public class WordsActivity extends Activity {
	
	protected ListView wordList;
	protected ArrayList words;
	protected ArrayAdapter wordAdapter;
	LinearLayout backButton;
	CustomBoldTView categoryName;
	
	@Override
	public void onBackPressed() {
		finish();
		super.onBackPressed();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.wordsdisplayscreen);
		// Tracking failures are printed and ignored so that the word list still opens.
		try {
			Application.startTracking(GameData.getCategory() + " / WL Practice");
		} catch (Exception e) {
			e.printStackTrace();
		}
		wordList = (ListView) findViewById(R.id.cat_list);
		backButton = (LinearLayout) findViewById(R.id.btn_back_words);
		backButton.setOnClickListener(new WordsBackListener(this));
		new AdBannerLoader(this, (ImageView) findViewById(R.id.image_ad_banner));
		categoryName =(CustomBoldTView) findViewById(R.id.txt_cat_name);
		categoryName.setText(GameData.getCategory());
		words = GameData.getWords();
		
		for (int i=0; i<words.size(); i++){
			words.set(i, words.get(i));
		}
		
		// Each row inflates word_item and puts its word string into the wordname TextView.
		wordAdapter = new ArrayAdapter<String>(this, R.layout.word_item, R.id.wordname, words);
		wordList.setAdapter(wordAdapter);
		wordList.setOnItemClickListener(new WordItemClickListener(this));
	}
	
	@Override
	public void onStart() {
	    super.onStart();
	    GoogleAnalytics.getInstance(this).reportActivityStart(this);
	}

	@Override
	public void onStop() {
	    super.onStop();
	    GoogleAnalytics.getInstance(this).reportActivityStop(this);
	}
}
