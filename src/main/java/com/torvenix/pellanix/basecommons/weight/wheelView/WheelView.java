package com.torvenix.pellanix.basecommons.weight.wheelView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 竖直滚轮：显示当前项和上下各两项，上下拖动换项，松手时停在最近的一项；
 * 当前项每次变化都通知 OnWheelChangedListener。
 */
public class WheelView extends View {
    private static final int VISIBLE_ITEMS = 5;

    private NumericWheelAdapter viewAdapter;
    private int currentItem;
    private boolean cyclic;
    private boolean drawShadows = true;
    private Drawable foreground;
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int itemHeight;
    private float lastY;
    private float scrollingOffset;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics()));
        itemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
    }

    public void setViewAdapter(NumericWheelAdapter viewAdapter) {
        this.viewAdapter = viewAdapter;
        invalidate();
    }

    public NumericWheelAdapter getViewAdapter() {
        return viewAdapter;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /** An index outside the items is ignored, unless the wheel is cyclic, where it wraps. */
    public void setCurrentItem(int index) {
        if (viewAdapter == null || viewAdapter.getItemsCount() == 0) return;
        int count = viewAdapter.getItemsCount();
        if (index < 0 || index >= count) {
            if (!cyclic) return;
            index = ((index % count) + count) % count;
        }
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            for (OnWheelChangedListener listener : changingListeners) {
                listener.onChanged(this, old, currentItem);
            }
            invalidate();
        }
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public void setDrawShadows(boolean drawShadows) {
        this.drawShadows = drawShadows;
        invalidate();
    }

    public void setWheelBackground(int resource) {
        setBackgroundResource(resource);
    }

    /** The drawable laid over the centre item (the selection band). */
    public void setWheelForeground(int resource) {
        foreground = ContextCompat.getDrawable(getContext(), resource);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(itemHeight * VISIBLE_ITEMS, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (viewAdapter == null) return;
        int count = viewAdapter.getItemsCount();
        float centerTop = (getHeight() - itemHeight) / 2f;
        if (foreground != null) {
            foreground.setBounds(0, (int) centerTop, getWidth(), (int) centerTop + itemHeight);
            foreground.draw(canvas);
        }
        int half = VISIBLE_ITEMS / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = currentItem + i;
            if (cyclic) {
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            paint.setColor(i == 0 ? Color.BLACK : Color.GRAY);
            float baseline = centerTop + i * itemHeight + scrollingOffset + (itemHeight - paint.ascent() - paint.descent()) / 2f;
            canvas.drawText(viewAdapter.getItemText(index), getWidth() / 2f, baseline, paint);
        }
        if (drawShadows) {
            int[] colors = {0xAAFFFFFF, 0x00FFFFFF};
            GradientDrawable top = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
            top.setBounds(0, 0, getWidth(), (int) centerTop);
            top.draw(canvas);
            GradientDrawable bottom = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, colors);
            bottom.setBounds(0, (int) centerTop + itemHeight, getWidth(), getHeight());
            bottom.draw(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || viewAdapter == null) return false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                scrollBy(event.getY() - lastY);
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                scrollBy(event.getY() - lastY);
                // Stops on the nearest item.
                if (Math.abs(scrollingOffset) > itemHeight / 2f) {
                    setCurrentItem(currentItem + (scrollingOffset > 0 ? -1 : 1));
                }
                scrollingOffset = 0;
                invalidate();
                return true;
            default:
                return true;
        }
    }

    /** Dragging down by a whole item shows the item before; at the first or last item the wheel stops. */
    private void scrollBy(float dy) {
        scrollingOffset += dy;
        while (Math.abs(scrollingOffset) >= itemHeight) {
            int step = scrollingOffset > 0 ? -1 : 1;
            int before = currentItem;
            setCurrentItem(currentItem + step);
            if (currentItem == before) {
                scrollingOffset = 0;
                break;
            }
            scrollingOffset += step * itemHeight;
        }
        invalidate();
    }
}
