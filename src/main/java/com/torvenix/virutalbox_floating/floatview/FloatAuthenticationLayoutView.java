/*
 * Builds and drives the floating real-name authentication card: a width-capped scrollable panel
 * with a title row, description, optional minor-user hint, optional reward box, action button and
 * optional exit countdown. getInstance hands out one shared instance. Callers switch its mode
 * through showPendingVerification, showAgeLimit and startCountdown, which set the certified and
 * ageLimited flags. The close and confirm handlers read these flags to choose between a countdown
 * window, an exit-confirmation dialog, opening real-name entry or exiting the game. Countdown
 * ticks come from DualCountDown, and a tick of -1 ends the game.
 */
package com.torvenix.virutalbox_floating.floatview;

import app.ui.TipDialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cloud.CloudManager;

import app.util.ActivityTracker;
import app.util.DensityUtils;
import app.util.DrawableHelper;
import app.util.DualCountDown;
import util.PlayState;

import floating.TimeDialogFloatWindow;

/**
 * 实名认证界面布局
 */
public class FloatAuthenticationLayoutView extends FrameLayout {
    /**
     * Kept as fields because the show and set methods rewrite their text and visibility after
     * construction.
     */
    public TextView contentText, titleText, confirmButton;
    public TextView rewardText;
    public ImageView lookIcon, closeIcon;
    public LinearLayout rewardLayout;
    public TextView countdownText, descText;
    // 为true时关闭弹窗会改为显示退出倒计时提示条
    public boolean certified = false;
    // 为true时认证按钮改为退出游戏
    public boolean ageLimited = false;
    // 是否已点击认证按钮跳转实名认证
    public boolean gotBm = false;

    /**
     * Once created, this instance is returned by every later getInstance call, and the Context
     * passed then is ignored.
     */
    public static FloatAuthenticationLayoutView instance;

    /**
     * Double-checked creation: the outer check skips locking once the instance exists, and the
     * check inside the lock stops two threads from both constructing one.
     */
    public static FloatAuthenticationLayoutView getInstance(Context context) {
        if (instance == null) {
            synchronized (FloatAuthenticationLayoutView.class) {
                if (instance == null) {
                    instance = new FloatAuthenticationLayoutView(context);
                }
            }
        }
        return instance;
    }

    public FloatAuthenticationLayoutView(Context context) {
        super(context);
        // All child views are created here, so the view fields are set before any show or set
        // method runs on this instance.
        initViews();
    }

    public final void initViews() {
        int realNameDrawableSize = DensityUtils.dpToPx(getContext(), 20);
        //父控件
        ScrollView scrollView = new ScrollView(getContext());
        // The card is fixed at 300dp wide and grows in height with its content, scrolling when it
        // is taller than the space it is given.
        LayoutParams parentLayoutParams = new LayoutParams(DensityUtils.dpToPx(getContext(), 300), LayoutParams.WRAP_CONTENT);
        scrollView.setLayoutParams(parentLayoutParams);
        //根布局
        LinearLayout rootLayout = new LinearLayout(getContext());
        LayoutParams rootLayoutParams = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
        );
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        //背景
        GradientDrawable gradientDrawable = new GradientDrawable();
        // 8dp rounded corners give the card its shape; the reward box and confirm button below
        // reuse the same radius.
        gradientDrawable.setCornerRadius(DensityUtils.dpToPx(getContext(), 8));
        gradientDrawable.setColor(Color.parseColor("#ffffff"));
        rootLayout.setBackground(gradientDrawable);
        rootLayout.setLayoutParams(rootLayoutParams);
        scrollView.addView(rootLayout);

        //标题布局
        LinearLayout titleLayout = new LinearLayout(getContext());
        LinearLayout.LayoutParams titleLayoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        titleLayout.setLayoutParams(titleLayoutParams);
        titleLayout.setOrientation(LinearLayout.HORIZONTAL);
        rootLayout.addView(titleLayout);

        //标题
        titleText = new TextView(getContext());
        LinearLayout.LayoutParams titleTextParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleTextParams.leftMargin = DensityUtils.dpToPx(getContext(), 20);
        titleTextParams.topMargin = DensityUtils.dpToPx(getContext(), 24);
        titleText.setLayoutParams(titleTextParams);
        titleText.setText("实名提醒");
        titleText.setTypeface(Typeface.DEFAULT_BOLD);
        titleText.setTextColor(Color.parseColor("#000000"));
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleLayout.addView(titleText);
        //圆形问号按钮
        lookIcon = new ImageView(getContext());
        LinearLayout.LayoutParams lookIconParams = new LinearLayout.LayoutParams(realNameDrawableSize, realNameDrawableSize);
        lookIconParams.leftMargin = DensityUtils.dpToPx(getContext(), 4);
        lookIconParams.topMargin = DensityUtils.dpToPx(getContext(), 28);
        lookIcon.setImageDrawable(DrawableHelper.getInstance().getDrawable("bm_magic_icon_auth_look"));
        lookIcon.setLayoutParams(lookIconParams);
        // A static method reference works here because opening the auth detail needs no state from
        // this view.
        lookIcon.setOnClickListener(FloatAuthenticationLayoutView::onLookClick);
        titleLayout.addView(lookIcon);

        // This empty spacer has zero width and weight 1, so it takes all leftover row width and
        // pushes the close icon to the right edge.
        TextView view = new TextView(getContext());
        LinearLayout.LayoutParams viewParams = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT);
        viewParams.weight = 1;
        view.setLayoutParams(viewParams);
        titleLayout.addView(view);
        //关闭按钮
        closeIcon = new ImageView(getContext());
        LinearLayout.LayoutParams closeIconParams = new LinearLayout.LayoutParams(realNameDrawableSize, realNameDrawableSize);
        closeIconParams.rightMargin = DensityUtils.dpToPx(getContext(), 16);
        closeIconParams.topMargin = DensityUtils.dpToPx(getContext(), 16);
        closeIcon.setLayoutParams(closeIconParams);
        closeIcon.setImageDrawable(DrawableHelper.getInstance().getDrawable("bm_magic_icon_auth_close"));
        closeIcon.setOnClickListener(this::onCloseClick);
        titleLayout.addView(closeIcon);

        //弹窗描述
        descText = new TextView(getContext());
        LinearLayout.LayoutParams descTextParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        descText.setLayoutParams(descTextParams);
        descText.setText("为落实国家防沉迷政策要求，游戏用户需实名认证。如需进入游戏，请提交实名信息。");
        descText.setPadding(DensityUtils.dpToPx(getContext(), 20), DensityUtils.dpToPx(getContext(), 16), DensityUtils.dpToPx(getContext(), 20), 0);
        descText.setTextColor(Color.parseColor("#909090"));
        descText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        rootLayout.addView(descText);

        //未成年提示
        contentText = new TextView(getContext());
        LinearLayout.LayoutParams contentTextParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        contentText.setLayoutParams(contentTextParams);
        // Default minor-user hint; setContent replaces it or hides it.
        contentText.setText("未成年用户：仅在周五、周六、周日和法定节假日每日20时至21时提供1小时游戏服务");
        contentText.setPadding(DensityUtils.dpToPx(getContext(), 20), DensityUtils.dpToPx(getContext(), 2), DensityUtils.dpToPx(getContext(), 20), 0);
        contentText.setTextColor(Color.parseColor("#ff9800"));
        contentText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        rootLayout.addView(contentText);

        //奖励布局
        rewardLayout = new LinearLayout(getContext());
        LinearLayout.LayoutParams rewardLayoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        rewardLayoutParams.topMargin = DensityUtils.dpToPx(getContext(), 12);
        rewardLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        // Stays hidden until showReward receives a count that is neither empty nor "0".
        rewardLayout.setVisibility(View.GONE);
        rewardLayout.setOrientation(LinearLayout.VERTICAL);
        rewardLayout.setLayoutParams(rewardLayoutParams);
        rootLayout.addView(rewardLayout);

        //提示文本
        TextView hintText = new TextView(getContext());
        LinearLayout.LayoutParams hintTextParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        hintTextParams.gravity = Gravity.CENTER_HORIZONTAL;
        hintText.setLayoutParams(hintTextParams);
        hintText.setText("完成实名认证，领取超值奖励");
        Drawable drawable = DrawableHelper.getInstance().getDrawable("bm_magic_icon_reward_hint");
        hintText.setCompoundDrawablesWithIntrinsicBounds(drawable, null, drawable, null);
        hintText.setCompoundDrawablePadding(DensityUtils.dpToPx(getContext(), 8));
        hintText.setTextColor(Color.parseColor("#000000"));
        hintText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        rewardLayout.addView(hintText);
        //奖励布局
        LinearLayout layout = new LinearLayout(getContext());
        // Fixed 230dp by 48dp box holding the reward icon and amount, centred in the reward
        // section.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DensityUtils.dpToPx(getContext(), 230), DensityUtils.dpToPx(getContext(), 48));
        layoutParams.topMargin = DensityUtils.dpToPx(getContext(), 8);
        layout.setLayoutParams(layoutParams);
        GradientDrawable gradientDrawable1 = new GradientDrawable();
        gradientDrawable1.setCornerRadius(DensityUtils.dpToPx(getContext(), 8));
        gradientDrawable1.setColor(Color.parseColor("#F8F9FB"));
        layout.setBackground(gradientDrawable1);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        rewardLayout.addView(layout);
        //奖励图标
        ImageView icon = new ImageView(getContext());
        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(DensityUtils.dpToPx(getContext(), 32), DensityUtils.dpToPx(getContext(), 32));
        iconParams.gravity = Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL;
        icon.setLayoutParams(iconParams);
        icon.setImageDrawable(DrawableHelper.getInstance().getDrawable("bm_magic_icon_reward"));
        layout.addView(icon);
        //奖励文本
        rewardText = new TextView(getContext());
        LinearLayout.LayoutParams rewardTextParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        rewardTextParams.gravity = Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL;
        rewardText.setLayoutParams(rewardTextParams);
        // Placeholder amount; showReward overwrites it with "+" followed by the given number.
        rewardText.setText("+100");
        rewardText.setPadding(DensityUtils.dpToPx(getContext(), 4), 0, 0, 0);
        rewardText.setTypeface(Typeface.DEFAULT_BOLD);
        rewardText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        rewardText.setTextColor(Color.parseColor("#000000"));
        layout.addView(rewardText);


        //认证按钮
        confirmButton = new TextView(getContext());
        LinearLayout.LayoutParams confirmButtonParams = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                DensityUtils.dpToPx(getContext(), 38)
        );
        confirmButtonParams.leftMargin = DensityUtils.dpToPx(getContext(), 20);
        confirmButtonParams.rightMargin = DensityUtils.dpToPx(getContext(), 20);
        confirmButtonParams.topMargin = DensityUtils.dpToPx(getContext(), 10);
        confirmButtonParams.bottomMargin = DensityUtils.dpToPx(getContext(), 12);

        GradientDrawable gradientDrawable2 = new GradientDrawable();
        gradientDrawable2.setCornerRadius(DensityUtils.dpToPx(getContext(), 8));
        gradientDrawable2.setColor(Color.parseColor("#0089FF"));
        confirmButton.setBackground(gradientDrawable2);
        confirmButton.setGravity(Gravity.CENTER);
        confirmButton.setText("立即认证");
        confirmButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        confirmButton.setTextColor(Color.parseColor("#ffffff"));
        confirmButton.setLayoutParams(confirmButtonParams);
        // What a tap does depends on ageLimited at tap time; showAgeLimit also relabels this
        // button.
        confirmButton.setOnClickListener(this::onConfirmClick);
        rootLayout.addView(confirmButton);

        //倒计时
        countdownText = new TextView(getContext());
        LinearLayout.LayoutParams countdownTextParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        countdownTextParams.bottomMargin = DensityUtils.dpToPx(getContext(), 12);
        // Placeholder text until the first tick arrives after startCountdown.
        countdownText.setText("59s后将退出游戏");
        // Shown only by setCountdownVisibility("on"); showPendingVerification and showAgeLimit
        // hide it again.
        countdownText.setVisibility(View.GONE);
        countdownText.setGravity(Gravity.CENTER_HORIZONTAL);
        countdownText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        countdownText.setTextColor(Color.parseColor("#505050"));
        countdownText.setLayoutParams(countdownTextParams);
        rootLayout.addView(countdownText);

        addView(scrollView);
    }

    /**
     * Lets a caller check, once the user returns, whether they tapped through to real-name entry.
     */
    public boolean getGotBm() {
        return gotBm;
    }


    public static void onLookClick(View view) {
        CloudManager.getInstance().openAuthDetail();
    }

    public final void onCloseClick(View view) {
        // The dialog and the countdown window both need the current Activity. Without one, the tap
        // only logs and the card stays open.
        Activity activity = ActivityTracker.getCurrent().getActivity();
        if (activity == null) {
            Log.w("auth", "activity == null");
            return;
        }
        // A certified user is not forced out at once: the card hides, a countdown float window
        // takes over, and realNameShowing is flagged.
        if (certified) {
            PlayState.realNameShowing = true;
            TimeDialogFloatWindow fw = new TimeDialogFloatWindow(activity, "");
            fw.show();
            // The window is shown before its countdown starts, so the first tick updates a view
            // that is already on screen.
            fw.getTimeDialogView().startCountdown();
            setVisibility(GONE);
            // The auth callback is optional; when one is set, it is told that authentication
            // changed, with true.
            if (CloudManager.getInstance().getAuthCallback() != null) {
                CloudManager.getInstance().getAuthCallback().onAuthChanged(true);
            }
        } else {
            // Otherwise, closing means leaving the game, so the user must confirm in a two-button
            // dialog whose listener exits on action id 3.
            TipDialog tipDialog = TipDialog.create(activity, 2, false);
            tipDialog.setTitle("提示").setCancelText("取消").setConfirmText("确定").setMessageWithActions("关闭后将会退出游戏，确认关闭实名认证退出游戏？").show();
            tipDialog.setActionListener(new ExitDialogListener(this));
        }
    }

    public final void onConfirmClick(View view) {
        // With no age limit, the button opens real-name entry and records the attempt in gotBm;
        // under an age limit, it exits the game.
        if (!ageLimited) {
            CloudManager.getInstance().openRealName();
            gotBm = true;
        } else {
            //退出游戏
            exitGame();
        }
    }

    public final void exitGame() {
        CloudManager.getInstance().exitGame();
    }

    /**
     * Receives the remaining seconds from DualCountDown's second callback. A tick of 45 rewrites
     * the text with 45 seconds; a tick of -1 exits the game without updating the text.
     */
    public final void onCountdownTick(Integer it) {
        if (it == -1) {
            //退出游戏
            exitGame();
            return;
        }
        if (countdownText != null) {
            countdownText.setText(it + "s后将退出游戏");
        }
    }

    /**
     * 显示实名认证审核中的提示
     *
     * @param hint 未成年提示内容
     */
    public void showPendingVerification(String hint) {
        //待审核逻辑
        certified = false;
        // The hint is applied first, so the minor-user line follows the passed text even if the
        // method returns early below.
        setContent(hint);
        if (titleText == null || descText == null) {
            return;
        }
        // Pending state hides the countdown and relabels the card. ageLimited is left as it was,
        // so the button's action does not change.
        countdownText.setVisibility(GONE);
        descText.setText("抱歉，您的实名处于认证中，暂不支持玩游戏，请等待实名成功后再玩~");
        confirmButton.setText("重新认证");
        titleText.setText("防沉迷提示");
    }

    /**
     * 设置倒计时文本是否显示
     *
     * @param show on/off
     */
    public void setCountdownVisibility(String show) {
        if (countdownText == null) {
            return;
        }
        // Only the exact string "on" shows the text; null or any other value hides it.
        if ("on".equals(show)) {
            countdownText.setVisibility(VISIBLE);

        } else {
            countdownText.setVisibility(GONE);
        }
    }

    /**
     * 显示年龄限制
     *
     * @param age 适龄年龄，大于0时显示适龄提示，否则显示非游戏服务时间提示
     */
    @SuppressLint("SetTextI18n")
    public void showAgeLimit(int age) {
        // Setting ageLimited makes the confirm button exit. Clearing certified makes closing ask
        // for exit confirmation instead of starting the countdown window.
        certified = false;
        ageLimited = true;

        if (titleText == null || contentText == null || descText == null) {
            return;
        }
        // The minor-user hint and the countdown are hidden in both age cases.
        contentText.setVisibility(GONE);
        countdownText.setVisibility(GONE);
        // A positive age blocks the game outright, so the help and close icons are hidden and only
        // the exit button remains. Zero or less means outside service hours, and both icons stay.
        if (age > 0) {// 年龄限制
            lookIcon.setVisibility(GONE);
            closeIcon.setVisibility(GONE);
            descText.setText("该游戏适合" + age + "岁及以上年龄人群，根据适龄要求，您无法体验该游戏。");
            titleText.setText("适龄提示");
        } else {// 未到开放时间
            descText.setText("当前不是未成年人游戏服务时间，请在周五、周六、周日和法定节假日每日20时至21时再来哦");
            titleText.setText("非游戏服务时间提示");
        }
        // In both cases the button now exits the game, matching the ageLimited flag set above.
        confirmButton.setText("退出游戏");
    }

    public void showReward(String number) {
        if (rewardLayout == null) {
            return;
        }
        Log.w("dev_auth", "number:" + number);
        // Null, empty or "0" hides the box, while "50" shows "+50". Any other string, such as
        // "00", is shown exactly as given.
        if (TextUtils.isEmpty(number) || "0".equals(number)) {
            rewardLayout.setVisibility(GONE);
        } else {
            rewardLayout.setVisibility(VISIBLE);
            rewardText.setText("+" + number);
        }
    }

    public void startCountdown() {
        // Puts the card into countdown mode. certified makes the close button hand over to the
        // timed float window, and clearing ageLimited makes confirm open real-name entry again.
        certified = true;
        ageLimited = false;
        // Registers this view as DualCountDown's second callback; the time dialog view registers
        // as the first.
        DualCountDown.setSecondCallback(this::onCountdownTick);
    }

    public void setContent(String hint) {
        if (contentText == null) {
            return;
        }
        // Treats null, the literal text "null" and the empty string as no hint and hides the line.
        // Any other text, including text of only spaces, is shown.
        if (hint != null && !"null".equals(hint) && !"".equals(hint)) {
            contentText.setVisibility(VISIBLE);
            contentText.setText(hint);

        } else {
            contentText.setVisibility(GONE);
        }
    }

    /**
     * Lets callers reset the flag that onConfirmClick sets.
     */
    public void setGotBm(boolean gotBm) {
        this.gotBm = gotBm;
    }

}
