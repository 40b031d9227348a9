package com.pellanix.forum.http.bean.forum;

/**
 * The forum server's reply for a reward (beans given to a post or comment): state "1" is success, msg the text to show.
 */
public class Rewardinfo {

    public String state;
    public String msg;
}
