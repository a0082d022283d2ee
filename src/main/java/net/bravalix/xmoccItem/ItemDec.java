/*
 * Item decoration that pads every item by one dimension resource, read once as whole pixels.
 */
package net.bravalix.xmoccItem;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Spaces every item of a row by the same offset on each side.
 */
public class ItemDec extends RecyclerView.ItemDecoration {
    private final int mItemOffset;

    public ItemDec(Context context, int itemOffsetId) {
        mItemOffset = context.getResources().getDimensionPixelSize(itemOffsetId);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Offsets add up per side, so with 8 px the gap between neighbours is 16 px and the first
        // item starts 8 px in.
        outRect.set(mItemOffset, mItemOffset, mItemOffset, mItemOffset);
    }
}
