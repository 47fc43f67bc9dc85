/*
 * Feeds the activity's gridLetters list to a grid, one letter cell per entry. Each cell view keeps
 * a CellHolder as its tag, so a recycled view can be reused without looking up its text view
 * again.
 */
package com.sb.wordlearner;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.cb.generalknowledge.R;
import com.sb.wordlearner.view.CustomBoldSquareTextChar;

class LetterAdapter extends BaseAdapter {
	final WordSearchActivity activity;

	LetterAdapter(final WordSearchActivity activity) {
		this.activity = activity;

	}

	@Override
	public int getCount() {
		// The count is read from gridLetters on every call, so it always matches the list's
		// current size.
		return activity.gridLetters.size();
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
	public View getView(int position, View view, ViewGroup parent) {
		CellHolder cellHolder = null;
		View cellView = view;
		LayoutInflater inflater = activity.getLayoutInflater();
		// A new cell is inflated only when no recycled view is passed in; otherwise the holder
		// stored in the tag supplies the text view.
		if (view == null) {
			cellView = inflater.inflate(R.layout.printletter, null);
			cellHolder = new CellHolder(this);
			cellHolder.textView = (CustomBoldSquareTextChar) cellView
					.findViewById(R.id.text);
			cellView.setTag(cellHolder);
		} else {
			cellHolder = (CellHolder) cellView.getTag();
		}

		// The entry is cast to CharSequence, so every gridLetters item must be a String or another
		// CharSequence.
		cellHolder.textView.setText((CharSequence) activity.gridLetters.get(position));
		return cellView;
	}

}
