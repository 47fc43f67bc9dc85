/*
 * Builds the home list from the menu table plus two fixed entries and sends a tap to the matching
 * screen. onCreateView reads the rows into menuIds and menuNames in the order they are shown.
 * onItemClick maps a position back through those lists; positions past the menus mean the quiz,
 * then the word learner.
 */
package com.sb.drona.profile;

import android.app.Fragment;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.cb.generalknowledge.CategoriesActivity;
import com.cb.generalknowledge.QuizActivity;
import com.cb.generalknowledge.QuizDatabaseHelper;
import com.cb.generalknowledge.R;
import com.sb.drona.apputil.Application;
import com.sb.wordlearner.WLCategoriesActivity;

import java.util.ArrayList;

/**
 * Home page: the content menus stored in the database, then the quiz and the word learner. A
 * content menu is remembered in selectedMenuId and selectedMenuName for CategoriesActivity.
 */
public class HomeFragment extends Fragment implements AdapterView.OnItemClickListener {
    /**
     * Static so CategoriesActivity can read the chosen menu once it starts; written just before
     * that start.
     */
    public static int selectedMenuId;
    public static String selectedMenuName;
    final ArrayList<Integer> menuIds = new ArrayList<>();
    final ArrayList<String> menuNames = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Application.trackScreen("Home");
        View rootView = inflater.inflate(R.layout.fragment_home, container, false);
        QuizDatabaseHelper database = new QuizDatabaseHelper(getActivity());
        // Ordered by menu_id so the list order, and so each position, stays the same between
        // openings.
        Cursor cursor = database.rawQuery("SELECT * FROM menu ORDER BY menu_id");
        while (cursor.moveToNext()) {
            menuIds.add(cursor.getInt(cursor.getColumnIndex("menu_id")));
            menuNames.add(cursor.getString(cursor.getColumnIndex("menu_name")));
        }
        cursor.close();
        // Everything needed is copied into the lists, so the cursor and database are closed before
        // the view is shown.
        database.closeDatabase();
        // Menu names come first, then the two fixed entries. With three menus, positions 0 to 2
        // are menus, 3 the quiz and 4 the word learner.
        ArrayList<String> items = new ArrayList<>(menuNames);
        items.add(getString(R.string.menu_quiz));
        items.add(getString(R.string.menu_word_learner));
        ListView list = (ListView) rootView.findViewById(R.id.list_menu);
        list.setAdapter(new ArrayAdapter<>(getActivity(), R.layout.word_item, R.id.wordname, items));
        list.setOnItemClickListener(this);
        return rootView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Continuing the example, position 3 equals menuIds.size() and opens the quiz, and 4 falls
        // through to the word learner.
        if (position < menuIds.size()) {
            selectedMenuId = menuIds.get(position);
            selectedMenuName = menuNames.get(position);
            startActivity(new Intent(getActivity(), CategoriesActivity.class));
        } else if (position == menuIds.size()) {
            startActivity(new Intent(getActivity(), QuizActivity.class));
        } else {
            startActivity(new Intent(getActivity(), WLCategoriesActivity.class));
        }
    }
}
