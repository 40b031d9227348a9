package com.torvenix.gamevideo.bean;

/**
 * 我的评论列表的一条：评论内容与时间，所评视频的 id 与封面，评论数与点赞数（video/user_comment_list）。
 */
public class GVCommentBean {

    private String video_id;
    private String video_cover_img;
    private String content;
    private String create_time;
    private int comment_num;
    private int like_num;

    public String getVideo_id() {
        return video_id;
    }

    public String getVideo_cover_img() {
        return video_cover_img;
    }

    public String getContent() {
        return content;
    }

    public String getCreate_time() {
        return create_time;
    }

    public int getComment_num() {
        return comment_num;
    }

    public int getLike_num() {
        return like_num;
    }
}
