package com.torvenix.pellanix.basecommons.weight.shinebutton;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.OvershootInterpolator;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The like (thumb / star) icon: showAnimation() pops it (shrinks it, then springs it back past its
 * size) when a like is given. init ties it to the Activity it animates in; before init there is no
 * animation.
 */
public class ShineButton extends AppCompatImageView {

    private Activity activity;

    public ShineButton(Context context) {
        super(context);
    }

    public ShineButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init(Activity activity) {
        this.activity = activity;
    }

    public void showAnimation() {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        animate().cancel();
        setScaleX(0.6f);
        setScaleY(0.6f);
        animate().scaleX(1f).scaleY(1f).setDuration(400).setInterpolator(new OvershootInterpolator(3f)).start();
    }
}
