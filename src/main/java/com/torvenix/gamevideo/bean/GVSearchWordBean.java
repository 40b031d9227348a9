package com.torvenix.gamevideo.bean;

/**
 * One hot search word of the video search page.
 */
public class GVSearchWordBean {

    private String word;

    public String getWord() {
        return word;
    }
}
