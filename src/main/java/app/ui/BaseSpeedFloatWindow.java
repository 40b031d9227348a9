package app.ui;

import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

/**
 * The speed panel's window: a draggable, non-modal panel at the screen's left edge. The selected
 * speed index is kept across showings; cancel hides it, recycle removes it.
 */
public abstract class BaseSpeedFloatWindow {
    public Context mContext;
    public WindowManager mWindowManager;
    public WindowManager.LayoutParams mWindowParams;
    public View mContentView;
    public int mDisplayWidth;
    public int mSpeedIndex;
    private final FloatingDrag drag = new FloatingDrag();

    public BaseSpeedFloatWindow(Context context) {
        this.mContext = context;
        this.mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        this.mDisplayWidth = context.getResources().getDisplayMetrics().widthPixels;
    }

    public abstract View createSpeedView(Context context);

    public WindowManager.LayoutParams getWindowParams() {
        if (mWindowParams == null) {
            mWindowParams = BaseFloatWindow.createLayoutParams(mContext, false);
            mWindowParams.gravity = Gravity.START | Gravity.TOP;
            mWindowParams.y = mContext.getResources().getDisplayMetrics().heightPixels / 3;
        }
        return mWindowParams;
    }

    /** Shows the panel (adding it the first time). */
    public void showFloat() {
        if (mContentView == null) {
            mContentView = createSpeedView(mContext);
            if (mContentView == null) {
                return;
            }
            drag.attachDragToWindow(mContentView, mContentView, mWindowManager, getWindowParams(), new FloatingDrag.DragCallback() {
                @Override
                public void onWindowMoved(View view) {
                    updateUi();
                }

                @Override
                public void onTouchEvent(MotionEvent event) {
                }
            });
            mWindowManager.addView(mContentView, getWindowParams());
        }
        mContentView.setVisibility(View.VISIBLE);
        updateUi();
    }

    /** Hides the panel; showFloat brings it back where it was. */
    public void cancel() {
        if (mContentView != null) {
            mContentView.setVisibility(View.GONE);
        }
    }

    public void recycle() {
        if (mContentView != null) {
            BaseFloatWindow.removeQuietly(mWindowManager, mContentView);
            mContentView = null;
        }
    }

    /** Called after the panel moved or was shown; subclasses restyle by the edge it is at. */
    public void updateUi() {
    }

    public void updateIndex(int index) {
        mSpeedIndex = index;
    }

    /** Back to the left edge at a third of the screen height. */
    public void resetPosition() {
        WindowManager.LayoutParams params = getWindowParams();
        params.x = 0;
        params.y = mContext.getResources().getDisplayMetrics().heightPixels / 3;
        if (mContentView != null) {
            mWindowManager.updateViewLayout(mContentView, params);
        }
        updateUi();
    }
}
