/*
 * Modal, non-draggable window with no logo that shows the authentication time-dialog view,
 * centered horizontally 40 dp from the top and always reported as expanded. Construction consumes
 * the view's GoBm flag: when it is set, the flag is cleared and CloudManager.goToBm is called with
 * the context's package name. The view is fetched through getInstance in each accessor.
 */
package floating;

import app.ui.BaseFloatWindow;
import app.util.DensityUtils;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import cloud.CloudManager;

import com.torvenix.virutalbox_floating.floatview.FloatAuthenticationTimeDialogView;

public class TimeDialogFloatWindow extends BaseFloatWindow {
    public TimeDialogFloatWindow(Context context,String mPackageName) {
        super(context,mPackageName);
        // Because the flag is cleared before the call, a second construction skips goToBm unless
        // the flag is set again.
        if (FloatAuthenticationTimeDialogView.getInstance(context).getGoBm()) {
            FloatAuthenticationTimeDialogView.getInstance(context).setGoBm(false);
            CloudManager.getInstance().goToBm(context.getPackageName());

        }
    }

    public FloatAuthenticationTimeDialogView getTimeDialogView() {
        return FloatAuthenticationTimeDialogView.getInstance(mContext);
    }

    public boolean isTimeDialogVisible(Context context) {
        return FloatAuthenticationTimeDialogView.getInstance(context).getVisibility() == View.VISIBLE;
    }


    @Override
    public View createLogoView(Context context) {
        return null;
    }

    @Override
    public int getGravity(WindowManager.LayoutParams params) {
        // Only y is set here; x is left as the params already hold it, and the horizontal gravity
        // centers the window.
        params.y = DensityUtils.dp2px(mContext, 40);
        return Gravity.CENTER_HORIZONTAL | Gravity.TOP;
    }

    @Override
    public View createContentView(Context context) {
        return FloatAuthenticationTimeDialogView.getInstance(context);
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
