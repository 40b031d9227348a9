/*
 * Stand-in for the older Umeng share SDK's WeChat handler (com.umeng.socialize.weixin.controller): WeChat is not
 * installed here, so adding it to the SDK offers no WeChat share.
 */
package com.umeng.socialize.weixin.controller;

import android.content.Context;

public class UMWXHandler {
    private final String appId;
    private boolean toCircle;

    public UMWXHandler(Context context, String appId, String appSecret) {
        this.appId = appId;
    }

    public void setToCircle(boolean toCircle) {
        this.toCircle = toCircle;
    }

    public void addToSocialSDK() {
    }
}
