/*
 * ListView adapter for the word table of a word-search level, with one row per entry in the
 * activity's completedWords. Views are reused through an ActivityViewHolder kept in the view's
 * tag. Each row also gets a WordClickListener for its position. WordSearchTouchListener strikes
 * rows through by child index when a word is found.
 */
package com.sb.wordlearner;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.cb.generalknowledge.R;
import com.sb.wordlearner.view.CustomBoldTView;

public class WordAdapter extends BaseAdapter {

    final WordSearchActivity activity;

    protected WordAdapter(WordSearchActivity mActivity) {
        activity = mActivity;
    }

    @Override
    public int getCount() {
        return activity.completedWords.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ActivityViewHolder holder;

        // A new view is inflated and given a holder only when there is no view to reuse; otherwise
        // the holder comes back from the tag.
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.displayingwordstextview, null);
            holder = new ActivityViewHolder(activity);
            holder.titleView = (CustomBoldTView) convertView.findViewById(R.id.textid);
            convertView.setTag(holder);
        } else {
            holder = (ActivityViewHolder) convertView.getTag();
        }
        holder.titleView.setText((String) activity.completedWords.get(position));
        // The listener is replaced on each call because a reused view may now show another
        // position.
        convertView.setOnClickListener(new WordClickListener(this, position));
        return convertView;
    }

}
