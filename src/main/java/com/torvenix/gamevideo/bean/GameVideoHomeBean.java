package com.torvenix.gamevideo.bean;

public class GameVideoHomeBean {

    private String video_user_id;
    private int id;
    private String app_id;
    private String video_url;
    private String title;
    private String video_cover_img;
    private String user_nick;
    private int like_num;
    private int comment_num;
    private int shang_num;
    private boolean is_star;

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

    public String getTitle() {
        return title;
    }

    public String getVideo_cover_img() {
        return video_cover_img;
    }

    public String getUser_nick() {
        return user_nick;
    }

    public int getLike_num() {
        return like_num;
    }

    public void setLike_num(int like_num) {
        this.like_num = like_num;
    }

    public int getComment_num() {
        return comment_num;
    }

    public void setComment_num(int comment_num) {
        this.comment_num = comment_num;
    }

    public int getShang_num() {
        return shang_num;
    }

    public void setShang_num(int shang_num) {
        this.shang_num = shang_num;
    }

    public boolean isIs_star() {
        return is_star;
    }

    public void setIs_star(boolean is_star) {
        this.is_star = is_star;
    }
}
