package com.torvenix.pellanix.mvp.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * The modifier tab's install button: a rounded button that fills from the left as a download
 * progresses. States: 0 normal, 1 downloading, 2 paused, 3 finished; the text shown is currentText.
 */
public class DownloadProgressButton extends TextView {

    public CharSequence currentText = "";

    private final Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private boolean showBorder = true;
    private float radius;
    private float progress;
    private int state;

    public DownloadProgressButton(Context context) {
        this(context, null);
    }

    public DownloadProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        fill.setColor(Color.parseColor("#00B6EC"));
        border.setStyle(Paint.Style.STROKE);
        border.setStrokeWidth(2);
        border.setColor(Color.parseColor("#00B6EC"));
    }

    public void setShowBorder(boolean showBorder) {
        this.showBorder = showBorder;
        invalidate();
    }

    public void setButtonRadius(float radius) {
        this.radius = radius;
        invalidate();
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
        invalidate();
    }

    public void setCurrentText(CharSequence text) {
        currentText = text;
        setText(text);
    }

    /** While downloading: the text with the percentage, and the fill up to it. */
    public void setProgressText(String text, float progress) {
        this.progress = progress;
        setCurrentText(text + (int) progress + "%");
    }

    @Override
    protected void onDraw(Canvas canvas) {
        rect.set(0, 0, getWidth(), getHeight());
        if (state == 1 || state == 2) {
            fill.setAlpha(90);
            canvas.drawRoundRect(rect, radius, radius, fill);
            fill.setAlpha(255);
            canvas.save();
            canvas.clipRect(0, 0, getWidth() * progress / 100f, getHeight());
            canvas.drawRoundRect(rect, radius, radius, fill);
            canvas.restore();
        } else {
            canvas.drawRoundRect(rect, radius, radius, fill);
        }
        if (showBorder) {
            canvas.drawRoundRect(rect, radius, radius, border);
        }
        super.onDraw(canvas);
    }
}
