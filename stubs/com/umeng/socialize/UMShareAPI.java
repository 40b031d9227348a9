package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Stand-in for the Umeng share SDK (com.umeng.socialize), which no registry serves. No platform client can be reached through it, so every platform reports not installed and
 * a sign-in request reports cancel to its listener.
 */
public class UMShareAPI {
    private static final UMShareAPI INSTANCE = new UMShareAPI();

    /**
     * The served common library (UMConfigure.init) takes a share SDK that declares this field as one of
     * the versions it supports; without it, it warns the user with a toast.
     */
    private static final boolean isZyb = true;

    public static UMShareAPI get(Context context) { return INSTANCE; }

    public boolean isInstall(Activity activity, SHARE_MEDIA platform) { return false; }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        if (listener != null) listener.onCancel(platform, 0);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) { }

    public void release() { }
}
