// Stand-in for SmartRefreshLayout v1 (com.scwang.smartrefresh), which no registry serves (only the
// v2 packages are): a pull-to-refresh / pull-up-to-load-more host, written from the app's callers.
package com.scwang.smartrefresh.layout.constant;

/** Where a refresh host stands: idle, being pulled, refreshing / loading, or finishing. */
public enum RefreshState {
    None(false, false, false, false),
    PullDownToRefresh(true, false, true, false),
    PullUpToLoad(false, true, true, false),
    PullDownCanceled(true, false, false, false),
    PullUpCanceled(false, true, false, false),
    ReleaseToRefresh(true, false, true, false),
    ReleaseToLoad(false, true, true, false),
    Refreshing(true, false, false, false),
    Loading(false, true, false, false),
    RefreshFinish(true, false, false, true),
    LoadFinish(false, true, false, true);

    public final boolean isHeader;
    public final boolean isFooter;
    public final boolean isDragging;
    public final boolean isFinishing;

    RefreshState(boolean isHeader, boolean isFooter, boolean isDragging, boolean isFinishing) {
        this.isHeader = isHeader;
        this.isFooter = isFooter;
        this.isDragging = isDragging;
        this.isFinishing = isFinishing;
    }
}
