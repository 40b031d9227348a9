package com.torvenix.pellanix.basecommons.weight.noviceGuide.bean;

import android.view.View;

import com.torvenix.pellanix.basecommons.weight.noviceGuide.support.HShape;

/**
 * A view that the guide leaves uncovered: its bounds widened by offset pixels on each side, cut
 * out in the given shape.
 */
public class HighlightArea {
    public View view;
    @HShape
    public int shape;
    public int offset;

    public HighlightArea(View view, @HShape int shape, int offset) {
        this.view = view;
        this.shape = shape;
        this.offset = offset;
    }
}
