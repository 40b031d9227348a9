package com.pellanix.forum.event;

/**
 * Posted (sticky) when the points mall's page tells the app through its bridge that something of the
 * given type changed.
 */
public class InformUpdateEvent {
    public final int type;

    public InformUpdateEvent(int type) {
        this.type = type;
    }
}
