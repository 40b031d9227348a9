package com.torvenix.download.observer;

import android.content.Context;

import com.torvenix.pellanix.download.event.DeleteEvent;
import com.torvenix.pellanix.download.event.ExceptionEvent;
import com.torvenix.pellanix.download.event.ProgressEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import event.AppDeleteEvent;
import event.AppInfoEvent;

/**
 * Relays the download engine's events to the observer pages while at least one observes: a
 * progress event as ProgressEvent, a stop on an error or cancel (AppInfoEvent) as ExceptionEvent,
 * a deleted app (AppDeleteEvent) as DeleteEvent.
 */
public class ObserverManager {

    private static final ObserverManager instance = new ObserverManager();

    private int observers;

    public static ObserverManager getInstance() {
        return instance;
    }

    public synchronized void observe(Context context) {
        if (observers++ == 0 && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public synchronized void stopObserve() {
        if (observers > 0 && --observers == 0) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe
    public void onEvent(event.ProgressEvent event) {
        EventBus.getDefault().post(new ProgressEvent(event.data));
    }

    @Subscribe
    public void onEvent(AppInfoEvent event) {
        EventBus.getDefault().post(new ExceptionEvent(event.data));
    }

    @Subscribe
    public void onEvent(AppDeleteEvent event) {
        EventBus.getDefault().post(new DeleteEvent(event.data));
    }
}
