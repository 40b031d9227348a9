/*
 * Builds a floating banner near the top of the screen: a 32dp row, inset 40dp from each side and
 * 36dp from the top, holding a stroked dark pill with a status message and a blue unlock link,
 * then a small close icon. Unlock starts an activity in the package named by packageName, at most
 * once every four seconds. Close reports true through resultCallback. setOnTouchListener is
 * overridden to store the listener, so dispatchTouchEvent can offer each event to it before normal
 * dispatch unless interceptTouch is set.
 */
package com.torvenix.virutalbox_floating.floatview;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.torvenix.virutalbox_floating.R;

import download.ResultCallback;

import app.util.ActivityTracker;
import app.util.DrawableHelper;
import app.util.DensityUtils;

public class FloatVpnAccelerateTopLayoutView extends FrameLayout {

    // 上次点击时间
    public long lastClickTime = 0L;

    /**
     * Kept here rather than registered with the base View; it is only called from
     * dispatchTouchEvent.
     */
    public View.OnTouchListener touchListener;

    public volatile static FloatVpnAccelerateTopLayoutView instance;

    /**
     * When true, touchListener is skipped and events go straight to normal dispatch.
     */
    public boolean interceptTouch = false;

    /**
     * Package that hosts the activity opened by the unlock link; it is fixed at construction.
     */
    public String packageName;

    //结果回调
    public ResultCallback<Boolean> resultCallback;

    public FloatVpnAccelerateTopLayoutView(@NonNull Context context, String packageName) {
        super(context);
        this.packageName = packageName;
        initView(context);
    }

    /**
     * Only the first call's context and packageName take effect; later values are ignored.
     */
    public static FloatVpnAccelerateTopLayoutView getInstance(Context context, String packageName) {
        if (instance == null) {
            synchronized (FloatVpnAccelerateTopLayoutView.class) {
                if (instance == null) {
                    instance = new FloatVpnAccelerateTopLayoutView(context, packageName);
                }
            }
        }
        return instance;
    }

    public final void initView(Context context) {
        int topMargin = DensityUtils.dp2px(context, 36);
        int dp50 = DensityUtils.dp2px(context, 50);
        int hw40 = DensityUtils.dp2px(context, 40);
        int hw32 = DensityUtils.dp2px(context, 32);
        LinearLayout rootLayout = new LinearLayout(context);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(MATCH_PARENT, hw32);
        layoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        layoutParams.topMargin = topMargin;
        layoutParams.leftMargin = hw40;
        layoutParams.rightMargin = hw40;
        rootLayout.setLayoutParams(layoutParams);
        rootLayout.setOrientation(LinearLayout.HORIZONTAL);
        rootLayout.setGravity(Gravity.CENTER_HORIZONTAL);

        LinearLayout layout0 = new LinearLayout(context);
        Drawable drawable = DrawableHelper.getInstance().buildStrokeBackground(context, "#cc000000", 8, 2, "#80ffffff");
        layout0.setBackground(drawable);
        // The pill is a fixed 240dp. Together with the 12dp margin and the 20dp close icon the
        // content is 272dp, which the row centres within its width.
        LinearLayout.LayoutParams layoutParams0 = new LinearLayout.LayoutParams(DensityUtils.dp2px(context, 240), MATCH_PARENT);
        layout0.setLayoutParams(layoutParams0);
        layout0.setGravity(Gravity.CENTER_VERTICAL);
        rootLayout.addView(layout0);

        TextView mTextView2 = new TextView(context);
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
        mTextView2.setLayoutParams(layoutParams2);
        mTextView2.setText("试用已结束，加速已暂停");
        mTextView2.setTextColor(Color.parseColor("#FFFFFF"));
        mTextView2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        mTextView2.setGravity(Gravity.CENTER_VERTICAL);
        mTextView2.setPadding(DensityUtils.dp2px(context, 12), 0, 0, 0);
        layout0.addView(mTextView2);

        // The weighted spacer pushes the unlock link to the right end of the pill.
        View middleView = new View(context);
        LinearLayout.LayoutParams middleViewParams = new LinearLayout.LayoutParams(0, MATCH_PARENT);
        middleViewParams.weight = 1;
        middleView.setLayoutParams(middleViewParams);
        layout0.addView(middleView);

        TextView mTextView = new TextView(context);
        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
        layoutParams1.rightMargin = DensityUtils.dp2px(context, 12);
        mTextView.setLayoutParams(layoutParams1);
        mTextView.setText("解锁加速");
        mTextView.setTextColor(Color.parseColor("#0089FF"));
        mTextView.setGravity(Gravity.CENTER_VERTICAL);
        mTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        mTextView.setCompoundDrawablePadding(DensityUtils.dp2px(context, 4));
        mTextView.setCompoundDrawablesWithIntrinsicBounds(DrawableHelper.getInstance().getDrawable(R.drawable.bm_magic_speed_video), null, null, null);
        layout0.addView(mTextView);

        ImageView imageView = new ImageView(context);
        int dp20 = DensityUtils.dp2px(context, 20);
        LinearLayout.LayoutParams layoutParams4 = new LinearLayout.LayoutParams(dp20, dp20);
        layoutParams4.gravity = Gravity.CENTER_VERTICAL;
        layoutParams4.leftMargin = DensityUtils.dp2px(context, 12);
        imageView.setLayoutParams(layoutParams4);
        int dp6 = DensityUtils.dp2px(context, 6);
        // 6dp padding on each side of the 20dp box leaves 8dp for the close image.
        imageView.setPadding(dp6, dp6, dp6, dp6);
        Drawable drawable1 = DrawableHelper.getInstance().buildStrokeBackground(context, "#000000", 8, 1, "#ffffff");
        imageView.setBackground(drawable1);
        imageView.setImageDrawable(DrawableHelper.getInstance().getDrawable(R.drawable.bm_magic_speed_hint_close));
        rootLayout.addView(imageView);
        this.addView(rootLayout);

        //关闭按钮
        imageView.setOnClickListener(this::onAdClick);
        //解锁按钮
        mTextView.setOnClickListener(this::onUnlockClick);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // When the listener returns true the event is consumed and children such as the close icon
        // and unlock link never receive it. When it returns false the event continues through
        // normal dispatch.
        if (interceptTouch) {
            return super.dispatchTouchEvent(ev);
        } else {
            if (touchListener != null) {
                if (touchListener.onTouch(this, ev)) {
                    return true;
                }
            }
        }

        return super.dispatchTouchEvent(ev);
    }

    /**
     * 关闭
     */
    public final void onAdClick(View view) {
        // Only reports through the callback; hiding or removing the banner is left to whoever set
        // the callback.
        if (resultCallback != null) {
            resultCallback.onResult(true);
        }
    }

    /**
     * 解锁加速
     */

    public final void onUnlockClick(View view) {
        openAdActivity();
    }

    public final boolean isClickThrottled() {
        long currentTimeMillis = System.currentTimeMillis();
        // For example, with lastClickTime at 10,000 a tap at 12,500 differs by 2,500 and is
        // throttled, leaving lastClickTime unchanged. A tap at 14,000 differs by exactly 4,000, so
        // it passes and becomes the new mark. Throttled taps never extend the wait.
        if (currentTimeMillis - lastClickTime < 4_000) {
            return true;
        }
        lastClickTime = currentTimeMillis;
        return false;
    }

    public final void openAdActivity() {
        if (isClickThrottled()) {
            Log.w("floatlog", "lookadvlookadv:4");
            return;
        }
        // The throttle mark has already been updated at this point, so when no current activity
        // exists nothing launches, yet taps in the next four seconds are still refused.
        Activity currentActivity = ActivityTracker.getCurrent().getActivity();
        if (currentActivity != null) {
            Intent intent = new Intent();
            intent.setComponent(new ComponentName(packageName, "com.torvenix.pellanix.ad.SandboxExternalAdvActivity"));
            // The extra carries the package of the activity currently in front, not the
            // packageName field.
            intent.putExtra("gamePackageName", currentActivity.getPackageName());
            intent.putExtra("getVpn", true);
            currentActivity.startActivity(intent);
        }
    }

    @Override
    public void setOnTouchListener(OnTouchListener l) {
        // Overriding this keeps the base View from registering the listener, so it runs only
        // through dispatchTouchEvent.
        this.touchListener = l;
    }

    /**
     * 设置回调
     */
    public void setResultCallBack(ResultCallback<Boolean> callback) {
        // Receives true from the close icon; a null callback makes close do nothing.
        this.resultCallback = callback;
    }
}
