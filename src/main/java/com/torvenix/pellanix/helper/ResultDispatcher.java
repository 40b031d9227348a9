package com.torvenix.pellanix.helper;

import com.torvenix.pellanix.data.events.DataObjectEvent;
import com.torvenix.pellanix.data.model.Message;

import org.greenrobot.eventbus.EventBus;

/**
 * Turns the answer of an account request into a DataObjectEvent of that request's type: the
 * server's status and msg when a body came back, -1 for an answer without a body, 2 when the
 * request failed.
 */
public final class ResultDispatcher {

    private ResultDispatcher() {
    }

    public static void dispatch(boolean requestSuccess, Message body, EventBus bus, int type) {
        if (body != null) {
            bus.post(new DataObjectEvent(body.getStatus(), body.getMsg(), type));
        } else {
            bus.post(new DataObjectEvent(requestSuccess ? -1 : 2, null, type));
        }
    }
}
