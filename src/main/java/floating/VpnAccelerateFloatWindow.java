/*
 * Top float window that shows FloatVpnAccelerateTopLayoutView for its package and recycles itself
 * on any result from that view.
 */
package floating;

import app.ui.BaseTopFloatWindow;

import android.content.Context;
import android.view.View;

import com.torvenix.virutalbox_floating.floatview.FloatVpnAccelerateTopLayoutView;

public class VpnAccelerateFloatWindow extends BaseTopFloatWindow {

    public VpnAccelerateFloatWindow(Context context, String mPackageName ) {
        super(context,mPackageName);
    }

    /**
     * The result value is ignored, so true and false both close the window.
     */
    private void onResult(Boolean result) {
        recycle();
    }

    @Override
    public View createTopView(Context context) {
        FloatVpnAccelerateTopLayoutView mFloatVpnAccelerateTopLayoutView = FloatVpnAccelerateTopLayoutView.getInstance(context, mPackageName);
        mFloatVpnAccelerateTopLayoutView.setResultCallBack(result -> onResult(result));
        return mFloatVpnAccelerateTopLayoutView;
    }
}
