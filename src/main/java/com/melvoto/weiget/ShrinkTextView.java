/*
 * A TextView that collapses text longer than three lines to three lines ending in an ellipsis, and
 * lets toggle switch between collapsed and full height. setText counts the lines using the view's
 * measured width or, before layout, the screen width minus 30dp, and resets the expand state.
 * toggle acts only on text that was collapsed and reports the new state to OnShrinkTextListener.
 */
package com.melvoto.weiget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.pellanix.basecommonlib.utils.BmTextViewUtils;
import com.torvenix.pellanix.basecommons.utils.DensityUtils;

import java.util.Objects;

/**
 * 文本自适应收缩
 */
public class ShrinkTextView extends AppCompatTextView {
    private boolean isExpanded = false;
    private boolean canExpanded = false;
    private OnShrinkTextListener listener;
    public ShrinkTextView(Context context) {
        super(context);
    }
    public ShrinkTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShrinkTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    /**
     * Width for counting lines before the view has been laid out: screen width in pixels minus
     * 30dp.
     */
    private int getWindowWidth(){
        WindowManager wm = (WindowManager) Objects.requireNonNull(getContext()).getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels - DensityUtils.dpToPx(Objects.requireNonNull(getContext()),30);
    }
    private void setCommonText(TextView textView) {
        int windowWidth = getWindowWidth();
        // TextView为null时直接返回
        if (textView == null) {
            return;
        }
        // Zero before the first layout pass, which is when the screen-based width is used instead.
        int measuredWidth = getMeasuredWidth();
        int
                textLineCount = BmTextViewUtils.getTextViewLines(textView, measuredWidth > 0 ? measuredWidth : windowWidth);
        // Only text longer than 3 lines is collapsed. The state is reset for every new text.
        canExpanded = false;
        isExpanded = false;
        // Lines are uncapped first, so a text that fits in 3 lines after a longer one shows in
        // full.
        textView.setMaxLines(Integer.MAX_VALUE);
        if (textLineCount > 3) {
            canExpanded = true;
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setMaxLines(3);
        }
    }

    public boolean isCanExpanded() {
        return canExpanded;
    }

    public void setShrinkTextListener(OnShrinkTextListener listener) {
        this.listener = listener;
    }

    /**
     * Only this String overload runs the line check; calls with other CharSequence types go
     * straight to the inherited setText.
     */
    public void setText(String text) {
        super.setText(text);
        setCommonText(this);
    }

    public void toggle() {
        // Does nothing for text of 3 lines or fewer, and the listener is not called then.
        if (canExpanded) {
            if (isExpanded) {
                this.setMaxLines(3);
                isExpanded = false;
            } else {
                int maxLines = Integer.MAX_VALUE;
                this.setMaxLines(maxLines);
                isExpanded = true;
            }
            // Relayout lets the new line cap change the view's height.
            this.requestLayout();
            if (listener != null) {
                listener.isExpand(isExpanded);
            }
        }
    }

    public interface OnShrinkTextListener {
        void isExpand(boolean expand);
    }

}
