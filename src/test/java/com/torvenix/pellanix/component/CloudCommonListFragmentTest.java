package com.torvenix.pellanix.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.torvenix.pellanix.component.fragment.cloud.CloudCommonListFragment;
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
 * The older paged app list as a ranking: it asks the server for the ranking's first page, shows
 * the top three in its header and every app as a numbered row, and a header slot opens the app's
 * detail.
 */
@RunWith(RobolectricTestRunner.class)
public class CloudCommonListFragmentTest {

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

    private static String app(int id, String name) {
        return "{\"id\":" + id + ",\"name\":\"" + name + "\",\"downloadUrl\":\"http://dl.example/" + id
                + ".apk\",\"packageName\":\"com.example.g" + id + "\",\"summary\":\"s" + id + "\"}";
    }

    @Test
    public void rankingShowsTheServersAppsAndItsHeaderOpensTheDetail() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"status\":1,\"content\":{\"modelPage\":{\"pages\":1,\"content\":["
                + app(101, "Alpha") + "," + app(102, "Beta") + "," + app(103, "Gamma") + "," + app(104, "Delta") + "]}}}"));
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, CloudCommonListFragment.newInstance("热门榜", 2, "7", "热门榜")).commitNow();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));

        RecordedRequest request = null;
        for (int i = 0; i < 200 && request == null; i++) {
            request = server.takeRequest(50, TimeUnit.MILLISECONDS);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(request);
        assertTrue(request.getPath(), request.getPath().startsWith("/v3571/api/layout/ui/rankAppList?"));
        assertEquals("7", request.getRequestUrl().queryParameter("rankTagId"));
        assertEquals("1", request.getRequestUrl().queryParameter("pageNum"));

        PullToRefreshRecyclerView list = activity.findViewById(R.id.id_ptrv_fragment_commonList_recyclerView);
        for (int i = 0; i < 200 && list.getInnerAdapter().getItemCount() < 4; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(4, list.getInnerAdapter().getItemCount());
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 2400);
        assertEquals("Alpha", ((TextView) list.findViewById(R.id.game_name_first)).getText().toString());
        assertEquals("Beta", ((TextView) list.findViewById(R.id.game_name_second)).getText().toString());
        assertEquals(View.VISIBLE, list.findViewById(R.id.linear_rank_third).getVisibility());
        assertEquals("1. Alpha", ((TextView) list.findViewById(R.id.tv_search_app_name)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.id_emptyView_no_record).getVisibility());

        list.findViewById(R.id.relat_rank_second).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(BmAppDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("102", next.getStringExtra("appId"));
    }
}
