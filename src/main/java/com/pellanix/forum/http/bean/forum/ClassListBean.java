package com.pellanix.forum.http.bean.forum;

/**
 * The forum server's reply for a forum's post classes: state "1" is success, msg the text to show.
 */
public class ClassListBean {

    public String state;
    public String msg;
}
