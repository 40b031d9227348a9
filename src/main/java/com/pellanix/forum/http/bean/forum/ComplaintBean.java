package com.pellanix.forum.http.bean.forum;

import java.util.List;

/**
 * The forum server's reply for the report (complaint) options: state "1" is success, msg the text to show.
 */
public class ComplaintBean {

    public String state;
    public String msg;
    /** The reply's items; the presenters only ask whether they came, and no file reads one. */
    public List<Object> data;
}
