/*
 * Event object carrying a style id, fixed at construction and exposed by both the field and a
 * getter.
 */
package com.pellanix.forum.eventbus;

public class DressUpEvent {

    public int styleId;//样式Id

    public DressUpEvent(int styleId) {
        this.styleId = styleId;
    }

    public int getStyleId() {
        return styleId;
    }
}
