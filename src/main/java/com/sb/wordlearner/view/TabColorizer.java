/*
 * Supplies the indicator color to draw for the tab at a given position.
 */
package com.sb.wordlearner.view;

public interface TabColorizer {
int getIndicatorColor(int position);

}
