package com.torvenix.gamevideo.bean;

/**
 * The video detail reply; the title badges of its author.
 */
public class GVVideoDetailsBean {

    public static class TitleInfosBean {

        private String url;

        public String getUrl() {
            return url;
        }
    }
}
