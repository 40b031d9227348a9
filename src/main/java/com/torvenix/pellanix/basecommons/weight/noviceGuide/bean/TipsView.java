package com.torvenix.pellanix.basecommons.weight.noviceGuide.bean;

import android.view.View;
import android.widget.RelativeLayout;

/**
 * 引导层上的指示图：view 与它相对引导层的位置（left/top 的取值见 NoviceGuideHelper.addPositionedView）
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
