package com.torvenix.pellanix.baseview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import com.zhangkongapp.joke.pellanix.R;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The points mall's banner: its auto play steps through the five pictures and wraps back to the first, which drops the
 * pages past the fifth (it threw IndexOutOfBoundsException there).
 */
@RunWith(RobolectricTestRunner.class)
public class SlideShowViewTest {

    @Test
    public void theBannerWrapsFromTheLastPictureToTheFirst() {
        SlideShowView banner = laidOutBanner();
        ViewPager pager = banner.findViewById(R.id.viewPager);

        for (int page = 1; page <= 5; page++) {
            pager.setCurrentItem(page % 5);
            shadowOf(Looper.getMainLooper()).idle();
            banner.layout(0, 0, 480, 200);
        }

        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void aSwipePastTheFifthPageLightsThatPicturesDot() {
        SlideShowView banner = laidOutBanner();
        ViewPager pager = banner.findViewById(R.id.viewPager);

        pager.setCurrentItem(6);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(6, pager.getCurrentItem());
        assertNotNull(((LinearLayout) banner.findViewById(R.id.dotLayout)).getChildAt(1).getBackground());
    }

    /** A banner without pictures of its own, its auto play stopped, laid out at 480 by 200. */
    private static SlideShowView laidOutBanner() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SlideShowView banner = new SlideShowView(activity);
        activity.setContentView(banner);
        banner.setImageList(new ArrayList<>());
        banner.stopPlay();
        banner.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        banner.layout(0, 0, 480, 200);
        return banner;
    }
}
