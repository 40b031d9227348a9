package com.pellanix.forum.http.bean.forum;

/**
 * The forum server's reply for the user search: state "1" is success, msg the text to show.
 */
public class SearchUserBean {

    public String state;
    public String msg;
}
