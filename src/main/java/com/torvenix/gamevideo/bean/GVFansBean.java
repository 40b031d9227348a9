package com.torvenix.gamevideo.bean;

public class GVFansBean {

    private String user_id;
    private String user_nick;
    private String head_url;
    private Head_frameBean head_frame;
    private String video_num;
    private String like_num;

    public String getUser_id() {
        return user_id;
    }

    public String getUser_nick() {
        return user_nick;
    }

    public String getHead_url() {
        return head_url;
    }

    public Head_frameBean getHead_frame() {
        return head_frame;
    }

    public String getVideo_num() {
        return video_num;
    }

    public String getLike_num() {
        return like_num;
    }

    public static class Head_frameBean {

        private String url;

        public String getUrl() {
            return url;
        }

    }
}
