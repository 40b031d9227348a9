/*
 * Creates one shared UploadEventSubscriber on the first start and registers it. pauseUpdate
 * unregisters the subscriber without discarding it, so a later startUpdate registers the same
 * instance again.
 */
package com.torvenix.upcloud.utils.appup;

public final class AppUpdateManager {

    public static final AppUpdateManager instance = new AppUpdateManager();

    /**
     * Static, so every caller shares the same subscriber.
     */
    public static UploadEventSubscriber updater;

    public final void init() {
        startUpdate();
    }

    public final void startUpdate() {
        if (updater == null) {
            updater = new UploadEventSubscriber();
        }
        if (updater != null) {
            updater.register();
        }
    }

    public final void pauseUpdate() {
        if (updater != null) {
            updater.unregister();
        }
    }
}
