package com.torvenix.pellanix.basecommons.weight.noviceGuide.bean;

/**
 * 引导层的提示信息：文字和字号（-1 为默认）
 */
public class Message {
    public String text;
    public int textSize;

    public Message(String text, int textSize) {
        this.text = text;
        this.textSize = textSize;
    }
}
