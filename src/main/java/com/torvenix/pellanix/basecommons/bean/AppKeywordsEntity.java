package com.torvenix.pellanix.basecommons.bean;

import java.io.Serializable;

public class AppKeywordsEntity implements Serializable {

    private String word;
    private String color;

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }
}
