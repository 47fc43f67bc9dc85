/*
 * Shows the quiz categories for the menu entry chosen on the home screen, reading HomeFragment's
 * static selectedMenuId and selectedMenuName. onCreate sets up a vertical RecyclerView, an ad
 * banner and a back button. It picks an icon array by menu id, then either starts
 * LoadCategoriesTask or, when no menu name is set, goes back to MenuActivity. Going back always
 * restarts MenuActivity with clear-top and single-top flags and finishes this screen.
 */
package com.cb.generalknowledge;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.sb.drona.apputil.Application;
import com.sb.drona.profile.HomeFragment;
import com.sb.wordlearner.media.AdBannerLoader;
import com.sb.wordlearner.view.CustomBoldTView;

public class CategoriesActivity extends android.support.v7.app.AppCompatActivity{

	RecyclerView recyclerView;
	LinearLayoutManager layoutManager;
	
	Integer[] categoryIcons;
	QuizDatabaseHelper databaseHelper;
	
	CustomBoldTView titleView;

	//Shared Preferences
	SharedPreferences prefs;
	SharedPreferences.Editor prefsEditor;

	@Override
	public void onBackPressed() {
		// Clear-top with single-top reuses an existing MenuActivity in the task and removes the
		// activities above it, instead of stacking a new copy.
		startActivity(new Intent(this, MenuActivity.class)
							.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
							Intent.FLAG_ACTIVITY_SINGLE_TOP));
		finish();
		super.onBackPressed();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		Application.startTracking(HomeFragment.selectedMenuName);
		// SHARED PREFERENCES
		prefs = getPreferences(MODE_PRIVATE);

		// CATEGORIES LIST
		recyclerView = (RecyclerView) findViewById(R.id.layout_list);
		layoutManager = new LinearLayoutManager(this);
		recyclerView.setLayoutManager(layoutManager);
		
		new AdBannerLoader(this, (ImageView) findViewById(R.id.image_ad_banner));

		// SELECT CATEGORY ICONS AS PER MENU SELECTED
		if (HomeFragment.selectedMenuId == 5) {
			categoryIcons = new Integer[] {
					R.mipmap.fill_in_the_blanks,
					R.mipmap.spellings_inappropriate,
					R.mipmap.spotting_errors, R.mipmap.sentence_improvement,
					R.mipmap.sentence_correction };
		} else if (HomeFragment.selectedMenuId == 8) {
			categoryIcons = new Integer[] {
					R.mipmap.national,
					R.mipmap.international,
					R.mipmap.personolities,
					R.mipmap.award_reward,
					R.mipmap.sports,
					R.mipmap.business_econamy,
					R.mipmap.political,
					R.mipmap.science_technology
					};
		} else {
			categoryIcons = new Integer[] { 
					R.mipmap.books_authors,
					R.mipmap.business_econamy,
					R.mipmap.computer_it,
					R.mipmap.discoveries_inventions,
					R.mipmap.general_science,
					R.mipmap.geography,
					R.mipmap.history,
					R.mipmap.international,
					R.mipmap.national,
					R.mipmap.polity_constitution,
					R.mipmap.sports,
					R.mipmap.days_dates,
					R.mipmap.arts,
					R.mipmap.award_reward,
					R.mipmap.science_technology,
					R.mipmap.defence
					};
		}

		//BACK BUTTON
        findViewById(R.id.btn_left).setOnClickListener(new CategoriesBackListener(this));
		//MENU TEXT
		titleView = (CustomBoldTView) findViewById(R.id.textView1);
		
		//LOAD CATEGORIES
        if(HomeFragment.selectedMenuName==null ||HomeFragment.selectedMenuName.contentEquals("")) {
            this.onBackPressed();
        } else{
            // The title is set before LoadCategoriesTask starts, so it shows while the categories
            // load.
            titleView.setText(HomeFragment.selectedMenuName);
            new LoadCategoriesTask(this).execute();
        }
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(databaseHelper!=null)
			databaseHelper = null;
	}
}
