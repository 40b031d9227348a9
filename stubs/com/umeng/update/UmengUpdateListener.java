/*
 * Stand-in for the Umeng auto-update SDK (com.umeng.update), which no registry serves: the listener the app hands it.
 */
package com.umeng.update;

public interface UmengUpdateListener {
    /** updateStatus: 0 a newer version, 1 none, 2 no Wi-Fi, 3 timed out. */
    void onUpdateReturned(int updateStatus, UpdateResponse updateInfo);
}
