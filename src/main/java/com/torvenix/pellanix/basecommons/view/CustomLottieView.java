package com.torvenix.pellanix.basecommons.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.torvenix.pellanix.basecommons.R;

/**
 * The download entry icon: an image (or Lottie animation) with a count badge for unfinished
 * downloads and a dot that tells a download is under way.
 */
public class CustomLottieView extends FrameLayout {

    private final LottieAnimationView icon;
    private final TextView countView;
    private final View dotView;

    public CustomLottieView(Context context) {
        this(context, null);
    }

    public CustomLottieView(Context context, AttributeSet attrs) {
        super(context, attrs);
        icon = new LottieAnimationView(context);
        addView(icon, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        float density = context.getResources().getDisplayMetrics().density;
        dotView = new View(context);
        dotView.setBackgroundResource(R.drawable.views_red_dot);
        dotView.setVisibility(GONE);
        addView(dotView, new LayoutParams((int) (8 * density), (int) (8 * density), Gravity.TOP | Gravity.END));
        countView = new TextView(context);
        countView.setBackgroundResource(R.drawable.views_red_dot);
        countView.setTextColor(0xffffffff);
        countView.setTextSize(9);
        countView.setGravity(Gravity.CENTER);
        countView.setVisibility(GONE);
        addView(countView, new LayoutParams((int) (14 * density), (int) (14 * density), Gravity.TOP | Gravity.END));
    }

    public void setImageResource(int resId) {
        icon.setImageResource(resId);
    }

    /** Shows the number of unfinished downloads on the badge; 0 or less hides it. */
    public void setDownloadCount(int count) {
        countView.setText(count > 99 ? "99+" : String.valueOf(count));
        countView.setVisibility(count > 0 ? VISIBLE : GONE);
    }

    public void setDotVisible(boolean visible) {
        dotView.setVisibility(visible ? VISIBLE : GONE);
    }
}
