package com.pellanix.basecommonlib.utils;

import org.greenrobot.eventbus.EventBus;

/**
 * Registers screens on the app's event bus (greenrobot EventBus). A subscriber that is already
 * registered is not registered twice, and one that is not registered is left alone.
 */
public class EventBusUtils {
    private static final EventBusUtils INSTANCE = new EventBusUtils();

    public static EventBusUtils getInstance() {
        return INSTANCE;
    }

    public void register(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public void unregister(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }
}
