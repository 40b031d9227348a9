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

    private static PullToRefreshRecyclerView listOf(CloudCommonListFragment page, int rows) throws Exception {
        PullToRefreshRecyclerView list = page.getView().findViewById(R.id.id_ptrv_fragment_commonList_recyclerView);
        for (int i = 0; i < 200 && list.getInnerAdapter().getItemCount() < rows; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 2400);
        return list;
    }

    @Test
    public void searchResultsFillTheSearchListAndLeaveTheRankingBesideIt() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String body = request.getPath().contains("/searchWithOutList?")
                        ? app(201, "Sword") + "," + app(202, "Shield")
                        : app(101, "Alpha") + "," + app(102, "Beta") + "," + app(103, "Gamma") + "," + app(104, "Delta");
                return new MockResponse().setBody("{\"status\":1,\"content\":{\"modelPage\":{\"pages\":1,\"content\":[" + body + "]}}}");
            }
        });
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CloudCommonListFragment ranking = CloudCommonListFragment.newInstance("热门榜", 2, "7", "热门榜");
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, ranking).commitNow();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(4, listOf(ranking, 4).getInnerAdapter().getItemCount());

        CloudCommonListFragment search = CloudCommonListFragment.newInstance("搜索", 3, 2, 0, "剑", "3.5.7", "3571");
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, search).commitNow();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        server.takeRequest(1, TimeUnit.SECONDS);
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertNotNull(request);
        assertTrue(request.getPath(), request.getPath().startsWith("/v3571/api/layout/ui/searchWithOutList?"));
        assertEquals("剑", request.getRequestUrl().queryParameter("title"));

        PullToRefreshRecyclerView results = listOf(search, 2);
        assertEquals(2, results.getInnerAdapter().getItemCount());
        assertEquals("Sword", ((TextView) results.findViewById(R.id.tv_search_app_name)).getText().toString());
        assertEquals(View.GONE, search.getView().findViewById(R.id.id_cpb_fragment_commonList_progressBar).getVisibility());

        PullToRefreshRecyclerView rankingList = listOf(ranking, 4);
        assertEquals(4, rankingList.getInnerAdapter().getItemCount());
        assertEquals("Alpha", ((TextView) rankingList.findViewById(R.id.game_name_first)).getText().toString());
    }
}
