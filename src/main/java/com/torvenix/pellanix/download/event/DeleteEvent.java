package com.torvenix.pellanix.download.event;

/**
 * Posted on EventBus (by ObserverManager, from the engine's events) when a downloaded app was deleted; value is the
 * download's AppInfo.
 */
public class DeleteEvent {

    public final Object value;

    public DeleteEvent(Object value) {
        this.value = value;
    }
}
