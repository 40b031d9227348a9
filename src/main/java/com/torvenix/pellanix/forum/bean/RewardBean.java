package com.torvenix.pellanix.forum.bean;

/**
 * The forum server's reply for the reward options of a post or comment: state "1" is success, msg the text to show.
 */
public class RewardBean {

    public String state;
    public String msg;
}
