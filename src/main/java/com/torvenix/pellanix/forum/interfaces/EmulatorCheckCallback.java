/*
 * Callback that receives the outcome of an emulator check as one string.
 */
package com.torvenix.pellanix.forum.interfaces;

public interface EmulatorCheckCallback {

    void onEmulatorCheckResult(String result);
}
