/*
 * Gives every RecyclerView item the same gap on all four sides. The size in pixels is passed in
 * directly or read from a dimension resource.
 */
package com.sb.wordlearner.view;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int spacing;

    public SpacingItemDecoration(int spacing) {

        this.spacing = spacing;
    }

    public SpacingItemDecoration(Context context, int spacingResId) {
        // getDimensionPixelSize converts the resource to whole pixels, so 8dp at density 2 becomes
        // 16.
        this(context.getResources().getDimensionPixelSize(spacingResId));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        
        // This overwrites the zeroed rect from the super call. Two adjacent items end up 2*spacing
        // apart.
        outRect.set(spacing,spacing,spacing,spacing);
    }
}
