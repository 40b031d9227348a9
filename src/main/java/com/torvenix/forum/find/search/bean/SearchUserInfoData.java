package com.torvenix.forum.find.search.bean;

/**
 * The users found by the forum search.
 */
public class SearchUserInfoData {

}
