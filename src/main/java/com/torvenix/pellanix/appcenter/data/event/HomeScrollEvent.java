package com.torvenix.pellanix.appcenter.data.event;

/**
 * Scroll state of a home page list: flag 1 the list left its top, 2 it reached its top, 3 the
 * page at home tab [index] is asked to scroll back to its top.
 */
public class HomeScrollEvent {
    private final int flag;
    private final int index;

    public HomeScrollEvent(int flag) {
        this(flag, -1);
    }

    public HomeScrollEvent(int flag, int index) {
        this.flag = flag;
        this.index = index;
    }

    public int getFlag() {
        return flag;
    }

    public int getIndex() {
        return index;
    }
}
