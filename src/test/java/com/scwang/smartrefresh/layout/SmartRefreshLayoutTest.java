package com.scwang.smartrefresh.layout;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The v1 refresh host that the old screens use: a pull starts refresh / load-more, finish ends it. */
@RunWith(RobolectricTestRunner.class)
public class SmartRefreshLayoutTest {

    private static void drag(SmartRefreshLayout layout, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, fromY, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10, (fromY + toY) / 2, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 10, toY, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 10, toY, 0));
    }

    @Test
    public void pullDownRefreshesAndPullUpLoadsOnlyOnceALoadMoreListenerIsSet() {
        SmartRefreshLayout layout = new SmartRefreshLayout(RuntimeEnvironment.getApplication());
        View content = new View(layout.getContext());
        layout.addView(content);
        List<String> calls = new ArrayList<>();
        layout.setOnRefreshListener(refreshLayout -> calls.add("refresh"));

        drag(layout, 500, 100);
        assertEquals(RefreshState.None, layout.getState());

        drag(layout, 100, 500);
        assertEquals(RefreshState.Refreshing, layout.getState());
        drag(layout, 100, 500);
        layout.finishRefresh(true);
        assertEquals(RefreshState.None, layout.getState());
        assertEquals(0f, content.getTranslationY(), 0f);

        layout.setOnLoadMoreListener(refreshLayout -> calls.add("loadMore"));
        drag(layout, 500, 100);
        assertEquals(RefreshState.Loading, layout.getState());
        layout.finishLoadMore();
        assertEquals(RefreshState.None, layout.getState());

        layout.setEnableRefresh(false);
        drag(layout, 100, 500);
        assertEquals(List.of("refresh", "loadMore"), calls);
    }
}
