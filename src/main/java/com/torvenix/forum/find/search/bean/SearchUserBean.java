package com.torvenix.forum.find.search.bean;

/**
 * A user found by the forum search.
 */
public class SearchUserBean {

}
