/*
 * Modal, centered, non-draggable floating window with no logo view that hosts the authentication
 * layout view and always reports itself as expanded. Construction sets the global AUTH_SHOW flag.
 * It also consumes the layout view's GotBm flag: when that flag is set, it is cleared and
 * CloudManager.goToBm is called with the context's package name.
 */
package floating;

import app.ui.BaseFloatWindow;
import app.util.FloatFlags;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import cloud.CloudManager;

import com.torvenix.virutalbox_floating.floatview.FloatAuthenticationLayoutView;

public class AuthFloatWindow extends BaseFloatWindow {
    public AuthFloatWindow(Context context,String mPackageName) {
        super(context,mPackageName);
        // MagnetFloatWindow reads this flag in its constructor, so a later float ball reopens an
        // auth prompt.
        FloatFlags.AUTH_SHOW = true;
        // Clearing the flag before the call means a second construction skips goToBm unless the
        // flag has been set again.
        if (FloatAuthenticationLayoutView.getInstance(context).getGotBm()) {
            FloatAuthenticationLayoutView.getInstance(context).setGotBm(false);
            CloudManager.getInstance().goToBm(context.getPackageName());
        }
    }

    public FloatAuthenticationLayoutView getAuthView() {
        // Fetched through getInstance with mContext, the same call that createContentView makes
        // with its context.
        return FloatAuthenticationLayoutView.getInstance(mContext);
    }

    public boolean isAuthViewVisible(Context context) {
        return FloatAuthenticationLayoutView.getInstance(context).getVisibility() == View.VISIBLE;
    }

    @Override
    public View createLogoView(Context context) {
        return null;
    }

    @Override
    public int getGravity(WindowManager.LayoutParams params) {
        return Gravity.CENTER;
    }

    @Override
    public View createContentView(Context context) {
        return FloatAuthenticationLayoutView.getInstance(context);
    }

    @Override
    public boolean isExpanded() {
        return true;
    }

    @Override
    public boolean canDrag() {
        return false;
    }

    @Override
    public boolean isModal() {
        return true;
    }

}
