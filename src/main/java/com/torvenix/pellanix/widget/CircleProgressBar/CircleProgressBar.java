package com.torvenix.pellanix.widget.CircleProgressBar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * The round loading indicator of the share form's upload overlay (the platform's indeterminate
 * spinner).
 */
public class CircleProgressBar extends ProgressBar {

    public CircleProgressBar(Context context) {
        super(context);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
