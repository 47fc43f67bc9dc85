package com.sb.wordlearner;

import android.view.View;

/**
 * Sends a click on the categories screen to the activity's goToMenu.
 */
class WLCategoriesClickListener implements View.OnClickListener {

    final WLCategoriesActivity activity;

    WLCategoriesClickListener(WLCategoriesActivity mActivity) {
        activity = mActivity;

    }

    @Override
    public void onClick(View v) {
        activity.goToMenu();
    }

}
