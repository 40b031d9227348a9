package com.torvenix.forum.user.favorite.bean;

/**
 * One of the user's favourite posts.
 */
public class FavoriteBean {

}
