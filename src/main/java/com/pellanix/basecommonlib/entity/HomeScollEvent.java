package com.pellanix.basecommonlib.entity;

/**
 * Posted on the event bus when a home list scrolls: 1 and 2 tell that the list has left or come
 * back to its top, 3 asks the list to scroll back to the top.
 */
public class HomeScollEvent {
    public int flag;

    public HomeScollEvent(int flag) {
        this.flag = flag;
    }
}
