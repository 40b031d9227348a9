package com.torvenix.pellanix.basecommons.view.actionbar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SyvimexActionBarTest {

    @Test
    public void backClickFinishesTheActivityAndTheRightPartsShowOnlyWhenSet() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SyvimexActionBar actionBar = new SyvimexActionBar(activity);
        activity.setContentView(actionBar);
        // As the screens wire it: actionBar.getBackBtn().setOnClickListener(v -> finish())
        actionBar.getBackBtn().setOnClickListener(v -> activity.finish());
        actionBar.setMiddleTitle("设置", "#fafafa");

        actionBar.getBackBtn().performClick();
        assertTrue(activity.isFinishing());
        assertEquals("设置", actionBar.getMiddleTitle().getText().toString());

        actionBar.setRightTitle("发布");
        assertEquals(View.VISIBLE, actionBar.getRightTitle().getVisibility());
        actionBar.setRightTitle("");
        assertEquals(View.GONE, actionBar.getRightTitle().getVisibility());

        actionBar.setShareResource(new ColorDrawable(0xff00ff00));
        assertEquals(View.VISIBLE, actionBar.getFrameLayout().getVisibility());
        actionBar.setShareResource(null);
        assertEquals(View.GONE, actionBar.getFrameLayout().getVisibility());
    }
}
