/*
 * Footer for the home list that shows one loading line; the text view is found once after
 * inflation, and setLoadingText replaces its text.
 */
package com.torvenix.pellanix.components.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zhangkongapp.joke.pellanix.R;

/**
 * 首页footer
 */
public class HomeFooterView extends LinearLayout {

    private TextView mLoadingTxtView;

    private Context mContext;

    public HomeFooterView(Context context) {
        super(context);
        initView(context);
    }

    public HomeFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public HomeFooterView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    /**
     * The text view id must exist in the inflated footer layout, or setLoadingText throws
     * NullPointerException.
     */
    private void initView(Context context) {
        mContext = context;
        inflate(context,R.layout.view_home_footer,this);
        mLoadingTxtView = (TextView) findViewById(R.id.id_tv_homeheader_loadingtxt);
    }

    public void setLoadingText(String text) {
        mLoadingTxtView.setText(text);
    }
}
