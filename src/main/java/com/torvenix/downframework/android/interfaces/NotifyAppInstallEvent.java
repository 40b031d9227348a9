/*
 * Event object that wraps one untyped payload, set once in the constructor.
 */
package com.torvenix.downframework.android.interfaces;

/**
 * 应用安装或打开主界面之后，通知外层页面更新各自状态。
 */

public class NotifyAppInstallEvent {
    public Object payload;

    public NotifyAppInstallEvent(Object objectl) {
        this.payload = objectl;
    }
}
