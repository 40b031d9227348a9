package com.torvenix.pellanix.mvp.ui.fragment.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.zhangkongapp.joke.pellanix.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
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
import org.robolectric.android.controller.ActivityController;

/**
 * The older recommend page (in a plain host, as the older home tab's pager held it): its first
 * page of templates comes from the layout server and each template shows as a row of its apps.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeRecommendFragmentTest {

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
                String body = "{\"status\":1}";
                if (request.getPath().startsWith("/api/layout/pages/recommend")) {
                    body = "{\"status\":1,\"content\":{\"pageSize\":2,\"templates\":["
                            + "{\"code\":\"categoryHori\",\"hasEndModule\":0,\"data\":[{\"app\":{\"id\":11,\"name\":\"星际远征\"}},{\"app\":{\"id\":12,\"name\":\"迷宫\"}}]},"
                            + "{\"code\":\"categoryVertical\",\"hasEndModule\":1,\"data\":[{\"dataId\":5,\"app\":{\"id\":13,\"name\":\"方块世界\"}}]}]}}";
                }
                return new MockResponse().setHeader("Content-Type", "application/json").setBody(body);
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

    private static List<String> rows(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView row = list.getChildAt(i).findViewById(R.id.tv_home_recommend_row);
            if (row != null) {
                rows.add(row.getText().toString());
            }
        }
        return rows;
    }

    @Test
    public void firstPageOfTemplatesShowsAsRows() throws Exception {
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        HomeRecommendFragment fragment = new HomeRecommendFragment();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        RecyclerView list = fragment.getView().findViewById(R.id.recycler_view);

        String templates = null;
        for (int i = 0; i < 200 && rows(list).size() < 2; i++) {
            server.takeRequest(50, TimeUnit.MILLISECONDS);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        synchronized (paths) {
            for (String path : paths) {
                if (path.startsWith("/api/layout/pages/recommend?")) {
                    templates = path;
                }
            }
        }
        assertNotNull(paths.toString(), templates);
        assertTrue(templates, templates.contains("pageNum=1"));
        List<String> rows = rows(list);
        assertEquals(2, rows.size());
        assertEquals("星际远征 · 迷宫", rows.get(0));
        assertEquals("方块世界", rows.get(1));
        host.destroy();
    }

    @Test
    public void aPageAddedHiddenReportsItsScrollToTheTabOnlyOnceShown() {
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        HomeRecommendFragment fragment = new HomeRecommendFragment();
        List<Integer> reported = new ArrayList<>();
        fragment.setTabListener(reported::add);
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).hide(fragment).commitNow();
        assertTrue(reported.toString(), reported.isEmpty());

        host.get().getSupportFragmentManager().beginTransaction().show(fragment).commitNow();
        assertFalse(reported.isEmpty());
        host.destroy();
    }
}
