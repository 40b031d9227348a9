package com.pellanix.forum.http.bean.forum;

/**
 * The forum server's reply for the allowed GIF size check: state "1" is success, msg the text to show.
 */
public class CheckGifInfo {

    public String state;
    public String msg;
}
