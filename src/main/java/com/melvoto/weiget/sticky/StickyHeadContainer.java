package com.melvoto.weiget.sticky;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Holds a copy of a list's header row laid over the top of the list. {@link StickyItemDecoration}
 * tells it which adapter position is pinned; the page binds that row's data through the callback.
 */
public class StickyHeadContainer extends FrameLayout {

    private int mDataPosition = -1;
    private DataCallback mDataCallback;

    public StickyHeadContainer(Context context) {
        super(context);
    }

    public StickyHeadContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StickyHeadContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Binds the header at pos, once per change of the pinned position. */
    public void onDataChange(int pos) {
        if (mDataCallback != null && mDataPosition != pos) {
            mDataCallback.onDataChange(pos);
        }
        mDataPosition = pos;
    }

    /** Forgets the pinned position, so the next pinned header is bound again. */
    public void reset() {
        mDataPosition = -1;
    }

    /** Moves the header up by the given offset (0 or below). */
    public void scrollChild(int offset) {
        if (getChildCount() > 0) {
            getChildAt(0).setTranslationY(offset);
        }
    }

    public void setDataCallback(DataCallback dataCallback) {
        mDataCallback = dataCallback;
    }

    public interface DataCallback {
        void onDataChange(int pos);
    }
}
