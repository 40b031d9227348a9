/*
 * Creates the home page refresh header by inflating its layout into this LinearLayout. Each of the
 * three constructors calls initViews, which keeps a reference to the inner layout found by its id.
 */
package com.torvenix.pellanix.component.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.zhangkongapp.joke.pellanix.R;

/**
 * 首页刷新头部
 */
public class BmHomepageRefreshView extends LinearLayout {
    private LinearLayout refreshView;
    public BmHomepageRefreshView(Context context) {
        super(context);
        initViews();

    }

    public BmHomepageRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public BmHomepageRefreshView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews(){
        inflate(getContext(), R.layout.bm_view_homepage_refresh, this);
        refreshView = (LinearLayout) findViewById(R.id.id_ll_homepage_refresh);
    }
}
