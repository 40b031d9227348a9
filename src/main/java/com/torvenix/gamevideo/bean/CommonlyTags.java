package com.torvenix.gamevideo.bean;

/**
 * A comment tag offered under a video.
 */
public class CommonlyTags {

    private int id;

    public int getId() {
        return id;
    }
}
