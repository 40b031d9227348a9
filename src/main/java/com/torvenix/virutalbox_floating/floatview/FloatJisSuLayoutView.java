package com.torvenix.virutalbox_floating.floatview;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.DensityUtils;
import app.util.FloatEventBus;

import cloud.CloudManager;

/**
 * 悬浮球菜单里的加速栏：显示本次游戏的在线时长，点"变速"打开变速窗。
 * 计时器在后台线程调用这些方法，界面更新都投递回主线程。
 */
public class FloatJisSuLayoutView extends LinearLayout {
    public TextView onlineText;
    public TextView speedButton;
    /** 服务器计时（每次在线上报加一个间隔）的在线秒数 */
    public int onlineSeconds;
    /** 本地每秒计时的在线秒数 */
    public int localSeconds;

    public FloatJisSuLayoutView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = DensityUtils.dpToPx(context, 12);
        setPadding(padding, padding, padding, padding);

        onlineText = new TextView(context);
        onlineText.setTextColor(Color.parseColor("#ffffff"));
        onlineText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        addView(onlineText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        speedButton = new TextView(context);
        speedButton.setText("变速");
        speedButton.setTextColor(Color.parseColor("#0089FF"));
        speedButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        speedButton.setOnClickListener(v -> FloatEventBus.getInstance().notifySpeedState(0));
        addView(speedButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        showTime();
    }

    /** 本地计时从零开始 */
    public void startLocalOnline() {
        localSeconds = 0;
        post(this::showTime);
    }

    public void onLocalOnlineTick() {
        localSeconds++;
        post(this::showTime);
    }

    public void onOnlineTick() {
        onlineSeconds += CloudManager.getInstance().onlineIntervalSeconds;
        post(this::showTime);
    }

    private void showTime() {
        int seconds = Math.max(onlineSeconds, localSeconds);
        onlineText.setText("本次在线 " + seconds / 60 + " 分钟");
    }
}
