package com.torvenix.forum.user.reply.bean;

/**
 * One of the user's replies.
 */
public class ReplyBean {

}
