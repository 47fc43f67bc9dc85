/*
 * Holds the owning WordSearchActivity and a title view that callers assign after construction.
 */
package com.sb.wordlearner;

import com.sb.wordlearner.view.CustomBoldTView;

public class ActivityViewHolder {
	final WordSearchActivity activity;
	protected CustomBoldTView titleView;

	protected ActivityViewHolder(WordSearchActivity activity) {
		this.activity = activity;

	}
}
