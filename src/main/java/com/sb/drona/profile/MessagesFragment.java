/*
 * Lists the stored messages through a cursor that stays open as long as the view. It is opened in
 * onCreateView, handed to ListItemAdapter and closed in onDestroyView.
 */
package com.sb.drona.profile;

import android.app.Fragment;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.cb.generalknowledge.QuizDatabaseHelper;
import com.cb.generalknowledge.R;
import com.sb.drona.apputil.Application;

/**
 * Messages page: the stored messages, newest first.
 */
public class MessagesFragment extends Fragment {
    /**
     * Kept as a field so onDestroyView can close the same cursor the adapter reads.
     */
    Cursor cursor;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Application.trackScreen("Messages");
        View rootView = inflater.inflate(R.layout.fragment_messages, container, false);
        cursor = new QuizDatabaseHelper(getActivity()).rawQuery("SELECT * FROM messages ORDER BY _id DESC");
        ((ListView) rootView.findViewById(R.id.list_messages)).setAdapter(new ListItemAdapter(this, cursor));
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Closed only when the view goes, because the list reads rows from it while scrolling.
        cursor.close();
        super.onDestroyView();
    }
}
