package com.pellanix.forum.http.bean.forum;

/**
 * The forum server's reply for the forum user centre: state "1" is success, msg the text to show.
 */
public class ForumPersonal {

    public String state;
    public String msg;
}
