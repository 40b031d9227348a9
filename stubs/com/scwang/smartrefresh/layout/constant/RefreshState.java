// Stand-in for SmartRefreshLayout v1 (com.scwang.smartrefresh), which no registry serves (only the
// v2 packages are): a pull-to-refresh / pull-up-to-load-more host, written from the app's callers.
package com.scwang.smartrefresh.layout.constant;

/** Where a refresh host stands: idle, being pulled, refreshing / loading, or finishing. */
public enum RefreshState {
    None(false, false, false, false, false),
    PullDownToRefresh(true, false, true, false, false),
    PullUpToLoad(false, true, true, false, false),
    PullDownCanceled(true, false, false, false, false),
    PullUpCanceled(false, true, false, false, false),
    ReleaseToRefresh(true, false, true, false, false),
    ReleaseToLoad(false, true, true, false, false),
    Refreshing(true, false, false, false, true),
    Loading(false, true, false, false, true),
    RefreshFinish(true, false, false, true, false),
    LoadFinish(false, true, false, true, false);

    public final boolean isHeader;
    public final boolean isFooter;
    public final boolean isDragging;
    public final boolean isFinishing;
    /** Refreshing or loading: the header or footer stands open. */
    public final boolean isOpening;

    RefreshState(boolean isHeader, boolean isFooter, boolean isDragging, boolean isFinishing, boolean isOpening) {
        this.isHeader = isHeader;
        this.isFooter = isFooter;
        this.isDragging = isDragging;
        this.isFinishing = isFinishing;
        this.isOpening = isOpening;
    }
}
