package com.torvenix.pellanix.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * A row of five stars the user taps to rate: the tapped star and those before it light up, and
 * getStarStep() gives how many are lit (1..5). It starts with all five lit, so a form sent without
 * a tap rates five stars.
 */
public class RatingBar extends LinearLayout {

    private static final int STAR_COUNT = 5;

    private float starStep = STAR_COUNT;

    public RatingBar(Context context) {
        this(context, null);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        for (int i = 0; i < STAR_COUNT; i++) {
            ImageView star = new ImageView(context);
            final int stars = i + 1;
            star.setOnClickListener(v -> setStar(stars));
            addView(star, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
        showStars();
    }

    /** Lights the first [star] stars (0..5). */
    public void setStar(float star) {
        starStep = Math.max(0, Math.min(STAR_COUNT, star));
        showStars();
    }

    public float getStarStep() {
        return starStep;
    }

    private void showStars() {
        for (int i = 0; i < getChildCount(); i++) {
            ((ImageView) getChildAt(i)).setImageResource(i < starStep
                    ? android.R.drawable.btn_star_big_on : android.R.drawable.btn_star_big_off);
        }
    }
}
