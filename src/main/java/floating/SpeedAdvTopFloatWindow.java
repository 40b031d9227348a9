/*
 * Top float window that shows FloatSpeedAdvTopLayoutView for its package and recycles itself as
 * soon as the view reports any result, whether true or false.
 */
package floating;

import app.ui.BaseTopFloatWindow;

import android.content.Context;
import android.view.View;

import com.torvenix.virutalbox_floating.floatview.FloatSpeedAdvTopLayoutView;

public class SpeedAdvTopFloatWindow extends BaseTopFloatWindow {
    public SpeedAdvTopFloatWindow(Context context, String mPackageName) {
        super(context, mPackageName);
    }

    @Override
    public View createTopView(Context context) {
        FloatSpeedAdvTopLayoutView floatSpeedAdvTopLayoutView = FloatSpeedAdvTopLayoutView.getInstance(context, mPackageName);
        floatSpeedAdvTopLayoutView.setResultCallBack(this::onResult);
        return floatSpeedAdvTopLayoutView;

    }
    public final void onResult(Boolean result) {
        recycle();
    }
}
