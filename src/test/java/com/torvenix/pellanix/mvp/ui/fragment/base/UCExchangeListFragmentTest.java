package com.torvenix.pellanix.mvp.ui.fragment.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.torvenix.pellanix.mvp.ui.activity.appdetail.BmAppDetailActivity;
import com.torvenix.pellanix.widget.PullToRefresh.PullToRefreshRecyclerView;
import com.zhangkongapp.joke.pellanix.R;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The UC exchange list (nothing built hosts it, so a plain activity does): as a ranking it asks
 * the server for the ranking's first page, lists its apps, and a row opens the app's detail.
 */
@RunWith(RobolectricTestRunner.class)
public class UCExchangeListFragmentTest {

    private final MockWebServer server = new MockWebServer();

    @Before
    public void startServer() throws Exception {
        server.start();
        System.setProperty("pellanix.API_DOMAIN", server.url("/").toString());
    }

    @After
    public void stopServer() throws Exception {
        System.clearProperty("pellanix.API_DOMAIN");
        server.shutdown();
    }

    @Test
    public void rankingListsTheServersAppsAndARowOpensTheDetail() throws Exception {
        server.enqueue(new MockResponse().setHeader("Content-Type", "application/json").setBody(
                "{\"status\":1,\"content\":{\"modelPage\":{\"pages\":1,\"content\":["
                        + "{\"id\":101,\"name\":\"Alpha\",\"downloadUrl\":\"http://dl.example/101.apk\",\"packageName\":\"com.example.a\"},"
                        + "{\"id\":102,\"name\":\"Beta\",\"downloadUrl\":\"http://dl.example/102.apk\",\"packageName\":\"com.example.b\"}]}}}"));
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, UCExchangeListFragment.newInstance("热门榜", 2, 0, null, "7", "热门榜")).commitNow();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));

        RecordedRequest request = null;
        for (int i = 0; i < 200 && request == null; i++) {
            request = server.takeRequest(50, TimeUnit.MILLISECONDS);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(request);
        assertTrue(request.getPath(), request.getPath().contains("api/layout/ui/rankAppList?"));
        assertEquals("7", request.getRequestUrl().queryParameter("rankTagId"));
        assertEquals("1", request.getRequestUrl().queryParameter("pageNum"));

        PullToRefreshRecyclerView list = activity.findViewById(R.id.id_ptrv_fragment_commonList_recyclerView);
        for (int i = 0; i < 200 && list.getInnerAdapter().getItemCount() < 2; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(2, list.getInnerAdapter().getItemCount());
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 2400);
        TextView first = list.findViewById(R.id.tv_search_app_name);
        assertEquals("Alpha", first.getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.id_emptyView_no_record).getVisibility());

        list.findContainingItemView(first).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(BmAppDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("101", next.getStringExtra("appId"));
    }
}
