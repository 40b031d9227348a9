package com.torvenix.pellanix.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The button bar at the foot of the app's small dialogs: a left (cancel) and a right (confirm)
 * button side by side with a divider between. Button 1 is the left one, button 2 the right one;
 * mode 1 shows the right button alone.
 */
public class DialogBottomView extends LinearLayout {
    public static final int BUTTON_LEFT = 1;
    public static final int BUTTON_RIGHT = 2;
    public static final int MODE_SINGLE = 1;

    private final TextView leftBtn;
    private final TextView rightBtn;
    private final View divider;

    public DialogBottomView(Context context) {
        this(context, null);
    }

    public DialogBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        leftBtn = newButton(context, Color.parseColor("#666666"));
        leftBtn.setText(android.R.string.cancel);
        rightBtn = newButton(context, Color.parseColor("#0089FF"));
        rightBtn.setText(android.R.string.ok);
        divider = new View(context);
        divider.setBackgroundColor(Color.parseColor("#E5E5E5"));
        addView(leftBtn, new LayoutParams(0, dp(48), 1f));
        addView(divider, new LayoutParams(Math.max(1, dp(0.5f)), LayoutParams.MATCH_PARENT));
        addView(rightBtn, new LayoutParams(0, dp(48), 1f));
    }

    private TextView newButton(Context context, int color) {
        TextView button = new TextView(context);
        button.setGravity(Gravity.CENTER);
        button.setTextColor(color);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setClickable(true);
        return button;
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public TextView getLeftBtn() {
        return leftBtn;
    }

    public TextView getRightBtn() {
        return rightBtn;
    }

    public void setLeftBtnText(int resId) {
        leftBtn.setText(resId);
    }

    public void setLeftBtnText(CharSequence text) {
        leftBtn.setText(text);
    }

    public void setRightBtnText(int resId) {
        rightBtn.setText(resId);
    }

    public void setRightBtnText(CharSequence text) {
        rightBtn.setText(text);
    }

    /** Mode 1 keeps only the right button; any other mode shows both. */
    public void setMode(int mode) {
        leftBtn.setVisibility(mode == MODE_SINGLE ? GONE : VISIBLE);
        rightBtn.setVisibility(VISIBLE);
        updateButtonLayout();
    }

    /** Hides button 1 (left) or 2 (right). */
    public void hideButton(int which) {
        if (which == BUTTON_LEFT) {
            leftBtn.setVisibility(GONE);
        } else if (which == BUTTON_RIGHT) {
            rightBtn.setVisibility(GONE);
        }
        updateButtonLayout();
    }

    public void hideAll() {
        leftBtn.setVisibility(GONE);
        rightBtn.setVisibility(GONE);
        updateButtonLayout();
    }

    /** The divider shows only between two visible buttons; with none visible the bar goes. */
    public void updateButtonLayout() {
        boolean left = leftBtn.getVisibility() == VISIBLE;
        boolean right = rightBtn.getVisibility() == VISIBLE;
        divider.setVisibility(left && right ? VISIBLE : GONE);
        setVisibility(left || right ? VISIBLE : GONE);
    }
}
