/*
 * Gives every sliding tab the same indicator colour, the app colour read from the activity held by
 * the owning LoadTabsTask.
 */
package com.cb.generalknowledge;

class AppColorTabColorizer implements com.sb.wordlearner.view.TabColorizer {
    final LoadTabsTask task;

    AppColorTabColorizer(LoadTabsTask task){
        this.task = task;
    }

    @Override
    public int getIndicatorColor(int position) {
        return task.activity.getResources().getColor(R.color.app_color);
    }
}
