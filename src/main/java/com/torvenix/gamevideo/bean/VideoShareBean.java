package com.torvenix.gamevideo.bean;

public class VideoShareBean {

    private String id;
    private String title;
    private String content;
    private String image_url;
    private String share_url;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getImage_url() {
        return image_url;
    }

    public String getShare_url() {
        return share_url;
    }

}
