package com.torvenix.pellanix.mvp.ui.fragment.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.torvenix.pellanix.widget.PullToRefresh.PullToRefreshRecyclerView;
import com.zhangkongapp.joke.pellanix.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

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
import org.robolectric.android.controller.ActivityController;

/**
 * A list tab of the older indicator page (an opening-table tab): it asks for its tab's apps and
 * lists them.
 */
@RunWith(RobolectricTestRunner.class)
public class CommonListFragmentTest {

    private final MockWebServer server = new MockWebServer();
    private final List<String> paths = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                synchronized (paths) {
                    paths.add(request.getPath());
                }
                MockResponse json = new MockResponse().setHeader("Content-Type", "application/json");
                if (request.getPath().startsWith("/api/layout/pages/kaifuPage")) {
                    return json.setBody("{\"status\":1,\"content\":{\"modules\":[{\"templates\":[{\"code\":\"tabKaifu\",\"data\":["
                            + "{\"name\":\"今日开服\",\"targetId\":\"3\",\"jumpType\":1}]}]}]}}");
                }
                if (request.getPath().startsWith("/api/layout/ui/kaifuAppList")) {
                    return json.setBody("{\"status\":1,\"content\":[{\"id\":12,\"name\":\"剑侠传\",\"summary\":\"动作\"}]}");
                }
                return json.setBody("{\"status\":1,\"content\":[]}");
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

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    private String pathStarting(String prefix) {
        synchronized (paths) {
            for (String path : paths) {
                if (path.startsWith(prefix)) return path;
            }
        }
        return null;
    }

    @Test
    public void aListMadeWithoutAPageCodeOpens() {
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        host.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, CommonListFragment.newInstance("开服", 4, 0, 0, null, "3", "1", "")).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        PullToRefreshRecyclerView list = host.get().findViewById(R.id.id_ptrv_fragment_commonList_recyclerView);
        assertTrue(list.isShown());
        assertNotNull(list.getInnerAdapter());
        host.destroy();
    }

    @Test
    public void listsTheTabsApps() throws Exception {
        Bundle bundle = new Bundle();
        bundle.putString("title", "开服");
        bundle.putString("pageCode", "kaifuPage");
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        host.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, CommonIndicatorFragment.newInstance(bundle)).commitNow();

        waitFor(() -> pathStarting("/api/layout/ui/kaifuAppList") != null);
        String path = pathStarting("/api/layout/ui/kaifuAppList");
        assertNotNull(path);
        assertTrue(path, path.contains("targetId=3") && path.contains("pageNum=1") && path.contains("jumpType=1"));

        PullToRefreshRecyclerView list = host.get().findViewById(R.id.id_ptrv_fragment_commonList_recyclerView);
        waitFor(() -> list.getInnerAdapter() != null && list.getInnerAdapter().getItemCount() > 0);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        TextView name = null;
        for (int i = 0; i < list.getChildCount() && name == null; i++) {
            name = list.getChildAt(i).findViewById(R.id.tv_search_app_name);
        }
        assertNotNull(name);
        assertEquals("剑侠传", name.getText().toString());
        host.destroy();
    }
}
