package com.pellanix.forum.http.bean.forum;

/**
 * The forum server's reply for the full forum list that a post may be moved to: state "1" is success, msg the text to show.
 */
public class ChooseBorads {

    public String state;
    public String msg;
}
