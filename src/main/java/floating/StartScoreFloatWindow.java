/*
 * Modal, non-draggable window with no logo that shows FloatStartScoreView near the top-right
 * corner and always reports itself as expanded.
 */
package floating;

import app.ui.BaseFloatWindow;
import app.util.DensityUtils;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.torvenix.virutalbox_floating.floatview.FloatStartScoreView;

public class StartScoreFloatWindow extends BaseFloatWindow {
    public StartScoreFloatWindow(Context context,String mPackageName) {
        super(context,mPackageName);
    }

    @Override
    public View createLogoView(Context context) {
        return null;
    }

    @Override
    public int getGravity(WindowManager.LayoutParams params) {
        // With RIGHT gravity, x counts inward from the right edge, so the view sits 16 dp from the
        // right and 40 dp below the top.
        params.y = DensityUtils.dp2px(mContext, 40);
        params.x = DensityUtils.dp2px(mContext, 16);
        return Gravity.RIGHT | Gravity.TOP;
    }

    @Override
    public View createContentView(Context context) {
        return FloatStartScoreView.getInstance(context);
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
