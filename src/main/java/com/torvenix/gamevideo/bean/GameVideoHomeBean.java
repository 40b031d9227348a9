package com.torvenix.gamevideo.bean;

public class GameVideoHomeBean {

    private String video_user_id;
    private int id;
    private String app_id;
    private String video_url;

    public String getVideo_user_id() {
        return video_user_id;
    }

    public int getId() {
        return id;
    }

    public String getApp_id() {
        return app_id;
    }

    public String getVideo_url() {
        return video_url;
    }

}
