package com.torvenix.forum.find.search.bean;

/**
 * A video found by the forum search.
 */
public class SearchVideoBean {

}
