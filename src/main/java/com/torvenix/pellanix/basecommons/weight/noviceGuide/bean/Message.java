package com.torvenix.pellanix.basecommons.weight.noviceGuide.bean;

/**
 * A line of text in the middle of the guide; a textSize of -1 takes the default size.
 */
public class Message {
    public String text;
    public int textSize;

    public Message(String text, int textSize) {
        this.text = text;
        this.textSize = textSize;
    }
}
