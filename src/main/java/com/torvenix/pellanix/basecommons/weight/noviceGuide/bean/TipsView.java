package com.torvenix.pellanix.basecommons.weight.noviceGuide.bean;

import android.view.View;
import android.widget.RelativeLayout;

/**
 * A tip (an image or a layout) placed on the guide at left/top; layoutParams may be null.
 */
public class TipsView {
    public View view;
    public int left;
    public int top;
    public RelativeLayout.LayoutParams layoutParams;

    public TipsView(View view, int left, int top) {
        this(view, left, top, null);
    }

    public TipsView(View view, int left, int top, RelativeLayout.LayoutParams layoutParams) {
        this.view = view;
        this.left = left;
        this.top = top;
        this.layoutParams = layoutParams;
    }
}
