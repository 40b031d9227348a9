package com.torvenix.pellanix.download.event;

/**
 * Posted on EventBus (by ObserverManager, from the engine's events) when a download's progress or state changed; value is the
 * download's AppInfo.
 */
public class ProgressEvent {

    public final Object value;

    public ProgressEvent(Object value) {
        this.value = value;
    }
}
