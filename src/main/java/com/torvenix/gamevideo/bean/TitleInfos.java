package com.torvenix.gamevideo.bean;

/**
 * A title badge image shown beside a user's name.
 */
public class TitleInfos {

    private String url;

    public String getUrl() {
        return url;
    }
}
