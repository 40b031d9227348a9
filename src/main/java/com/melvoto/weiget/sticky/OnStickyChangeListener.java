package com.melvoto.weiget.sticky;

/**
 * Told by {@link StickyItemDecoration} whether a header is pinned and how far the next header
 * pushes it up.
 */
public interface OnStickyChangeListener {

    /** A header is pinned; offset (0 or below) is how far the next header pushes it up. */
    void onScrollable(int offset);

    /** No header stands above the first visible row. */
    void onInVisible();
}
