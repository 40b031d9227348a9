package com.torvenix.downframework.android.interfaces;

/**
 * Owner identifies which item the progress belongs to.
 */
public interface ProgressObserver {
    int getProgress(Object owner);

    void onProgressUpdated(Object owner);
}
