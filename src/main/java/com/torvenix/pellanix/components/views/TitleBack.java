package com.torvenix.pellanix.components.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zhangkongapp.joke.pellanix.R;

/**
 * 页面顶部标题栏：返回按钮、标题，右侧可选的文字按钮（如“清空”）
 */
public class TitleBack extends LinearLayout {

    private ImageView backView;
    private TextView titleView;
    private TextView actionView;

    public TitleBack(Context context) {
        this(context, null);
    }

    public TitleBack(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_title_back, this);
        backView = (ImageView) findViewById(R.id.id_iv_title_back_back);
        titleView = (TextView) findViewById(R.id.id_tv_title_back_title);
        actionView = (TextView) findViewById(R.id.id_tv_title_back_action);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    /**
     * 返回按钮的点击事件
     */
    public void back(View.OnClickListener listener) {
        backView.setOnClickListener(listener);
    }

    /**
     * 右侧按钮的文字与点击事件；按钮显示与否由 setButtonVisibility 决定
     */
    public void action(String text, View.OnClickListener listener) {
        actionView.setText(text);
        actionView.setOnClickListener(listener);
    }

    public void setButtonVisibility(boolean visible) {
        actionView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
