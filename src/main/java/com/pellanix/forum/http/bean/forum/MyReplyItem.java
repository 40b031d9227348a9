package com.pellanix.forum.http.bean.forum;

/**
 * One of the user's replies in the forum's "my replies" list: its text and the topic it answers
 * (the names the reply request sends them under, content and post_id).
 */
public class MyReplyItem {
    public String post_id;
    public String content;
}
