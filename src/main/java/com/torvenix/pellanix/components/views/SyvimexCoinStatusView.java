/*
 * Shows either a coin amount, prefixed with "+", or a status text in the same spot. The container
 * holding the amount and the status text are both found once after inflation. setStatusView
 * switches to the status display by hiding the container before it sets the text.
 */
package com.torvenix.pellanix.components.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zhangkongapp.joke.pellanix.R;

/**
 * 显示八门币数值或完成状态
 */
public class SyvimexCoinStatusView extends FrameLayout {

    private Context context;

    private TextView costView;

    private TextView statusView;

    private LinearLayout linearLayout;

    public SyvimexCoinStatusView(Context context) {
        super(context);
        initView(context);
    }

    public SyvimexCoinStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SyvimexCoinStatusView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context){
        this.context = context;
        inflate(context, R.layout.view_bm_coin_status, this);

        linearLayout = (LinearLayout) findViewById(R.id.id_ll_bmcoin_container);
        costView = (TextView) findViewById(R.id.id_tv_bmcoin);
        statusView = (TextView) findViewById(R.id.id_tv_bmcoin_status);
    }

    /**
     * 隐藏币值，显示状态文字
     */
    public void statusDone(){
        statusView.setVisibility(VISIBLE);
        linearLayout.setVisibility(GONE);
    }

    /**
     * Adds a plus sign, e.g. "30" becomes "+30", and a null cost shows "+null"; visibility is not
     * changed.
     */
    public void setCostView(String cost){
        costView.setText("+" + cost);
    }

    public void setStatusView(String status){
        // Called before setting the text, so every status update also switches the display.
        statusDone();
        statusView.setText(status);
    }
}
