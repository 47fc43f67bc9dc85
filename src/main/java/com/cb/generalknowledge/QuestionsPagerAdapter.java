/*
 * Supplies the four tabs of the question list, one QuestionListFragment for each entry of titles.
 * Each page and its title read the static questionGroups at the same position, so questionGroups
 * must hold an ArrayList for indices 0 to 3 before the pager asks for pages.
 */
package com.cb.generalknowledge;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.ArrayList;

public class QuestionsPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {
    String[] titles = {"All ","Attempted Correct ","Attempted Wrong ","Unattempted "};
    final QuestionsListActivity activity;

    public QuestionsPagerAdapter(QuestionsListActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment;
        Bundle args;

        fragment = new QuestionListFragment(activity, (ArrayList) QuestionsListActivity.questionGroups.get(position), position);
        args = new Bundle();
        // The section number also goes into the arguments so that a recreated page can find its
        // group again.
        args.putInt("section_number", position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles show the group size; for example, position 1 with 7 questions reads "Attempted
        // Correct (7)".
        return titles[position]
                + "(" + ((ArrayList)QuestionsListActivity.questionGroups.get(position)).size() + ")";
    }
}
