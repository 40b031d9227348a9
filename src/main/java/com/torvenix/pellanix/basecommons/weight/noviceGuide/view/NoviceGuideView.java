package com.torvenix.pellanix.basecommons.weight.noviceGuide.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.View;
import android.widget.RelativeLayout;

import com.torvenix.pellanix.basecommons.weight.noviceGuide.bean.HighlightArea;
import com.torvenix.pellanix.basecommons.weight.noviceGuide.support.HShape;

import java.util.ArrayList;
import java.util.List;

/**
 * The guide's full-screen layer: a dim cover with a hole over each highlighted view, and the tips
 * laid out above it.
 */
public class NoviceGuideView extends RelativeLayout {
    private static final int COVER_COLOR = 0xB3000000;
    private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<HighlightArea> highlightAreas = new ArrayList<>();

    public NoviceGuideView(Context context) {
        super(context);
        setWillNotDraw(false);
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    public void setHighLightAreas(List<HighlightArea> highlightAreas) {
        this.highlightAreas = highlightAreas == null ? new ArrayList<>() : highlightAreas;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        canvas.drawColor(COVER_COLOR);
        int[] own = new int[2];
        getLocationOnScreen(own);
        for (HighlightArea area : highlightAreas) {
            if (area.view == null) continue;
            int[] loc = new int[2];
            area.view.getLocationOnScreen(loc);
            RectF rect = new RectF(loc[0] - own[0] - area.offset, loc[1] - own[1] - area.offset,
                    loc[0] - own[0] + area.view.getWidth() + area.offset,
                    loc[1] - own[1] + area.view.getHeight() + area.offset);
            if (area.shape == HShape.CIRCLE) {
                canvas.drawCircle(rect.centerX(), rect.centerY(), Math.max(rect.width(), rect.height()) / 2, clearPaint);
            } else {
                canvas.drawRect(rect, clearPaint);
            }
        }
        super.dispatchDraw(canvas);
    }

    /** Lets go of the highlighted views once the guide closes. */
    public void release() {
        highlightAreas = new ArrayList<>();
    }
}
