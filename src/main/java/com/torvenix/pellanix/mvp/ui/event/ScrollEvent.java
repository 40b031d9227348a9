package com.torvenix.pellanix.mvp.ui.event;

/**
 * Posted by StickyNavLayout as it scrolls: whether it is back at the top, and the scroll offset.
 */
public class ScrollEvent {
    public final boolean isTop;
    public final int scrollY;

    public ScrollEvent(boolean isTop, int scrollY) {
        this.isTop = isTop;
        this.scrollY = scrollY;
    }
}
