/*
 * RecyclerView decoration that puts a 2 dp gap on every side of each item. It also pads the
 * RecyclerView itself by the same amount, so the outer edges match the gaps between items.
 */
package com.mivorio.dev660614.app708888;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public final class SpacingDecoration extends RecyclerView.ItemDecoration {
    private int spacing;

    public SpacingDecoration(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        // Converts 2 dp to pixels, with the + 0.5 rounding to the nearest pixel. For example,
        // density 2.0 gives 4.5, truncated to 4; density 1.5 gives 3.5, truncated to 3.
        spacing = (int) (2f * density + 0.5);
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view,
                               RecyclerView parent, RecyclerView.State state) {

        // Checking the left padding lets the padding be set only while it differs, rather than on
        // every call.
        if (parent.getPaddingLeft() != spacing) {
            parent.setPadding(spacing, spacing, spacing, spacing);
            // Turning off clipping lets items scroll through the padded area instead of being cut
            // off at it.
            parent.setClipToPadding(false);
        }

        outRect.top = spacing;
        outRect.bottom = spacing;
        outRect.left = spacing;
        outRect.right = spacing;
    }
}
