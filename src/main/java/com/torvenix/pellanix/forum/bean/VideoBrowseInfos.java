package com.torvenix.pellanix.forum.bean;

/**
 * The forum server's answer to a browse, collect or play report: state "1" is success, msg the text
 * to show.
 */
public class VideoBrowseInfos {

    public String state;
    public String msg;
}
