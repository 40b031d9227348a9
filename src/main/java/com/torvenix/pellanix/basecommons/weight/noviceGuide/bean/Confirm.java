package com.torvenix.pellanix.basecommons.weight.noviceGuide.bean;

import android.view.View;

/**
 * 引导层的确认按钮：文字、字号（-1 为默认）和点击监听（null 时点击关闭引导）
 */
public class Confirm {
    public String text;
    public int textSize;
    public View.OnClickListener listener;

    public Confirm(String text, int textSize) {
        this(text, textSize, null);
    }

    public Confirm(String text, int textSize, View.OnClickListener listener) {
        this.text = text;
        this.textSize = textSize;
        this.listener = listener;
    }
}
