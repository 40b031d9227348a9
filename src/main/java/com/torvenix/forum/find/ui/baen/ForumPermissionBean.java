package com.torvenix.forum.find.ui.baen;

/**
 * The user's permissions in the forum sections.
 */
public class ForumPermissionBean {

}
