package com.torvenix.pellanix.forum.bean;

import com.pellanix.forum.http.bean.forum.ForumImage;

import java.util.ArrayList;
import java.io.Serializable;
import java.util.List;

public class TopicInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    public String syvimex_user_id;
    public String follow_state;
    public String top_state;
    public String essence_state;
    public String selected_state;
    public String b_forum_id;
    public String b_forum_name;
    public String post_content;
    public String user_state;
    public String id;
    public String collection;
    public String post_name;
    public String share_url;
    public ArrayList<ForumImage> list_b_img;
    public String post_content_introduction;
    public List<List_b_appBean> list_b_app;
    public String audit_state;
    public String lock_state;
    public int upvote_num;
    public String comment_num;
    public String user_nick;
    public String create_time;
    public String new_head_url;
    public User_head_frameBean user_head_frame;
    public int syvimex_dou_num;
    public List<List_b_videoBean> list_b_video;
    public String upvote_state;
    public String browse_num;
    public int video_play_num;
    public String list_title_img;

    public ArrayList<ForumImage> getList_b_img() {
        return list_b_img;
    }


    public static class User_head_frameBean implements Serializable {
        private static final long serialVersionUID = 1L;

        public String url;
    }

    public static class List_b_appBean implements Serializable {
        private static final long serialVersionUID = 1L;

        public String name;
    }

    public static class List_b_videoBean implements Serializable {
        private static final long serialVersionUID = 1L;

        public String b_video_url;
        public String b_img_url;
    }
}
