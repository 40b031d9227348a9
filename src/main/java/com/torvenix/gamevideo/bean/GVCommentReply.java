package com.torvenix.gamevideo.bean;

/**
 * A comment (or a reply to one) under a video: who wrote it, whom it answers, the text, when, and
 * its praise count and whether the user praised it.
 */
public class GVCommentReply {

    private int id;
    private String user_nick;
    private String by_user_nick;
    private String head_url;
    private HeadFrame head_frame;
    private String content;
    private long create_time;
    private int praise_num;
    private String is_praise;

    public int getId() {
        return id;
    }

    public String getUser_nick() {
        return user_nick;
    }

    public String getBy_user_nick() {
        return by_user_nick;
    }

    public String getHead_url() {
        return head_url;
    }

    public HeadFrame getHead_frame() {
        return head_frame;
    }

    public String getContent() {
        return content;
    }

    public long getCreate_time() {
        return create_time;
    }

    public int getPraise_num() {
        return praise_num;
    }

    public void setPraise_num(int praise_num) {
        this.praise_num = praise_num;
    }

    public String getIs_praise() {
        return is_praise;
    }

    public void setIs_praise(String is_praise) {
        this.is_praise = is_praise;
    }

    public static class HeadFrame {

        private String url;

        public String getUrl() {
            return url;
        }
    }
}
