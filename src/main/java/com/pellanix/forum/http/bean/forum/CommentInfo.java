package com.pellanix.forum.http.bean.forum;

/**
 * The forum server's reply for one comment with its details: state "1" is success, msg the text to show.
 */
public class CommentInfo {

    public String state;
    public String msg;
}
