package com.torvenix.gamevideo.bean;

import java.util.List;

/**
 * The video detail reply: the video (address, cover, title), its author with the author's title
 * badges, and its comment count.
 */
public class GVVideoDetailsBean {

    private int id;
    private String title;
    private String video_url;
    private String video_cover_img;
    private String user_nick;
    private String head_url;
    private int comment_num;
    private List<TitleInfosBean> title_infos;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getVideo_url() {
        return video_url;
    }

    public String getVideo_cover_img() {
        return video_cover_img;
    }

    public String getUser_nick() {
        return user_nick;
    }

    public String getHead_url() {
        return head_url;
    }

    public int getComment_num() {
        return comment_num;
    }

    public List<TitleInfosBean> getTitle_infos() {
        return title_infos;
    }

    public static class TitleInfosBean {

        private String url;

        public String getUrl() {
            return url;
        }
    }
}
