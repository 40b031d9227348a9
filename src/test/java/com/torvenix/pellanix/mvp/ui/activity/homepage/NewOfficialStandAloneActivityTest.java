package com.torvenix.pellanix.mvp.ui.activity.homepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.torvenix.pellanix.basecommons.utils.PageJumpUtil;
import com.torvenix.pellanix.mvp.ui.activity.appdetail.BmAppDetailActivity;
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

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

/**
 * 官版单机, opened by the "page.singleGame" link: the tabs of the "bt-classify" set, each tab's
 * page lists the games of its data set, and a game opens its detail page.
 */
@RunWith(RobolectricTestRunner.class)
public class NewOfficialStandAloneActivityTest {

    private MockWebServer server;
    private final List<String> paths = new CopyOnWriteArrayList<>();
    private final AtomicBoolean failNextGameList = new AtomicBoolean();

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                paths.add(path);
                if (path.startsWith("/api/layout/v1/data-multi-tab/get-by-code")) {
                    return json("{\"status\":1,\"content\":[{\"id\":1,\"name\":\"Puzzle\",\"dataId\":11},{\"id\":2,\"name\":\"Racing\",\"dataId\":12}]}");
                }
                if (path.startsWith("/api/app-new/v1/app-data/list") && path.contains("dataId=11")) {
                    if (failNextGameList.getAndSet(false)) {
                        return new MockResponse().setResponseCode(500);
                    }
                    return json("{\"status\":1,\"content\":[{\"app\":{\"id\":501,\"name\":\"Block Quest\",\"summary\":\"Stack the blocks\"}}]}");
                }
                return json("{\"status\":1,\"content\":[]}");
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

    private static MockResponse json(String body) {
        return new MockResponse().setHeader("Content-Type", "application/json").setBody(body);
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static TextView findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((android.view.ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void aFailedGameListOffersARetryThatListsTheGames() throws Exception {
        failNextGameList.set(true);
        PageJumpUtil.jump(RuntimeEnvironment.getApplication(), "bm://page.singleGame", null);
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<NewOfficialStandAloneActivity> controller = Robolectric.buildActivity(NewOfficialStandAloneActivity.class, open).setup();
        NewOfficialStandAloneActivity activity = controller.get();
        ViewPager pages = activity.findViewById(R.id.vp_container);
        String retryText = activity.getString(R.string.load_more_fail);
        waitFor(() -> pages.getChildCount() > 0 && findText(pages.getChildAt(0), retryText) != null);
        TextView retry = pages.getChildCount() == 0 ? null : findText(pages.getChildAt(0), retryText);
        assertTrue(retry != null);

        retry.performClick();
        waitFor(() -> findText(pages.getChildAt(0), "Block Quest") != null);
        assertTrue(findText(pages.getChildAt(0), "Block Quest") != null);
        assertEquals(2, paths.stream().filter(p -> p.startsWith("/api/app-new/v1/app-data/list") && p.contains("dataId=11")).count());
        controller.destroy();
    }

    @Test
    public void tabsListTheirGames() throws Exception {
        PageJumpUtil.jump(RuntimeEnvironment.getApplication(), "bm://page.singleGame", null);
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(NewOfficialStandAloneActivity.class.getName(), open.getComponent().getClassName());

        ActivityController<NewOfficialStandAloneActivity> controller = Robolectric.buildActivity(NewOfficialStandAloneActivity.class, open).setup();
        NewOfficialStandAloneActivity activity = controller.get();
        RecyclerView tabs = activity.findViewById(R.id.rv_item);
        waitFor(() -> tabs.getChildCount() == 2);
        assertEquals("Racing", ((TextView) tabs.getChildAt(1).findViewById(R.id.tv_tab_name)).getText().toString());
        assertTrue(paths.stream().anyMatch(p -> p.startsWith("/api/layout/v1/data-multi-tab/get-by-code") && p.contains("code=bt-classify")));

        ViewPager pages = activity.findViewById(R.id.vp_container);
        waitFor(() -> {
            RecyclerView games = pages.getChildCount() == 0 ? null : (RecyclerView) pages.getChildAt(0);
            return games != null && games.getChildCount() > 0;
        });
        RecyclerView games = (RecyclerView) pages.getChildAt(0);
        View row = games.getChildAt(0);
        assertEquals("Block Quest", ((TextView) row.findViewById(R.id.tv_game_name)).getText().toString());
        row.performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(BmAppDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("501", detail.getStringExtra("appId"));

        tabs.getChildAt(1).performClick();
        assertEquals(1, pages.getCurrentItem());
        controller.destroy();
    }
}
