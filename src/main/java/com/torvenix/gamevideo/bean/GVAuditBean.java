package com.torvenix.gamevideo.bean;

/**
 * 审核中的一个视频（video/user_examine_list）：标题、封面与提交时间。
 */
public class GVAuditBean {
    private int id;
    private String title;
    private String video_cover_img;
    private String create_time;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getVideo_cover_img() { return video_cover_img; }
    public void setVideo_cover_img(String video_cover_img) { this.video_cover_img = video_cover_img; }
    public String getCreate_time() { return create_time; }
    public void setCreate_time(String create_time) { this.create_time = create_time; }
}
