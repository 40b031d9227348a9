package com.syvimex.script.bean;

import android.graphics.Rect;

/**
 * One piece of text found on the game's screen, with the area it stands in; the translation
 * overlay draws each text over its area.
 */
public class ScriptLocalBean {

    private String text;
    private Rect rect;

    public ScriptLocalBean(String text, Rect rect) {
        this.text = text;
        this.rect = rect;
    }

    public String getText() {
        return text;
    }

    public Rect getRect() {
        return rect;
    }
}
