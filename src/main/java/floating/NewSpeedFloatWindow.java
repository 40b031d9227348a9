/*
 * Speed-control panel window that hosts FloatNewSpeedLayoutView, backed by
 * GameSpeedListener.SPEEDS and a GameSpeedListener. When the panel reports a result, the window
 * returns to the first speed and its start position. It then asks FloatEventBus to swap back to
 * the float ball. It also keeps the panel's selected index and its edge background in step with
 * the base window.
 */
package floating;

import app.ui.BaseSpeedFloatWindow;
import app.util.FloatEventBus;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.torvenix.virutalbox_floating.floatview.FloatNewSpeedLayoutView;

public class NewSpeedFloatWindow extends BaseSpeedFloatWindow {

    public NewSpeedFloatWindow(Context context,String mPackageName) {
        // The package name is accepted but not passed to the base class.
        super(context);
    }

    @Override
    public View createSpeedView(Context context) {
        FloatNewSpeedLayoutView mFloatNewSpeedLayoutView = FloatNewSpeedLayoutView.getInstance(context);
        mFloatNewSpeedLayoutView.setResultCallBack(result -> handleResult(result));
        // The panel offers the multiples and drives the game's speed tool; it opens stopped.
        mFloatNewSpeedLayoutView.setSpeeds(false, false, GameSpeedListener.SPEEDS.get(0), GameSpeedListener.SPEEDS, new GameSpeedListener(context));
        return mFloatNewSpeedLayoutView;
    }

    private void handleResult(Boolean result) {
        // Index 0 is the first entry of SPEEDS, the speed the panel opens with.
        updateIndex(0);
        resetPosition();
        // The panel closes: state 1 hides it for reuse and shows the float ball again.
        FloatEventBus.getInstance().notifySpeedState(1);
    }
    @Override
    public void updateUi() {
        super.updateUi();

        int x = getWindowParams().x;
        Log.e("lxy_updateUi", "x = " + x + " , " + mDisplayWidth);
        // Within 10 px of the left edge, the panel gets updateBackground(true); beyond
        // mDisplayWidth minus 40, it gets false. For example, with mDisplayWidth 1080, an x of 5
        // picks true, an x of 1050 picks false, and an x of 500 leaves the background as it is.
        if (x < 10 && mContentView instanceof FloatNewSpeedLayoutView) {
            Log.d("lxy", "moveToSide:1");
            ((FloatNewSpeedLayoutView) mContentView).updateBackground(true);
        }
        if (x > mDisplayWidth - 40 && mContentView instanceof FloatNewSpeedLayoutView) {
            Log.d("lxy", "moveToSide:2");
            ((FloatNewSpeedLayoutView) mContentView).updateBackground(false);
        }
    }

    @Override
    public void updateIndex(int index) {
        super.updateIndex(index);
        if (mContentView instanceof FloatNewSpeedLayoutView) {
            ((FloatNewSpeedLayoutView) mContentView).setSpeedIndex(index);
        }
    }
}
