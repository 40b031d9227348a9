package com.pellanix.forum.http.bean.forum;

/**
 * The forum server's reply for the home notices of the forum: state "1" is success, msg the text to show.
 */
public class RecommendNotices {

    public String state;
    public String msg;
}
