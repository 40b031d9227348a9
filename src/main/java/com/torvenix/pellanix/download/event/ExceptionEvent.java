package com.torvenix.pellanix.download.event;

/**
 * Posted on EventBus (by ObserverManager, from the engine's events) when a download stopped on an error or a cancel; value is the
 * download's AppInfo.
 */
public class ExceptionEvent {

    public final Object value;

    public ExceptionEvent(Object value) {
        this.value = value;
    }
}
