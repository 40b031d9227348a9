/*
 * Shows one record row with a title, a date-time and a spend amount by inflating item_syvimex_bean
 * into itself; each setter looks up its TextView on its first call and caches it for later calls.
 */
package com.torvenix.pellanix.mvp.ui.view.item.task;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zhangkongapp.joke.pellanix.R;

/**
 * 八门豆明细
 */

public class SyvimexBeanItem extends RelativeLayout{

    private TextView titleView;
    private TextView dateTimeView;
    private TextView spendView;

    public SyvimexBeanItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public SyvimexBeanItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SyvimexBeanItem(Context context) {
        super(context);
        initView(context);
    }

    /**
     * Every constructor inflates here, so the child TextViews exist before any setter runs.
     */
    private void initView(Context context) {
        inflate(context, R.layout.item_syvimex_bean,this);
    }

    /**
     * The lookup happens only while the field is null; after that the cached view is reused.
     */
    public void setTitle(String desc){
        if (titleView == null) {
            titleView = (TextView) findViewById(R.id.id_tv_item_syvimexBean_name);
        }
        titleView.setText(desc);

    }
    public void setDateTime(String date){
        if (dateTimeView == null) {
            dateTimeView = (TextView) findViewById(R.id.id_tv_item_syvimexBean_datetime);
        }
        dateTimeView.setText(date);

    }
    public void setSpend(String spend){
        if (spendView == null) {
            spendView = (TextView) findViewById(R.id.id_tv_item_syvimexBean_spend);
        }
        spendView.setText(spend);
    }
    /**
     * Color.parseColor accepts forms such as "#FF5722" or "#80FF5722" and throws
     * IllegalArgumentException for an unknown format. This method shares the cached spendView with
     * setSpend.
     */
    public void setSpendColor(String color){
        if (spendView == null) {
            spendView = (TextView) findViewById(R.id.id_tv_item_syvimexBean_spend);
        }
        spendView.setTextColor(Color.parseColor(color));
    }
}
