package com.torvenix.pellanix.basecommons.weight.noviceGuide.bean;

import android.view.View;

/**
 * The guide's confirm button; without a listener it closes the guide.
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
