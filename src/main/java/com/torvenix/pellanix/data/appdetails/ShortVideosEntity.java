package com.torvenix.pellanix.data.appdetails;

public class ShortVideosEntity {

    private String videoCoverImg;
    private String title;
    private String width;
    private String height;
    private String id;
    private String videoUrl;

    public String getVideoCoverImg() {
        return videoCoverImg;
    }

    public String getTitle() {
        return title;
    }

    public String getWidth() {
        return width;
    }

    public String getHeight() {
        return height;
    }

    public String getId() {
        return id;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

}
