// Stand-in for SmartRefreshLayout v1 (com.scwang.smartrefresh), which no registry serves (only the
// v2 packages are): a pull-to-refresh / pull-up-to-load-more host, written from the app's callers.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

/** Refresh and load-more, plus the header's and footer's moves and the state changes. */
public interface OnMultiPurposeListener extends OnRefreshLoadMoreListener {
    void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight);

    void onHeaderFinish(RefreshHeader header, boolean success);

    void onFooterMoving(RefreshFooter footer, boolean isDragging, float percent, int offset, int footerHeight, int maxDragHeight);

    void onFooterFinish(RefreshFooter footer, boolean success);

    void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState);

    /** The header was let go past its trigger height; nothing to do by default. */
    default void onHeaderReleased(RefreshHeader header, int headerHeight, int maxDragHeight) {
    }

    default void onHeaderStartAnimator(RefreshHeader header, int headerHeight, int maxDragHeight) {
    }

    default void onFooterReleased(RefreshFooter footer, int footerHeight, int maxDragHeight) {
    }

    default void onFooterStartAnimator(RefreshFooter footer, int footerHeight, int maxDragHeight) {
    }
}
