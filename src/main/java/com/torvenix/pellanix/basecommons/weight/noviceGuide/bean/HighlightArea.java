package com.torvenix.pellanix.basecommons.weight.noviceGuide.bean;

import android.view.View;

import com.torvenix.pellanix.basecommons.weight.noviceGuide.support.HShape;

/**
 * 高亮框：目标 view、形状和向外扩出的像素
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
