// Stand-in for SmartRefreshLayout v1 (com.scwang.smartrefresh), which no registry serves (only the
// v2 packages are): a pull-to-refresh / pull-up-to-load-more host, written from the app's callers.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

/** The load-more footer drawn as three dots in a row. */
public class BallPulseFooter extends View implements RefreshFooter {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private SpinnerStyle spinnerStyle = SpinnerStyle.Translate;

    public BallPulseFooter(Context context) {
        super(context);
        paint.setColor(0xFF00B6EC);
        setVisibility(INVISIBLE);
    }

    public BallPulseFooter setSpinnerStyle(SpinnerStyle style) {
        spinnerStyle = style;
        return this;
    }

    public SpinnerStyle getSpinnerStyle() {
        return spinnerStyle;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = getHeight() / 10f;
        float y = getHeight() / 2f;
        for (int i = -1; i <= 1; i++) {
            canvas.drawCircle(getWidth() / 2f + i * radius * 3, y, radius, paint);
        }
    }

    @Override
    public View getView() {
        return this;
    }
}
