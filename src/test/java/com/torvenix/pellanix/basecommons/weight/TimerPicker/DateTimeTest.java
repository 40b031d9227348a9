package com.torvenix.pellanix.basecommons.weight.TimerPicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import com.torvenix.pellanix.basecommons.bean.DateBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** The date pop-up: dragging the month wheel to its start and pressing OK posts that month's range. */
@RunWith(RobolectricTestRunner.class)
public class DateTimeTest {
    private final List<DateBean> posted = new ArrayList<>();

    @Subscribe
    public void onDate(DateBean bean) {
        posted.add(bean);
    }

    @Test
    public void dragToJanuaryAndConfirm() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DateTime dateTime = new DateTime(activity, new TextView(activity));
        dateTime.show();
        assertTrue(dateTime.popupWindow.isShowing());

        long t = SystemClock.uptimeMillis();
        dateTime.monthWheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 100, 0));
        dateTime.monthWheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 50, 3100, 0));
        dateTime.monthWheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 50, 3100, 0));

        EventBus.getDefault().register(this);
        try {
            dateTime.okButton.performClick();
        } finally {
            EventBus.getDefault().unregister(this);
        }
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DATE, 1);
        int year = tomorrow.get(Calendar.YEAR);
        assertEquals(1, posted.size());
        assertEquals(year + "-01-01", posted.get(0).getStarttime());
        assertEquals(year + "-02-01", posted.get(0).getEndtime());
        assertTrue(!dateTime.popupWindow.isShowing());
    }
}
