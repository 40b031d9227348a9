package app.ui;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

/**
 * A banner window across the top of the game (the accelerate and speed-ad banners): not
 * draggable, not modal, as wide as the screen.
 */
public abstract class BaseTopFloatWindow {
    public Context mContext;
    public String mPackageName;
    public WindowManager mWindowManager;
    public View mTopView;

    public BaseTopFloatWindow(Context context, String packageName) {
        this.mContext = context;
        this.mPackageName = packageName;
        this.mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    public abstract View createTopView(Context context);

    public void show() {
        if (mTopView != null) {
            return;
        }
        View view = createTopView(mContext);
        if (view == null) {
            return;
        }
        WindowManager.LayoutParams params = BaseFloatWindow.createLayoutParams(mContext, false);
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        mTopView = view;
        mWindowManager.addView(view, params);
    }

    public void recycle() {
        if (mTopView != null) {
            BaseFloatWindow.removeQuietly(mWindowManager, mTopView);
            mTopView = null;
        }
    }
}
