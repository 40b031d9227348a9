package com.fennonor.adapter.decoration;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Even spacing around the tiles of the modifier's grid, from a dimension resource.
 */
public class LauncherItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    public LauncherItemDecoration(Context context, int dimenRes) {
        space = context.getResources().getDimensionPixelSize(dimenRes);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(space / 2, space / 2, space / 2, space / 2);
    }
}
