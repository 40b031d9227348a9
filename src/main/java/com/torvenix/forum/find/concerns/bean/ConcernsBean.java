package com.torvenix.forum.find.concerns.bean;

/**
 * A post of the followed users' feed.
 */
public class ConcernsBean {

}
