package com.melvoto.weiget.sticky;

import android.graphics.Canvas;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Pins the last header row (rows of the given view type) at or above the first visible row into a
 * {@link StickyHeadContainer}, and lets the next header push it up as it scrolls in.
 */
public class StickyItemDecoration extends RecyclerView.ItemDecoration {

    private final StickyHeadContainer mContainer;
    private final int mStickyType;
    private OnStickyChangeListener mListener;

    public StickyItemDecoration(StickyHeadContainer container, int stickyType) {
        mContainer = container;
        mStickyType = stickyType;
    }

    public void setOnStickyChangeListener(OnStickyChangeListener listener) {
        mListener = listener;
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        if (adapter == null || parent.getChildCount() == 0) {
            return;
        }
        int first = parent.getChildAdapterPosition(parent.getChildAt(0));
        int header = -1;
        for (int i = Math.min(first, adapter.getItemCount() - 1); i >= 0; i--) {
            if (adapter.getItemViewType(i) == mStickyType) {
                header = i;
                break;
            }
        }
        if (header < 0) {
            if (mListener != null) {
                mListener.onInVisible();
            }
            return;
        }
        mContainer.onDataChange(header);
        int offset = 0;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int pos = parent.getChildAdapterPosition(child);
            if (pos > header && adapter.getItemViewType(pos) == mStickyType) {
                if (child.getTop() < mContainer.getHeight()) {
                    offset = child.getTop() - mContainer.getHeight();
                }
                break;
            }
        }
        if (mListener != null) {
            mListener.onScrollable(offset);
        }
    }
}
