package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

/**
 * An in-game floating window: one view added to the window manager, showing the content view
 * while expanded and the logo view otherwise. Subclasses give the views, the gravity, and whether
 * it can be dragged and whether it is modal (takes focus and dims what is behind it).
 */
public abstract class BaseFloatWindow {
    public Context mContext;
    public String mPackageName;
    public WindowManager mWindowManager;
    public WindowManager.LayoutParams mLayoutParams;
    /** The view in the window manager while shown, else null. */
    public View mFloatView;
    public boolean isLandscape;
    public int mScreenWidth;
    public int mScreenHeight;
    private final FloatingDrag drag = new FloatingDrag();
    /** The window each shown view stands in, so a view can ask its window to swap it. */
    private static final java.util.Map<View, BaseFloatWindow> SHOWN = new java.util.WeakHashMap<>();

    public BaseFloatWindow(Context context, String packageName) {
        this.mContext = context;
        this.mPackageName = packageName;
        this.mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        this.mScreenWidth = dm.widthPixels;
        this.mScreenHeight = dm.heightPixels;
        this.isLandscape = context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public abstract View createLogoView(Context context);

    public abstract View createContentView(Context context);

    public abstract int getGravity(WindowManager.LayoutParams params);

    public abstract boolean isExpanded();

    public abstract boolean canDrag();

    public abstract boolean isModal();

    public WindowManager getWindowManager() {
        return mWindowManager;
    }

    public WindowManager.LayoutParams getLayoutParams() {
        if (mLayoutParams == null) {
            mLayoutParams = createLayoutParams(mContext, isModal());
            mLayoutParams.gravity = getGravity(mLayoutParams);
        }
        return mLayoutParams;
    }

    /** The activity the window belongs to, when it was made with one. */
    public Context getTopContext() {
        return mContext instanceof Activity ? mContext : null;
    }

    public boolean isShowing() {
        return mFloatView != null;
    }

    /** Adds the window, or swaps its view when it shows already (after expanding or collapsing). */
    public void show() {
        View view = isExpanded() ? null : createLogoView(mContext);
        if (view != null) {
            // Collapsed to its logo, the window takes the logo's size again.
            getLayoutParams().width = WindowManager.LayoutParams.WRAP_CONTENT;
        } else {
            view = createContentView(mContext);
        }
        if (view == null) {
            return;
        }
        if (mFloatView == view) {
            mFloatView.setVisibility(View.VISIBLE);
            mWindowManager.updateViewLayout(mFloatView, getLayoutParams());
            return;
        }
        removeView();
        if (view.getParent() instanceof android.view.ViewGroup) {
            ((android.view.ViewGroup) view.getParent()).removeView(view);
        }
        mFloatView = view;
        if (canDrag()) {
            drag.attachDragToWindow(view, view, mWindowManager, getLayoutParams(), new FloatingDrag.DragCallback() {
                @Override
                public void onWindowMoved(View v) {
                }

                @Override
                public void onTouchEvent(MotionEvent event) {
                }
            });
        }
        mWindowManager.addView(view, getLayoutParams());
        SHOWN.put(view, this);
    }

    /** The window that shows this view, or null when it is in none. */
    public static BaseFloatWindow windowOf(View view) {
        return SHOWN.get(view);
    }

    public void hide() {
        if (mFloatView != null) {
            mFloatView.setVisibility(View.GONE);
        }
    }

    /** Takes the window off the screen for good. */
    public void recycle() {
        removeView();
    }

    private void removeView() {
        if (mFloatView != null) {
            removeQuietly(mWindowManager, mFloatView);
            SHOWN.remove(mFloatView);
            mFloatView = null;
        }
    }

    /** Takes a view off the window manager; a view that is already gone is no error. */
    static void removeQuietly(WindowManager windowManager, View view) {
        try {
            windowManager.removeViewImmediate(view);
        } catch (IllegalArgumentException ignored) {
        }
    }

    /**
     * Inside an activity the window is a panel of that activity; from another context it is an
     * overlay, which needs the "display over other apps" permission.
     */
    static WindowManager.LayoutParams createLayoutParams(Context context, boolean modal) {
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        if (context instanceof Activity) {
            params.type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL;
            params.token = ((Activity) context).getWindow().getDecorView().getWindowToken();
        } else {
            params.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                    ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                    : WindowManager.LayoutParams.TYPE_PHONE;
        }
        params.format = PixelFormat.TRANSLUCENT;
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.flags = WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
        if (modal) {
            params.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            params.dimAmount = 0.5f;
        } else {
            params.flags |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        }
        return params;
    }
}
