/*
 * Event object that wraps one untyped payload, set once in the constructor.
 */
package com.torvenix.downframework.android.interfaces;

/**
 * 开始下载游戏
 */

public class NotifyAppStartDownEvent {
    public Object payload;

    public NotifyAppStartDownEvent(Object objectl) {
        this.payload = objectl;
    }
}
