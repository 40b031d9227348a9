/*
 * A LinearLayout subclass that only forwards its constructors; the AttributeSet constructor lets
 * layout XML inflate it.
 */
package com.torvenix.download;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

class MyListItem extends LinearLayout{

    public MyListItem(Context context) {
        super(context);
    }

    public MyListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
