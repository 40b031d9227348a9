package com.torvenix.forum.user.bean;

/**
 * The head of a forum user's page.
 */
public class ForumUserData {

}
