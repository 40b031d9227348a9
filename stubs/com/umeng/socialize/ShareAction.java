package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * Stand-in for the Umeng share SDK (com.umeng.socialize), which no registry serves. It keeps what the app sets; share() and open() reach no platform and report cancel to the
 * callback (for the chosen platform, or the first one offered).
 */
public class ShareAction {
    private SHARE_MEDIA platform;
    private SHARE_MEDIA[] displayList = new SHARE_MEDIA[0];
    private UMShareListener callback;

    public ShareAction(Activity activity) { }

    public ShareAction setPlatform(SHARE_MEDIA platform) { this.platform = platform; return this; }

    public ShareAction setDisplayList(SHARE_MEDIA... list) { this.displayList = list; return this; }

    public ShareAction withMedia(UMWeb web) { return this; }

    public ShareAction withMedia(UMImage image) { return this; }

    public ShareAction withText(String text) { return this; }

    public ShareAction withTitle(String title) { return this; }

    public ShareAction withTargetUrl(String url) { return this; }

    public ShareAction withFollow(String follow) { return this; }

    public ShareAction setCallback(UMShareListener callback) { this.callback = callback; return this; }

    public void share() {
        if (callback != null) callback.onCancel(platform);
    }

    public void open() {
        if (callback != null) callback.onCancel(platform != null ? platform : displayList.length > 0 ? displayList[0] : null);
    }
}
