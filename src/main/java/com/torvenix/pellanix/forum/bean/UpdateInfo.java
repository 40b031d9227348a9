package com.torvenix.pellanix.forum.bean;

/**
 * Posted when the user's profile (nickname, avatar) changed; carries nothing.
 */
public class UpdateInfo {
}
