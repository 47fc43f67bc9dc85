/*
 * Adapter that builds one list_item row per cursor record, showing the cursor's second column
 * (index 1) after a leading space. getView moves the cursor to the requested position before
 * reading, so the cursor's position follows whichever row was built last.
 */
package com.sb.drona.profile;

import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.cb.generalknowledge.R;
import com.sb.wordlearner.view.CustomBoldTView;

public class ListItemAdapter extends BaseAdapter {

    final MessagesFragment fragment;
    Cursor cursor;

    ListItemAdapter(MessagesFragment fragment, Cursor c){
        super();
        this.fragment = fragment;
        cursor = c;
        cursor.moveToFirst();
    }

    @Override
    public int getCount() {
        return cursor.getCount();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids match records only while the cursor keeps its
        // order.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = fragment.getActivity().getLayoutInflater().inflate(R.layout.list_item, null);
        CustomBoldTView textView = (CustomBoldTView) v.findViewById(R.id.lblListItem);
        cursor.moveToPosition(position);
        textView.setText(" " + cursor.getString(1));
        return v;
    }
}
