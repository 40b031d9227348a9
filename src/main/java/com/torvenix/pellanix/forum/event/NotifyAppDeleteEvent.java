/*
 * Message object holding one untyped public data value given at construction.
 */
package com.torvenix.pellanix.forum.event;

public class NotifyAppDeleteEvent {
    public Object data;

    public NotifyAppDeleteEvent(Object data) {
        this.data = data;
    }
}
