/*
 * Click handler for the categories screen that hands the click to CategoriesActivity's standard
 * back-press handling.
 */
package com.cb.generalknowledge;

import android.view.View;

class CategoriesBackListener implements View.OnClickListener {
    final CategoriesActivity activity;

    CategoriesBackListener(CategoriesActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
