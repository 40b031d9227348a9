package com.torvenix.forum.find.search.bean;

/**
 * The keyword of a forum search, posted sticky to the search's result pages.
 */
public class KeyWordEvent {

    public String keyWord;

    public KeyWordEvent(String keyWord) {
        this.keyWord = keyWord;
    }
}
