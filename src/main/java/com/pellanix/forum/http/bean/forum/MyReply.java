package com.pellanix.forum.http.bean.forum;

import java.util.ArrayList;

/**
 * The forum server's reply for the user's replies: state "1" is success, msg the text to show.
 */
public class MyReply {

    public String state;
    public String msg;
    public ArrayList<MyReplyItem> data;
}
