package com.torvenix.pellanix.forum.bean;

/**
 * The forum server's answer to a praise (like) or report call.
 */
public class PraiseBean {

}
