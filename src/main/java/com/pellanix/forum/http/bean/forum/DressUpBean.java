package com.pellanix.forum.http.bean.forum;

/**
 * The forum server's reply for the user's dress-up (personality) items: state "1" is success, msg the text to show.
 */
public class DressUpBean {

    public String state;
    public String msg;
}
