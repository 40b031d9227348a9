package com.torvenix.pellanix.forum.bean;

/**
 * A title (头衔) of a forum user's dress-up, as the title list hands them back to its view.
 */
public class TitleInfo {

}
