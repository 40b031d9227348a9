package com.pellanix.forum.http.bean.forum;

/**
 * The forum server's reply for the recommended posts: state "1" is success, msg the text to show.
 */
public class RecommendPostList {

    public String state;
    public String msg;
}
