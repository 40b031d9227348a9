/*
 * Base for custom views that draw from one float animation running from 0 to 1. Both start methods
 * stop any earlier animator, then build a new linear ValueAnimator whose repeat count and mode
 * come from the subclass. Each frame goes to onAnimationFrame and each repeat to
 * onAnimationRepeated, and prepareAnimation is called just before start. initAttributes is called
 * from the constructor, which runs before the subclass's field initializers. The class also offers
 * text-measuring helpers for a Paint.
 */
package com.fennonor.widgets;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

public abstract class BaseView extends View{

    /**
     * Replaced on every start and null until the first one.
     */
    public ValueAnimator animator;

    public BaseView(Context context) {
        this(context, null);
    }
    public BaseView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    public BaseView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes();
    }

    protected abstract void initAttributes();

    /**
     * 启动动画
     */
    public void startAnimation() {
        stopAnimation();

        runAnimation(0.0F,1.0F,500L);
    }

    /**
     * time is in milliseconds and is widened to long for runAnimation.
     */
    public void startAnimationWithDuration(int time) {
        stopAnimation();

        runAnimation(0.0F,1.0F,time);
    }

    /**
     * 停止动画
     */
    public void stopAnimation() {
        if (null != animator) {
            clearAnimation();
            // The repeat count is set to zero before cancel and end so the animator finishes
            // instead of starting another cycle.
            animator.setRepeatCount(0);
            animator.cancel();
            animator.end();

        if (getAnimationState() == 0) {
            animator.setRepeatCount(0);
            animator.cancel();
            animator.end();
        }
        }
    }

    /**
     * 执行动画
     */
    private ValueAnimator runAnimation(float start, float end, long defaultDuration) {

        animator = ValueAnimator.ofFloat(start, end);
        animator.setDuration(defaultDuration);
        animator.setInterpolator(new LinearInterpolator());
        // A subclass returning ValueAnimator.INFINITE makes the animation loop until
        // stopAnimation.
        animator.setRepeatCount(getRepeatCount());

        // Any other value from getRepeatMode leaves the animator's default mode.
        if(ValueAnimator.RESTART==getRepeatMode()){
            animator.setRepeatMode(ValueAnimator.RESTART);

        }else if(ValueAnimator.REVERSE==getRepeatMode()){
            animator.setRepeatMode(ValueAnimator.REVERSE);

        }

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // With the linear interpolator, the animated value equals the elapsed fraction;
                // for example, 250 ms into a 500 ms run it is 0.5.
                onAnimationFrame(animation);
            }
        });

        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                super.onAnimationRepeat(animation);
                onAnimationRepeated(animation);
            }
        });

        // prepareAnimation runs before start, so subclass state is reset before the first frame
        // arrives.
        if (!animator.isRunning()) {
            prepareAnimation();
            animator.start();
        }

        return animator;
    }

    protected abstract void onAnimationRepeated(Animator animation);

    protected abstract void onAnimationFrame(ValueAnimator animation);

    /**
     * 动画准备
     */
    protected abstract void prepareAnimation();

    protected abstract int getRepeatMode();
    protected abstract int getAnimationState();
    protected abstract int getRepeatCount();

    public float measureTextWidth(Paint paint, String text) {
        Rect rect = new Rect();
        // getTextBounds gives the tight box around the drawn glyphs, so the result depends on the
        // characters, and a null text throws at text.length().
        paint.getTextBounds(text, 0, text.length(), rect);
        return rect.width();
    }

    public float measureTextHeight(Paint paint, String text) {
        Rect rect = new Rect();
        paint.getTextBounds(text, 0, text.length(), rect);
        return rect.height();
    }

    public float getTextLineHeight(Paint paint){
        Paint.FontMetrics fm = paint.getFontMetrics();
        // ascent is negative, so the difference is the full line height; for example, ascent -28
        // and descent 7 give 35.
        float h=fm.descent-fm.ascent;
        return h;
    }
}
