package com.pellanix.forum.http.bean.forum;

/**
 * The forum server's reply for the report (complaint) options: state "1" is success, msg the text to show.
 */
public class ComplaintBean {

    public String state;
    public String msg;
}
