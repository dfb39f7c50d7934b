package com.ixretra.life.app.utils;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Spreads a fixed spacing between the columns of a grid and below every row except the last one.
 */
public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int spanCount;
    private int spacingPx;

    public SpacingItemDecoration(int spanCount, int spacingPx) {
        this.spanCount = spanCount;
        this.spacingPx = spacingPx;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        int totalItemCount = state.getItemCount();
        int childAdapterPosition = parent.getChildAdapterPosition(view);
        // This assumes every item takes one span. spanCount must be positive, or the modulo
        // throws.
        int spanIndex = childAdapterPosition % spanCount;

        if (spanIndex != 0) {
            // Each gap is split between the two neighbours and the outer edges get 0. With 3 spans
            // and 30px, the offsets are right 10, then left 20 and right 20, then left 10.
            outRect.left = spacingPx - spanIndex * spacingPx / spanCount;
        }
        if (spanIndex != (spanCount - 1)) {
            outRect.right = (spanIndex + 1) * spacingPx / spanCount;
        }
        // With 7 items and 3 spans, positions 0–5 get bottom spacing and 6 does not. When the
        // count is a multiple of spanCount, the last full row gets none either.
        if (childAdapterPosition < (totalItemCount - 1) / spanCount * spanCount) {
            outRect.bottom = spacingPx;
        }
    }
}
