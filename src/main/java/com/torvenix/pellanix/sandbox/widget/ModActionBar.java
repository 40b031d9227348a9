package com.torvenix.pellanix.sandbox.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The action bar at the top of the sandbox tab's layout (sandbox_home_fragment_new): a plain bar
 * the tab fills.
 */
public class ModActionBar extends FrameLayout {

    public ModActionBar(Context context) {
        super(context);
    }

    public ModActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
