package com.torvenix.forum.user.bean;

/**
 * A post of the user's still waiting to be published.
 */
public class ToBePulishedData {

}
