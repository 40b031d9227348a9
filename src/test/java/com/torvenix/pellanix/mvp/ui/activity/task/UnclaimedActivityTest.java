package com.torvenix.pellanix.mvp.ui.activity.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zhangkongapp.joke.pellanix.R;

import okhttp3.mockwebserver.Dispatcher;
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
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

/**
 * The overdue tasks' beans: the screen lists them from overdue-unclaimed/list, and "receive all"
 * asks unclaimed/receive-point-all, says the beans arrived and loads the list again.
 */
@RunWith(RobolectricTestRunner.class)
public class UnclaimedActivityTest {

    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                MockResponse reply = new MockResponse().setHeader("Content-Type", "application/json");
                if (request.getPath().startsWith("/api/task/v1/task-info/overdue-unclaimed/list")) {
                    return reply.setBody("{\"status\":1,\"content\":[{\"id\":31,\"taskName\":\"Sign in\",\"point\":20,\"deliveryStatus\":0}]}");
                }
                return reply.setBody("{\"status\":1}");
            }
        });
        server.start();
        System.setProperty("pellanix.API_DOMAIN", server.url("/").toString());
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty("pellanix.API_DOMAIN");
        server.shutdown();
    }

    private RecordedRequest next() throws InterruptedException {
        RecordedRequest request = server.takeRequest(10, TimeUnit.SECONDS);
        assertNotNull(request);
        return request;
    }

    @Test
    public void listsTheOverdueTasksAndReceivesThemAll() throws Exception {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), UnclaimedActivity.class);
        ActivityController<UnclaimedActivity> controller = Robolectric.buildActivity(UnclaimedActivity.class, open).setup();
        UnclaimedActivity activity = controller.get();
        RecordedRequest list = next();
        assertTrue(list.getPath(), list.getPath().startsWith("/api/task/v1/task-info/overdue-unclaimed/list"));
        assertTrue(list.getPath(), list.getPath().contains("pageNum=1"));

        RecyclerView rows = activity.findViewById(R.id.rv_unclaimed);
        for (int i = 0; i < 100 && rows.getChildCount() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        View row = rows.getChildAt(0);
        assertNotNull(row);
        assertEquals("Sign in", ((TextView) row.findViewById(R.id.tv_item_unclaimed_name)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.linear_overdue_collection).getVisibility());

        activity.findViewById(R.id.btn_unclaimed_receive).performClick();
        assertEquals("/api/task/v1/task-info/unclaimed/receive-point-all", next().getPath());
        for (int i = 0; i < 100 && !"八门豆领取成功".equals(ShadowToast.getTextOfLatestToast()); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("八门豆领取成功", ShadowToast.getTextOfLatestToast());
        assertTrue(next().getPath().startsWith("/api/task/v1/task-info/overdue-unclaimed/list"));
        controller.destroy();
    }
}
