package com.torvenix.pellanix.widget.refreshloadmore.rlm;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.torvenix.pellanix.basecommons.view.GradationScrollView;

/** A ScrollView that tells a listener of each scroll (the older home pages by it). */
public class RlmScrollView extends GradationScrollView {

    public interface OnScrollChangedListener {
        void onScrollChanged(ScrollView scrollView, int x, int y, int oldx, int oldy);
    }

    public RlmScrollView(Context context) {
        super(context);
    }

    public RlmScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollChangedListener(OnScrollChangedListener listener) {
        setScrollViewListener(listener == null ? null : listener::onScrollChanged);
    }
}
