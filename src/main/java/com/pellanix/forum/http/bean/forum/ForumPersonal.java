package com.pellanix.forum.http.bean.forum;

/**
 * The forum server's reply for the forum user centre: state "1" is success, msg the text to show,
 * data the signed-in user.
 */
public class ForumPersonal {

    public String state;
    public String msg;
    public ForumPersonalInfo data;
}
