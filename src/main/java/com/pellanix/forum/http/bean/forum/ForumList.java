package com.pellanix.forum.http.bean.forum;

/**
 * The forum server's reply for one forum group's forums: state "1" is success, msg the text to show.
 */
public class ForumList {

    public String state;
    public String msg;
}
