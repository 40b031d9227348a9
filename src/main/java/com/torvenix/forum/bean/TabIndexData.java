package com.torvenix.forum.bean;

/**
 * The tabs of the forum discover page.
 */
public class TabIndexData {

}
