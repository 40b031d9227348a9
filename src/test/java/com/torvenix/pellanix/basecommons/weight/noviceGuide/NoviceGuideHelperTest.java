package com.torvenix.pellanix.basecommons.weight.noviceGuide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.FrameLayout;

import com.torvenix.pellanix.basecommons.R;
import com.torvenix.pellanix.basecommons.weight.noviceGuide.support.HShape;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The guide over a button: a tap beside it keeps the guide; a tap on it closes the guide and presses the button. */
@RunWith(RobolectricTestRunner.class)
public class NoviceGuideHelperTest {

    @Test
    public void tapOnTheHighlightedViewClosesTheGuideAndClicksIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Button button = new Button(activity);
        int[] clicks = {0};
        button.setOnClickListener(v -> clicks[0]++);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(200, 100);
        lp.leftMargin = 100;
        lp.topMargin = 300;
        FrameLayout root = new FrameLayout(activity);
        root.addView(button, lp);
        activity.setContentView(root);
        shadowOf(Looper.getMainLooper()).idle();

        NoviceGuideHelper guide = NoviceGuideHelperProvider.showWithStyle(activity, button,
                R.drawable.selector_novice_guide, NoviceGuideHelperProvider.STYLE_ONE, HShape.RECTANGLE);
        guide.show();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(guide.isShowing());

        int[] loc = new int[2];
        button.getLocationOnScreen(loc);
        tap(guide, 10, 10);
        assertTrue(guide.isShowing());
        assertEquals(0, clicks[0]);

        tap(guide, loc[0] + 100, loc[1] + 50);
        assertFalse(guide.isShowing());
        assertEquals(1, clicks[0]);
    }

    @Test
    public void aTapClosesAGuideMadeWithoutHighlights() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NoviceGuideHelper guide = new NoviceGuideHelper(activity);
        guide.show();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(guide.isShowing());

        tap(guide, 10, 10);
        assertFalse(guide.isShowing());
    }

    private static void tap(NoviceGuideHelper guide, float x, float y) {
        long t = SystemClock.uptimeMillis();
        guide.guideView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        guide.guideView.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }
}
