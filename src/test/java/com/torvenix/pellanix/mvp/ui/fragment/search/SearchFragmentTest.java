package com.torvenix.pellanix.mvp.ui.fragment.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.torvenix.pellanix.mvp.ui.activity.appdetail.BmAppDetailActivity;
import com.torvenix.pellanix.widget.PullToRefresh.PullToRefreshRecyclerView;
import com.zhangkongapp.joke.pellanix.R;

import java.time.Duration;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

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
 * A search tab (its host, the pending CommonIndicatorFragment, stands in a plain activity here):
 * the tab asks for the first page of its apps matching the words, lists them, and an app opens its detail.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchFragmentTest {

    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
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

    @Test
    public void listsTheFoundAppsAndOpensOne() throws Exception {
        server.enqueue(new MockResponse().setHeader("Content-Type", "application/json").setBody(
                "{\"status\":1,\"content\":[{\"id\":12,\"name\":\"剑侠传\",\"summary\":\"动作\",\"sizeName\":\"80M\"}]}"));
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        host.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, SearchFragment.newInstance("游戏", "T1", "game", "剑侠")).commitNow();

        RecordedRequest[] request = new RecordedRequest[1];
        waitFor(() -> (request[0] = pollRequest()) != null);
        assertNotNull(request[0]);
        String path = request[0].getPath();
        assertTrue(path, path.startsWith("/api/app/v1/app/search") && path.contains("tabCode=game")
                && path.contains("pageNum=1") && path.contains("searchValue=%E5%89%91%E4%BE%A0"));

        PullToRefreshRecyclerView list = host.get().findViewById(R.id.id_ptrv_fragment_search_recyclerView);
        waitFor(() -> list.getInnerAdapter().getItemCount() > 0);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        TextView name = null;
        for (int i = 0; i < list.getChildCount() && name == null; i++) {
            name = list.getChildAt(i).findViewById(R.id.tv_search_app_name);
        }
        assertEquals("剑侠传", name.getText().toString());

        ((android.view.View) name.getParent().getParent()).performClick();
        Intent started = shadowOf(host.get()).getNextStartedActivity();
        assertEquals(BmAppDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("12", started.getStringExtra("appId"));
        host.destroy();
    }

    private RecordedRequest pollRequest() {
        try {
            return server.takeRequest(10, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            return null;
        }
    }
}
