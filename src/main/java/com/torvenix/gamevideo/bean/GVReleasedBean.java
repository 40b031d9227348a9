package com.torvenix.gamevideo.bean;

/**
 * 我的发布里的一个视频（video/user_release_list）：字段名同视频详情与评论（title、video_url、
 * video_cover_img、comment_num、like_num、create_time）。
 */
public class GVReleasedBean {
    private int id;
    private String title;
    private String video_url;
    private String video_cover_img;
    private int comment_num;
    private int like_num;
    private String create_time;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getVideo_url() { return video_url; }
    public void setVideo_url(String video_url) { this.video_url = video_url; }
    public String getVideo_cover_img() { return video_cover_img; }
    public void setVideo_cover_img(String video_cover_img) { this.video_cover_img = video_cover_img; }
    public int getComment_num() { return comment_num; }
    public void setComment_num(int comment_num) { this.comment_num = comment_num; }
    public int getLike_num() { return like_num; }
    public void setLike_num(int like_num) { this.like_num = like_num; }
    public String getCreate_time() { return create_time; }
    public void setCreate_time(String create_time) { this.create_time = create_time; }
}
