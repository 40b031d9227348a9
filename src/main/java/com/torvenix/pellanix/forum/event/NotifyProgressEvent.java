/*
 * Message object holding one untyped public data value given at construction.
 */
package com.torvenix.pellanix.forum.event;

public class NotifyProgressEvent {
    public Object data;

    public NotifyProgressEvent(Object data) {
        this.data = data;
    }
}
