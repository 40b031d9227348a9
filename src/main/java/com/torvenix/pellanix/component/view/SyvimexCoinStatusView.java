/*
 * A frame that inflates view_bm_coin_status and switches between a coin container and a status
 * text. setCostView shows the amount with a leading plus, so "5" appears as "+5". setStatusView
 * calls statusDone first, which shows the status text and removes the container, then sets the
 * text. Nothing in this class switches back to the coin container.
 */
package com.torvenix.pellanix.component.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zhangkongapp.joke.pellanix.R;

public class SyvimexCoinStatusView extends FrameLayout{

    private Context context;
    private LinearLayout linearLayout;
    private TextView costView;
    private TextView statusView;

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

    private void initView(Context context) {
        this.context = context;
        inflate(context, R.layout.view_bm_coin_status, this);

        linearLayout = (LinearLayout) findViewById(R.id.id_ll_bmcoin_container);

        costView = (TextView) findViewById(R.id.id_tv_bmcoin);

        statusView = (TextView) findViewById(R.id.id_tv_bmcoin_status);
    }

    /**
     * GONE rather than INVISIBLE, so the coin container stops taking space once the status shows.
     */
    public void statusDone(){
        statusView.setVisibility(View.VISIBLE);
        linearLayout.setVisibility(View.GONE);
    }

    public void setCostView(String coin){
        costView.setText("+"+coin);
    }

    public void setStatusView(String info){
        statusDone();

        statusView.setText(info);
    }
}
