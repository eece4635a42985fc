/*
 * Gives every item of a RecyclerView an equal pixel gap on all four sides. The gap size is read
 * once from a dimension resource.
 */
package com.quavavex.baresiko;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.DimenRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Gives every item of a list the same offset on all four sides.
 */
public class ItemOffsetDecoration extends RecyclerView.ItemDecoration {

    private final int mItemOffset;

    public ItemOffsetDecoration(@NonNull Context context, @DimenRes int itemOffsetId) {
        // getDimensionPixelSize turns the dimension into a whole number of pixels.
        mItemOffset = context.getResources().getDimensionPixelSize(itemOffsetId);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Neighbouring items each add their own gap, so an offset of 8px leaves 16px between them.
        outRect.set(mItemOffset, mItemOffset, mItemOffset, mItemOffset);
    }
}
