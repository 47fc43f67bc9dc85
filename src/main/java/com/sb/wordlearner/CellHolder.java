/*
 * Pairs a TextView, assigned later by callers, with the LetterAdapter given at construction.
 */
package com.sb.wordlearner;

import android.widget.TextView;

public class CellHolder {
    final LetterAdapter adapter;
    protected TextView textView;

    protected CellHolder(LetterAdapter adapter) {
        this.adapter = adapter;
    }
}
