package com.pellanix.forum.http.bean.forum;

/**
 * One of the user's replies in the forum's "my replies" list.
 */
public class MyReplyItem {
}
