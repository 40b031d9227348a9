package com.torvenix.pellanix.forum.bean;

/**
 * A search hot word.
 */
public class HotWordsInfo {

    private String word;

    public String getWord() {
        return word;
    }
}
