package com.torvenix.pellanix.forum.bean;

import java.util.List;

/**
 * The forum server's reply for the reward options of a post or comment: state "1" is success, msg the text to show.
 */
public class RewardBean {

    public String state;
    public String msg;
    /** The reply's items; the presenters only ask whether they came, and no file reads one. */
    public List<Object> data;
}
