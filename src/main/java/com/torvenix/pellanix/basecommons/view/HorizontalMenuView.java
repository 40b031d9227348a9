package com.torvenix.pellanix.basecommons.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A slider track under a horizontal strip: a grey rounded track the width of the view and an
 * orange thumb of slideWidth pixels, drawn mProgress pixels from the track's left end.
 */
public class HorizontalMenuView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private float slideWidth;
    private float mProgress;

    public HorizontalMenuView(Context context) {
        super(context);
    }

    public HorizontalMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public float getSlideWidth() {
        return slideWidth;
    }

    public void setSlideWidth(float slideWidth) {
        this.slideWidth = slideWidth;
        invalidate();
    }

    public void setmProgress(float progress) {
        this.mProgress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = getHeight() / 2f;
        paint.setColor(Color.parseColor("#E0E0E0"));
        rect.set(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(rect, radius, radius, paint);
        paint.setColor(Color.parseColor("#FF8A00"));
        rect.set(mProgress, 0, mProgress + slideWidth, getHeight());
        canvas.drawRoundRect(rect, radius, radius, paint);
    }
}
