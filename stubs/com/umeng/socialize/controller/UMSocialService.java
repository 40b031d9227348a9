/*
 * Stand-in for the older Umeng share SDK's share service (com.umeng.socialize.controller), which no registry serves:
 * the members the older share screens call. It keeps the platforms, their order, the text to share and the post
 * listeners; no platform is installed, so nothing is posted and no listener hears of a share.
 */
package com.umeng.socialize.controller;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.listener.SocializeListeners;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class UMSocialService {

    /** The platforms a share offers, in the order it shows them. */
    public static class SocializeConfig {
        private final List<SHARE_MEDIA> platforms = new ArrayList<SHARE_MEDIA>();
        private final List<SHARE_MEDIA> order = new ArrayList<SHARE_MEDIA>();

        public void setPlatforms(SHARE_MEDIA... media) {
            platforms.clear();
            platforms.addAll(Arrays.asList(media));
        }

        public void setPlatformOrder(SHARE_MEDIA... media) {
            order.clear();
            order.addAll(Arrays.asList(media));
        }
    }

    private final SocializeConfig config = new SocializeConfig();
    private final List<SocializeListeners.SnsPostListener> listeners = new ArrayList<SocializeListeners.SnsPostListener>();
    private String shareContent;

    public SocializeConfig getConfig() {
        return config;
    }

    public void setShareContent(String content) {
        shareContent = content;
    }

    /** Opens the share panel; no platform is installed here, so no panel shows and nothing is posted. */
    public void openShare(Activity activity, boolean forceLogin) {
    }

    public void registerListener(SocializeListeners.SnsPostListener listener) {
        listeners.add(listener);
    }

    public void unregisterListener(SocializeListeners.SnsPostListener listener) {
        listeners.remove(listener);
    }
}
