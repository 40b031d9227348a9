/*
 * Observer with two methods: one returns an int progress for an owner object, and the other
 * reports a failure for that owner.
 */
package com.torvenix.downframework.android.interfaces;

public interface ProgressObserver {
    int updateProgress(Object owner);

    void handleExcption(Object owner);
}
