/*
 * Draws a vertical strip of index letters and maps a finger's height to the letter under it.
 * onDraw splits the view height into one equal row per LETTERS entry, and dispatchTouchEvent uses
 * the same split to find the touched row. selectedIndex links the two: touch sets it and onDraw
 * shows that row in bold. A new row notifies the listener and shows the letter in the optional
 * TextView; lifting or cancelling clears both.
 */
package com.pellanix.basecommonlib.widget.sortrecyclerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.pellanix.basecommonlib.R;

public class SideBar extends View {
    /**
     * Static, so every SideBar shares it; drawing and hit-testing both divide by its length, so
     * changing it changes the row count and the letter mapping together.
     */
    public static String[] LETTERS = {"#", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J",
            "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U",
            "V", "W", "X", "Y", "Z"};

    /**
     * -1 means no row is selected; any other value is an index into LETTERS.
     */
    private int selectedIndex = -1;

    private TextView textView;
    private Paint paint = new Paint();

    private OnTouchingLetterChangedListener listener;

    public SideBar(Context context) {
        super(context);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SideBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 为SideBar设置显示字母的TextView
     *
     * @param textView
     */
    public void setTextView(TextView textView) {
        this.textView = textView;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();// 获取对应高度
        int width = getWidth(); // 获取对应宽度
        // Integer division: a height of 550 over 27 letters gives 20, and the 10 leftover pixels
        // stay empty below the last row.
        int itemHeight = (height) / LETTERS.length;// 获取每一个字母的高度

        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(Color.parseColor("#808080"));
            paint.setTypeface(Typeface.DEFAULT);
            paint.setAntiAlias(true);
            paint.setTextSize(sp2px(getContext(), 14));

            // 选中的状态
            if (i == selectedIndex) {
                paint.setColor(Color.parseColor("#808080"));
                paint.setFakeBoldText(true);
            }
            // x坐标等于中间-字符串宽度的一半.
            float xPos = width / 2 - paint.measureText(LETTERS[i]) / 2;
            // Puts the text baseline at the bottom of row i: with itemHeight 20, "#" sits at y=20
            // and "Z" at y=540.
            float yPos = itemHeight * i + itemHeight;
            canvas.drawText(LETTERS[i], xPos, yPos, paint);
            // reset also clears fake bold, so it cannot carry over to later letters; that is why
            // the color, typeface, antialiasing and size are set again at the top of each pass.
            paint.reset();// 重置画笔
        }

    }

    /**
     * setBackground, used below, needs API 16.
     */
    @RequiresApi(api = 16)
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        final float y = event.getY();// 点击y坐标
        final int oldSelectedIndex = selectedIndex;
        final OnTouchingLetterChangedListener listener = SideBar.this.listener;
        // The cast truncates toward zero: y=270 on a height of 540 gives 13.5, so 13 ("M"); y=-10
        // gives -0.5, also truncated to 0 ("#"); y at or past the bottom gives 27, which the range
        // check below rejects.
        final int selectedIndex = (int) (y / getHeight() * LETTERS.length); // 点击y坐标所占总高度的比例*LETTERS数组的长度就等于点击LETTERS的位置

        switch (action) {
            // Only ACTION_UP and ACTION_CANCEL clear the selection and hide the popup. Every other
            // action falls to default.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setBackground(new ColorDrawable(0x00000000));
                SideBar.this.selectedIndex = -1;
                invalidate();
                if (textView != null) {
                    textView.setVisibility(View.INVISIBLE);
                }
                break;

            default:
                setBackgroundResource(R.drawable.sidebar_background);
                // The callback fires only when the row changes, so dragging inside one row does
                // not repeat it; if the finger leaves the valid range, the last letter stays
                // selected.
                if (oldSelectedIndex != selectedIndex) {// 按下时的索引发生变化
                    if (selectedIndex >= 0 && selectedIndex < LETTERS.length) {// 选中的索引不小于0.且不大于LETTERS长度
                        if (listener != null) {// 有监听.
                            listener.onTouchingLetterChanged(LETTERS[selectedIndex]);
                        }
                        if (textView != null) {// 有TextView关联时
                            textView.setText(LETTERS[selectedIndex]);
                            textView.setVisibility(View.VISIBLE);
                        }

                        SideBar.this.selectedIndex = selectedIndex;
                        invalidate();////这个去更新画布
                    }
                }
                break;
        }
        // super is never called, so this view consumes every event and its own OnTouchListener and
        // onTouchEvent never run.
        return true;
    }

    /**
     * 设置触摸字母变化监听
     *
     * @param listener
     */
    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    public int sp2px(Context context, float spValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        // Adding 0.5 rounds the result: 14sp at scaledDensity 2.75 is 38.5, plus 0.5 is 39.0, cast
        // to 39.
        return (int) (spValue * fontScale + 0.5f);
    }


    /**
     * 触摸字母变化的监听接口
     */
    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String letter);
    }
}
