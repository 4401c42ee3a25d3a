package com.belviria.guoxue.ui.fragment.masterwork;

import android.content.res.Resources;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Leaves a 1dp gap under each cell of the ranking grid.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int space = Math.round(Resources.getSystem().getDisplayMetrics().density);

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.bottom = space;
    }
}
