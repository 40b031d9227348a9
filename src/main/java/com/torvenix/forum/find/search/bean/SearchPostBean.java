package com.torvenix.forum.find.search.bean;

/**
 * A post found by the forum search.
 */
public class SearchPostBean {

}
