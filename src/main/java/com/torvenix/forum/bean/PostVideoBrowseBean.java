package com.torvenix.forum.bean;

/**
 * The forum server's answer to a post-video play-time report.
 */
public class PostVideoBrowseBean {

}
