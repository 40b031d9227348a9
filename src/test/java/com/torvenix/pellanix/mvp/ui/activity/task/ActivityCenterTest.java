package com.torvenix.pellanix.mvp.ui.activity.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvenix.pellanix.basecommons.utils.PageJumpUtil;
import com.torvenix.pellanix.mvp.ui.activity.BmWebViewActivity;
import com.torvenix.pellanix.mvp.ui.adapter.ActivityCenterAdapter;
import com.zhangkongapp.joke.pellanix.R;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * The activity centre, opened by the "page.activity" link: it lists the server's activities, and a
 * web activity's row opens its page.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityCenterTest {

    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start();
        System.setProperty("pellanix.API_DOMAIN", server.url("/").toString());
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty("pellanix.API_DOMAIN");
        server.shutdown();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void listsActivitiesAndOpensOne() throws Exception {
        PageJumpUtil.jump(RuntimeEnvironment.getApplication(), "bm://page.activity", null);
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ActivityCenter.class.getName(), open.getComponent().getClassName());

        ActivityController<ActivityCenter> controller = Robolectric.buildActivity(ActivityCenter.class, open).setup();
        ActivityCenter activity = controller.get();
        // The reply comes once the screen is up, as from a real server.
        server.enqueue(new MockResponse().setHeader("Content-Type", "application/json").setBody(
                "{\"status\":1,\"content\":[{\"title\":\"Spring event\",\"jumpKind\":1,\"linkUrl\":\"https://example.org/spring\","
                        + "\"startTime\":\"2026-03-01 00:00:00\",\"endTime\":\"2026-03-31 23:59:59\",\"statusStr\":\"running\"}]}"));
        RecordedRequest request = server.takeRequest(10, TimeUnit.SECONDS);
        assertTrue(request.getPath(), request.getPath().startsWith("/api/activity/center?pageNum=1&pageSize=10"));

        RecyclerView list = activity.findViewById(R.id.recycler_view);
        waitFor(() -> !((ActivityCenterAdapter) list.getAdapter()).getData().isEmpty());
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View row = list.getChildAt(0);
        assertEquals("Spring event", ((TextView) row.findViewById(R.id.activity_center_title)).getText().toString());
        assertEquals("活动时间:  2026-03-01  至  2026-03-31", ((TextView) row.findViewById(R.id.activity_center_time)).getText().toString());

        row.performClick();
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(BmWebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://example.org/spring", page.getStringExtra("url"));
        controller.destroy();
    }
}
