/*
 * Shows the no-network layout. When its set-network button is tapped, the view passes its context
 * to ConnectionUtil.setNetworkMethod. All three constructors go through initView.
 */
package com.torvenix.pellanix.components.views;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvenix.pellanix.utils.ConnectionUtil;
import com.zhangkongapp.joke.pellanix.R;

/**
 * 无网络连接的界面，点击【设置网络】可以启动系统的网络设置界面
 */
public class OffLineView extends LinearLayout {

  private Context context;
  private TextView wifiSettingButton;

  public OffLineView( Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    initView(context);
  }

  public OffLineView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initView(context);
  }

  public OffLineView(Context context) {
    super(context);
    initView(context);
  }

  private void initView(Context context){
    this.context = context;
    inflate(context, R.layout.view_offline,this);
    wifiSettingButton = (TextView)findViewById(R.id.id_set_network);
    wifiSettingButton.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View view) {
        // Requires an Activity context; any other context throws ClassCastException when the
        // button is tapped.
        ConnectionUtil.setNetworkMethod((Activity) context);
      }
    });
  }
}
