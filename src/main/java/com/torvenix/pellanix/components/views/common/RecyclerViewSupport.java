package com.torvenix.pellanix.components.views.common;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * 列表页使用的 RecyclerView（布局中以此类名声明）
 */
public class RecyclerViewSupport extends RecyclerView {

    public RecyclerViewSupport(Context context) {
        super(context);
    }

    public RecyclerViewSupport(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerViewSupport(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
