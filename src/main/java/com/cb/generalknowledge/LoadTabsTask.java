/*
 * Fetches the question groups for QuestionsListActivity in the background, then builds the pager
 * and sliding tabs on the UI thread. The tabs map is created in onPreExecute because
 * doInBackground fills it, and the preload view is hidden whether or not any groups were found.
 */
package com.cb.generalknowledge;

import android.os.AsyncTask;
import android.view.View;

import com.sb.wordlearner.view.SlidingTabLayout;

import java.util.HashMap;

class LoadTabsTask extends AsyncTask<Void, Void, Void> {
    final QuestionsListActivity activity;
    HashMap tabs;

    LoadTabsTask(QuestionsListActivity activity){
        this.activity = activity;
    }

    @Override
    protected Void doInBackground(Void... params) {
        tabs.putAll(activity.loadQuestionGroups());
        return null;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        tabs = new HashMap();
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);

        activity.findViewById(R.id.view_preload).setVisibility(View.GONE);
        // With no groups, the pager gets no adapter and no tabs are set up.
        if (tabs.size() > 0) {
            activity.pagerAdapter = new QuestionsPagerAdapter(activity, activity.getSupportFragmentManager());
            activity.viewPager.setAdapter(activity.pagerAdapter);

            activity.tabLayout = (SlidingTabLayout)activity.findViewById(R.id.sliding_tabs);
            activity.tabLayout.setDistributeEvenly(true);
            activity.tabLayout.setCustomTabColorizer(new AppColorTabColorizer(this));
            activity.tabLayout.setViewPager(activity.viewPager);
        }
    }
}
