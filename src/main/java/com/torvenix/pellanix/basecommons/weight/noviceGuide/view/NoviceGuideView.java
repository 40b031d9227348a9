package com.torvenix.pellanix.basecommons.weight.noviceGuide.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.View;
import android.widget.RelativeLayout;

import com.torvenix.pellanix.basecommons.weight.noviceGuide.bean.HighlightArea;
import com.torvenix.pellanix.basecommons.weight.noviceGuide.support.HShape;

import java.util.List;

/**
 * 引导层：半透明遮罩盖住整个窗口，每个高亮框处挖空露出目标 view；指示图和提示信息是它的子 view。
 */
public class NoviceGuideView extends RelativeLayout {
    private static final int MASK_COLOR = 0xB3000000;

    private List<HighlightArea> highlightAreas;
    private Bitmap maskBitmap;
    private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public NoviceGuideView(Context context) {
        super(context);
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        setWillNotDraw(false);
    }

    public void setHighLightAreas(List<HighlightArea> highlightAreas) {
        this.highlightAreas = highlightAreas;
        invalidate();
    }

    /** Frees the mask; it is drawn anew if the view is shown again. */
    public void release() {
        if (maskBitmap != null) {
            maskBitmap.recycle();
            maskBitmap = null;
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (getWidth() > 0 && getHeight() > 0) {
            if (maskBitmap == null || maskBitmap.getWidth() != getWidth() || maskBitmap.getHeight() != getHeight()) {
                release();
                maskBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
            }
            Canvas maskCanvas = new Canvas(maskBitmap);
            maskCanvas.drawColor(MASK_COLOR, PorterDuff.Mode.SRC);
            if (highlightAreas != null) {
                int[] self = new int[2];
                getLocationOnScreen(self);
                for (HighlightArea area : highlightAreas) {
                    drawHole(maskCanvas, area, self);
                }
            }
            canvas.drawBitmap(maskBitmap, 0, 0, null);
        }
        super.dispatchDraw(canvas);
    }

    private void drawHole(Canvas canvas, HighlightArea area, int[] self) {
        View target = area.view;
        if (target == null) return;
        int[] loc = new int[2];
        target.getLocationOnScreen(loc);
        RectF rect = new RectF(loc[0] - self[0] - area.offset, loc[1] - self[1] - area.offset,
                loc[0] - self[0] + target.getWidth() + area.offset, loc[1] - self[1] + target.getHeight() + area.offset);
        switch (area.shape) {
            case HShape.CIRCLE:
                float radius = Math.max(rect.width(), rect.height()) / 2f;
                canvas.drawCircle(rect.centerX(), rect.centerY(), radius, clearPaint);
                break;
            case HShape.OVAL:
                canvas.drawOval(rect, clearPaint);
                break;
            case HShape.ROUND_RECT:
                float corner = Math.min(rect.width(), rect.height()) / 4f;
                canvas.drawRoundRect(rect, corner, corner, clearPaint);
                break;
            default:
                canvas.drawRect(rect, clearPaint);
                break;
        }
    }
}
