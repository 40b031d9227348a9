package com.torvenix.gamevideo.bean;

/**
 * One video found by the video search.
 */
public class GVSearchVideoBean {

    private int id;
    private String title;
    private String video_cover_img;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getVideo_cover_img() {
        return video_cover_img;
    }
}
