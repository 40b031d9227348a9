/*
 * Callback with one method, onPointSend, which receives a Context and the AppInfo it concerns.
 */
package com.torvenix.downframework.android.interfaces;

import android.content.Context;

import com.torvenix.downframework.data.entity.AppInfo;

public interface PointSendListener {
    void onPointSend(Context context, AppInfo appInfo);
}
