package com.torvenix.pellanix.data.events;

/**
 * Posted by a collection list of one type: hide is true when it holds no app, so the screen hides
 * its edit switch for that tab.
 */
public class CollectionEditHideEvent {

    public final boolean hide;
    public final int type;

    public CollectionEditHideEvent(boolean hide, int type) {
        this.hide = hide;
        this.type = type;
    }
}
