/*
 * Message object holding one untyped public data value given at construction.
 */
package com.torvenix.pellanix.forum.event;

public class NotifyExceptionEvent {
    public Object data;

    public NotifyExceptionEvent(Object data) {
        this.data = data;
    }
}
