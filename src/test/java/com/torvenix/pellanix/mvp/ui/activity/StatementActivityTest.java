package com.torvenix.pellanix.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.torvenix.pellanix.basecommons.utils.PreferenceStore;
import com.zhangkongapp.joke.pellanix.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The first start's disclaimer and guide: agreeing is remembered and opens the guide, whose last
 * page's button enters the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StatementActivityTest {

    @Test
    public void agreeLeadsThroughTheGuideToTheMainScreen() {
        StatementActivity statement = Robolectric.buildActivity(StatementActivity.class).setup().get();
        statement.findViewById(R.id.agree).performClick();
        assertTrue(PreferenceStore.getBoolean("isNotFirstStart"));
        Intent next = shadowOf(statement).getNextStartedActivity();
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(statement.isFinishing());

        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, next).setup().get();
        ViewPager pager = guide.findViewById(R.id.viewPager);
        assertEquals(3, pager.getAdapter().getCount());
        View enter = guide.findViewById(R.id.tv_enter);
        pager.setCurrentItem(1);
        assertEquals(View.GONE, enter.getVisibility());
        pager.setCurrentItem(2);
        assertEquals(View.VISIBLE, enter.getVisibility());
        enter.performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        assertTrue(guide.isFinishing());
    }
}
