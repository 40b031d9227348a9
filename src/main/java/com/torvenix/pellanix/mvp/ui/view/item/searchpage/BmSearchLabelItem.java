/*
 * Builds a search-page label row by inflating adapter_label_list into this RelativeLayout and
 * keeping its tv_label_name text view. Every constructor runs initView, so the text view exists
 * before setTvLabel is called.
 */
package com.torvenix.pellanix.mvp.ui.view.item.searchpage;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zhangkongapp.joke.pellanix.R;

public class BmSearchLabelItem extends RelativeLayout {

    private TextView tvLabel;

    public BmSearchLabelItem(Context context) {
        super(context);
        initView();
    }
    public BmSearchLabelItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public BmSearchLabelItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.adapter_label_list, this);
        tvLabel = findViewById(R.id.tv_label_name);
    }

    /**
     * Replaces the label text as given, with no check for null or empty input.
     */
    public void setTvLabel(String s){
        tvLabel.setText(s);
    }
}
