package com.torvenix.pellanix.mvp.ui.activity.appdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.torvenix.pellanix.basecommons.utils.ARouterUtils;
import com.torvenix.pellanix.mvp.ui.activity.appgmdetail.BmAppGmDetailActivity;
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

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * The older detail's update history: the GM detail's head tab shows the newest version record,
 * and its update entry opens the list of every record the detail came with.
 */
@RunWith(RobolectricTestRunner.class)
public class RecentUpdatesActivityTest {

    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().startsWith("/api/app-new/v1/app/getById")) {
                    return json("{\"status\":1,\"content\":{\"app\":{\"id\":7,\"name\":\"GM Game\"},"
                            + "\"androidPackage\":{\"packageName\":\"com.example.gm\"},\"appVersionRecords\":["
                            + "{\"id\":2,\"name\":\"GM Game\",\"version\":\"2.0\",\"content\":\"New maps\"},"
                            + "{\"id\":1,\"name\":\"GM Game\",\"version\":\"1.0\",\"content\":\"First release\"}]}}");
                }
                return json("{\"status\":1,\"content\":[]}");
            }
        });
        server.start();
        System.setProperty("pellanix.server", server.url("/").toString());
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty("pellanix.server");
        server.shutdown();
    }

    private static MockResponse json(String body) {
        return new MockResponse().setHeader("Content-Type", "application/json").setBody(body);
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    @Test
    public void headTabOpensEveryVersionRecord() throws Exception {
        Bundle bundle = new Bundle();
        bundle.putString("appId", "7");
        ARouterUtils.navigate(bundle, "/app/BmAppGmDetailActivity");
        ActivityController<BmAppGmDetailActivity> detail = Robolectric.buildActivity(BmAppGmDetailActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        View[] update = new View[1];
        waitFor(() -> (update[0] = detail.get().findViewById(R.id.tv_recharge_update)) != null && update[0].hasOnClickListeners());
        assertNotNull(update[0]);
        update[0].performClick();
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(detail.get()).getNextStartedActivity()) != null);
        assertEquals(RecentUpdatesActivity.class.getName(), started[0].getComponent().getClassName());

        ActivityController<RecentUpdatesActivity> history = Robolectric.buildActivity(RecentUpdatesActivity.class, started[0]).setup();
        RecyclerView list = history.get().findViewById(R.id.update_recyclerView);
        waitFor(() -> list.getChildCount() == 2);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("First release", ((TextView) list.getChildAt(1).findViewById(com.torvenix.forum.R.id.tv_content)).getText().toString());
        history.destroy();
        detail.destroy();
    }
}
