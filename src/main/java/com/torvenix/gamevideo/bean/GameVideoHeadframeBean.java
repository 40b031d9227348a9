package com.torvenix.gamevideo.bean;

/**
 * A head-frame image shown around a user's avatar.
 */
public class GameVideoHeadframeBean {

    private String url;

    public String getUrl() {
        return url;
    }
}
