/*
 * Shows the floating countdown strip that warns the game will exit and offers a link to real-name
 * entry. getInstance hands out one shared instance. startCountdown registers the tick handler as
 * DualCountDown's first callback, each tick rewrites the seconds in the text, and a tick of -1
 * exits the game. Tapping the link sets goBm and opens real-name entry, and callers can read or
 * reset goBm afterwards.
 */
package com.torvenix.virutalbox_floating.floatview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cloud.CloudManager;

import app.util.DensityUtils;
import app.util.DrawableHelper;
import app.util.DualCountDown;

public class FloatAuthenticationTimeDialogView extends FrameLayout {
    public TextView countdownText;
    public boolean goBm = false;

    /**
     * Once created, this instance is returned by every later getInstance call, whatever Context is
     * passed then.
     */
    public static FloatAuthenticationTimeDialogView instance;

    /**
     * Double-checked creation: the check inside the lock stops two threads from both constructing
     * an instance.
     */
    public static FloatAuthenticationTimeDialogView getInstance(Context context) {
        if (instance == null) {
            synchronized (FloatAuthenticationTimeDialogView.class) {
                if (instance == null) {
                    instance = new FloatAuthenticationTimeDialogView(context);
                }
            }
        }
        return instance;
    }

    public FloatAuthenticationTimeDialogView(Context context) {
        super(context);
        initViews();
    }

    public final void initViews() {
        // 布局容器
        LinearLayout container = new LinearLayout(getContext());
        // The strip is 32dp high and as wide as its content; the inner row is 28dp high and is
        // centred vertically by the container's gravity.
        LayoutParams containerParams = new LayoutParams(
                LayoutParams.WRAP_CONTENT,
                DensityUtils.dpToPx(getContext(), 32)
        );
        container.setBackground(DrawableHelper.getInstance().buildStrokeBackground(getContext(), "#a8000000", 8, 2, "#8f999999"));
        container.setGravity(Gravity.CENTER_VERTICAL);
        container.setOrientation(LinearLayout.HORIZONTAL);
        container.setLayoutParams(containerParams);
        // 内容布局
        LinearLayout contentLayout = new LinearLayout(getContext());
        LayoutParams contentParams = new LayoutParams(LayoutParams.WRAP_CONTENT, DensityUtils.dpToPx(getContext(), 28));
        contentParams.leftMargin = DensityUtils.dpToPx(getContext(), 2);
        contentParams.rightMargin = DensityUtils.dpToPx(getContext(), 2);
        contentLayout.setGravity(Gravity.CENTER_VERTICAL);
        contentLayout.setOrientation(LinearLayout.HORIZONTAL);
        contentLayout.setLayoutParams(contentParams);
        container.addView(contentLayout);

        // 警告
        ImageView warningIcon = new ImageView(getContext());
        LinearLayout.LayoutParams warningIconLayoutParams = new LinearLayout.LayoutParams(DensityUtils.dpToPx(getContext(), 15), DensityUtils.dpToPx(getContext(), 15));
        // This 28dp left margin and the 28dp right padding on the link give the row equal insets
        // on both sides.
        warningIconLayoutParams.leftMargin = DensityUtils.dpToPx(getContext(), 28);
        warningIcon.setLayoutParams(warningIconLayoutParams);
        warningIcon.setImageDrawable(DrawableHelper.getInstance().getDrawable("bm_magic_icon_speed_tips"));
        contentLayout.addView(warningIcon);
        // 倒计时文本
        countdownText = new TextView(getContext());
        LinearLayout.LayoutParams countdownTextLayoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        countdownText.setLayoutParams(countdownTextLayoutParams);
        // Placeholder text until the first tick replaces the number.
        countdownText.setText("50s后将退出游戏，请");
        countdownText.setGravity(Gravity.CENTER_VERTICAL);
        countdownText.setPadding(DensityUtils.dpToPx(getContext(), 2), 0, 0, 0);
        countdownText.setTextColor(Color.parseColor("#D4D4D4"));
        countdownText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        contentLayout.addView(countdownText);

        //立即认证
        TextView authButton = new TextView(getContext());
        LinearLayout.LayoutParams authButtonLayoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        authButton.setLayoutParams(authButtonLayoutParams);
        authButton.setText("立即实名认证>>");
        authButton.setGravity(Gravity.CENTER_VERTICAL);
        // Adds underline to the existing paint flags, so the other flags on this TextView's
        // paint are kept.
        authButton.getPaint().setFlags(authButton.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
        authButton.setPadding(0, 0, DensityUtils.dpToPx(getContext(), 28), 0);
        authButton.setTextColor(Color.parseColor("#FFFFFF"));
        authButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        // The tap marks goBm before opening real-name entry, so a caller checking getGoBm later
        // sees that the user went there.
        authButton.setOnClickListener(this::onRealNameClick);
        contentLayout.addView(authButton);

        addView(container);

    }

    public boolean getGoBm() {
        return goBm;
    }

    public final void onRealNameClick(View view) {
        goBm = true;
        CloudManager.getInstance().openRealName();
    }

    /**
     * Receives the remaining seconds from DualCountDown's first callback. A tick of 30 rewrites
     * the text with 30 seconds; a tick of -1 exits the game without touching the text.
     */
    public final void onCountdownTick(Integer it) {
        if (it == -1) {
            // 退出游戏
            exitGame();
            return;
        }
        if (countdownText != null) {
            countdownText.setText(it + "s后将退出游戏，请");
        }
    }


    public final void exitGame() {
        CloudManager.getInstance().exitGame();
    }


    public void startCountdown() {
        Log.w("dev", "time--statrCount");
        // Only registers the callback; it resets neither goBm nor the text, so setGoBm is the way
        // to clear an earlier tap.
        DualCountDown.setFirstCallback(this::onCountdownTick);
    }

    /**
     * Lets callers clear or set the tap flag, for example before a new countdown begins.
     */
    public void setGoBm(boolean isGotBm) {
        goBm = isGotBm;
    }
}
