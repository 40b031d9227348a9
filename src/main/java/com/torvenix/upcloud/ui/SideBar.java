/*
 * Draws a vertical column of index characters and, on touch, maps the finger's vertical position
 * to one of those characters. It then shows that character in an optional tip TextView and scrolls
 * an attached ListView to the position its SectionIndexer returns for it. Every constructor calls
 * init, which fills the character array that drawing and touch handling both use. Both divide the
 * view height evenly among the array's entries. Scrolling happens only after setListView has
 * supplied a list; without one, touches still update the tip view.
 */
package com.torvenix.upcloud.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.TextView;

public class SideBar extends View {
    /**
     * Index characters in top-to-bottom order; entry 0 is never drawn and gives an empty tip, but
     * its value is still passed to the indexer when touched.
     */
    public char[] sectionChars;
    public final int layoutMode = 1;
    public final int textColor = -13487566;
    public ListView listView;
    public TextView tipView;
    public SectionIndexer indexer = null;
    public Paint paint = new Paint();

    public SideBar(Context context) {
        super(context);
        init();
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SideBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public final void init() {
        paint.setTypeface(Typeface.DEFAULT);
        paint.setAntiAlias(true);
        paint.setColor(textColor);
        // 13sp converted to whole pixels for the current display.
        paint.setTextSize(spToPx(13));
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        sectionChars = new char[]{'!', 'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J', 'K', 'L', 'M', 'N', 'O', 'P', 'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z', '#'};
    }

    /**
     * Converts a scale-independent size to pixels with the display metrics and rounds up, so 13sp
     * at a scale of 2.0 gives 26px.
     */
    public final int spToPx(float f) {
        return (int) Math.ceil(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, f, getResources().getDisplayMetrics()));
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Horizontal centre of the view; with CENTER alignment each character is centred on it.
        float chartOffness = getMeasuredWidth() / 2.0f;
        if (sectionChars.length > 0) {
            // Each character gets an equal row of height bIndex and is drawn with its baseline at
            // the bottom of its row, e.g. a height of 560 with 28 characters gives 20px rows, so
            // 'A' (i = 1) sits at y = 40.
            float bIndex = ((float) getMeasuredHeight()) / sectionChars.length;
            for (int i = 0; i < sectionChars.length; i++) {
                if (i != 0) {
                    canvas.drawText(String.valueOf(sectionChars[i]), chartOffness, (i + 1) * bIndex, paint);
                }
            }
        }
        // Requests another draw from inside onDraw, so the view keeps redrawing while it is shown.
        invalidate();
        super.onDraw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        // Subtracts length/3 pixels, then divides by the integer row height, e.g. 28 characters
        // and height 560 give an offset of 9 and rows of 20, so y = 49 maps to (49 - 9) / 20 = 2,
        // which is 'B'.
        int eIndex = ((((int) event.getY()) - (sectionChars.length / 3)) / (getMeasuredHeight() / sectionChars.length));
        // Clamps touches dragged above or below the view to the first or last character.
        if (eIndex >= sectionChars.length) {
            eIndex = sectionChars.length - 1;
        } else if (eIndex < 0) {
            eIndex = 0;
        }
        // Down and move update the tip and scroll the list; every other action, such as up or
        // cancel, hides the tip.
        if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
            if (tipView != null) {
                tipView.setVisibility(View.VISIBLE);
                // Entry 0 clears the tip text and uses a smaller size instead of showing the
                // character.
                if (eIndex == 0) {
                    tipView.setText("");
                    tipView.setTextSize(16);
                } else {
                    tipView.setText(String.valueOf(sectionChars[eIndex]));
                    tipView.setTextSize(34);
                }
            }
            if (listView == null) {
                return true;
            }
            // Falls back to the list's adapter as the indexer; a ClassCastException follows if
            // that adapter does not implement SectionIndexer.
            if (indexer == null) {
                indexer = (SectionIndexer) listView.getAdapter();
            }
            // The char widens to its numeric code as the section argument, so 'B' is passed as 66.
            int position = indexer.getPositionForSection(sectionChars[eIndex]);
            // -1 means the indexer found no position, so the list is left where it is.
            if (position == -1) {
                return true;
            }
            listView.setSelection(position);
        } else {
            if (tipView != null) {
                tipView.setVisibility(View.INVISIBLE);
            }
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            setBackground(new ColorDrawable(Color.TRANSPARENT));
        }
        // The event is always consumed, so this view keeps receiving the rest of the gesture.
        return true;
    }

    /**
     * Stores the list and caches its adapter as the indexer used by onTouchEvent.
     */
    public void setListView(ListView _listView) {
        listView = _listView;
        indexer = (AppListAdapter) _listView.getAdapter();
    }

    /**
     * The tip view shows the touched character; it may be null, in which case touches only scroll
     * the list.
     */
    public void setTextView(TextView tv) {
        tipView = tv;
    }
}
