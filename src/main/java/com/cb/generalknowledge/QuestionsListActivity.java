/*
 * Lists a category's questions on a tabbed pager, grouped by their IsAnswered value. onCreate sets
 * the layout, the ad banner, the home button and the title from the static
 * QuestionsActivity.quizTitle, then starts LoadTabsTask. loadQuestionGroups reads the rows for
 * QuestionsActivity.categoryId into the static questionGroups map keyed 0 to 3. Either method
 * creates the database helper on first use, and onDestroy closes it.
 */
package com.cb.generalknowledge;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.Toast;

import com.cb.gk.data.DeviceData;
import com.sb.wordlearner.media.AdBannerLoader;
import com.sb.wordlearner.view.CustomBoldTView;
import com.sb.wordlearner.view.SlidingTabLayout;

import java.util.ArrayList;
import java.util.HashMap;

public class QuestionsListActivity extends android.support.v4.app.FragmentActivity {
    /**
     * Static map from group key 0 to 3 to lists of DeviceData; each loadQuestionGroups call
     * assigns it a new empty map first, so it stays empty when that call returns null.
     */
    static HashMap questionGroups;
    ViewPager viewPager;
    QuestionsPagerAdapter pagerAdapter;
    SlidingTabLayout tabLayout;
    CustomBoldTView listNameText;
    QuizDatabaseHelper databaseHelper;
    ImageView emptyView;

    /**
     * Groups the category's questions by IsAnswered: 1 and 2 get their own lists, every other
     * value goes to group 3, and all go to group 0. One call at a time: a recreated page calls it
     * on the main thread while LoadTabsTask may call it in the background.
     */
    final synchronized HashMap loadQuestionGroups() {
        Cursor cursor = null;
        if (this.databaseHelper == null) {
            this.databaseHelper = new QuizDatabaseHelper(this);
        }

        cursor = this.databaseHelper.getActiveRowsByCategory("questions_all", QuestionsActivity.categoryId);

        cursor.moveToFirst();
        ArrayList q1 = new ArrayList();
        ArrayList q2 = new ArrayList();
        ArrayList q3 = new ArrayList();
        ArrayList qall = new ArrayList();
        questionGroups = new HashMap();

        try {
            // Probes the first row's IsAnswered: a missing column gives index -1 and an
            // IllegalStateException, while an empty category has no first row, so the
            // RuntimeException branch returns null.
            cursor.getInt(cursor.getColumnIndex("IsAnswered"));
        } catch (IllegalStateException e) {
            // Older databases lack the IsAnswered column; add it and reload
            cursor.close();
            this.databaseHelper.executeSql("alter table questions_all add column IsAnswered int default 0");
            // The retry rereads the rows with the new column; synchronized is reentrant, so the
            // recursive call does not block on its own lock.
            return loadQuestionGroups();
        } catch (RuntimeException e) {
            cursor.close();
            return null;
        }

        for (int i = 0; i < cursor.getCount(); i++) {
            DeviceData temp_data = new DeviceData();

            temp_data.setDeviceId(cursor.getString(cursor.getColumnIndex("Question")));
            temp_data.setRetryCount(cursor.getInt(cursor.getColumnIndex("QuestionID")));

            // Uses the untrimmed length, so short text padded with spaces, such as "  ab  " (6
            // characters), is kept here.
            if(temp_data.getDeviceId().length() > 4) {

                switch (cursor.getInt(cursor.getColumnIndex("IsAnswered"))) {
                    case 1:
                        q1.add(temp_data);
                        break;
                    case 2:
                        q2.add(temp_data);
                        break;
                    default:
                        q3.add(temp_data);
                        break;
                }

                // Every kept question also joins the all-questions list, so group 0 holds as many
                // entries as groups 1 to 3 together.
                qall.add(temp_data);
            }

            cursor.moveToNext();
        }

        cursor.close();
        questionGroups.put(0, qall);
        questionGroups.put(1, q1);
        questionGroups.put(2, q2);
        questionGroups.put(3, q3);

        return questionGroups;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
        } catch (Exception e) {
            finish();
        }

        setContentView(R.layout.activity_questions_list);

        this.viewPager = (ViewPager) findViewById(R.id.qtns_list_pager);

        new AdBannerLoader(this, (ImageView) findViewById(R.id.image_ad_banner));

        findViewById(R.id.btn_home).setOnClickListener(new QuestionsListBackListener(this));

        this.listNameText = (CustomBoldTView) findViewById(R.id.qtns_list_name);
        this.listNameText.setText(QuestionsActivity.quizTitle);

        try {
            if (this.databaseHelper == null) {
                this.databaseHelper = new QuizDatabaseHelper(this);
            }

            new LoadTabsTask(this).execute();
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), "Some thing went wrong. Please try later", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Closes the database only when a helper was created.
        if (this.databaseHelper != null) {
            this.databaseHelper.closeDatabase();
        }
        super.onDestroy();
    }
}
