package com.torvenix.pellanix.mvp.ui.event;

/**
 * Told when a StickyNavLayout has scrolled to the end of its content.
 */
public interface OnScrollBottomListener {
    void onScrollBottom();
}
