package com.torvenix.pellanix.mvp.ui.activity.homepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.pellanix.basecommons.weight.BmDetailProgressNewButton;
import com.torvenix.pellanix.mvp.ui.activity.appdetail.BmAppDetailActivity;
import com.zhangkongapp.joke.pellanix.R;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import event.ProgressEvent;

/**
 * 新游首发: the first page of games by date from app-data/listByDate, a game opens its detail
 * page, and a game's row follows the download engine's progress.
 */
@RunWith(RobolectricTestRunner.class)
public class NewGameReleaseActivityTest {

    private MockWebServer server;
    private final List<String> paths = new CopyOnWriteArrayList<>();
    private final List<ActivityController<NewGameReleaseActivity>> shownPages = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                paths.add(request.getPath());
                String body = request.getPath().startsWith("/api/app-new/v1/app-data/listByDate")
                        ? "{\"code\":200,\"msg\":\"ok\",\"data\":[{\"date\":\"12-16\",\"app\":{\"id\":77,\"name\":\"Star Run\"}},"
                        + "{\"date\":\"12-17\",\"app\":{\"id\":78,\"name\":\"Moon Dig\"}}]}"
                        : "{\"code\":200,\"msg\":\"ok\",\"data\":[]}";
                return new MockResponse().setHeader("Content-Type", "application/json").setBody(body);
            }
        });
        server.start();
        System.setProperty("pellanix.API_DOMAIN", server.url("/").toString());
    }

    @After
    public void tearDown() throws Exception {
        for (ActivityController<NewGameReleaseActivity> shown : shownPages) shown.destroy();
        System.clearProperty("pellanix.API_DOMAIN");
        server.shutdown();
    }

    // Each shown page stays subscribed to the shared EventBus until it is destroyed.
    private NewGameReleaseActivity show(Intent open) {
        ActivityController<NewGameReleaseActivity> page = Robolectric.buildActivity(NewGameReleaseActivity.class, open).setup();
        shownPages.add(page);
        return page.get();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void listsTheGamesByDateAndOpensOne() throws Exception {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), NewGameReleaseActivity.class).putExtra("title", "新游首发");
        NewGameReleaseActivity activity = show(open);
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        waitFor(() -> list.getChildCount() >= 2 && list.getChildAt(0).findViewById(R.id.common_item_view) != null);

        assertTrue(paths.stream().anyMatch(p -> p.startsWith("/api/app-new/v1/app-data/listByDate") && p.contains("pageNum=1")));
        list.getChildAt(1).findViewById(R.id.common_item_view).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(BmAppDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("78", detail.getStringExtra("appId"));
    }

    @Test
    public void aRowShowsTheDownloadProgressTheEnginePosts() throws Exception {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), NewGameReleaseActivity.class).putExtra("title", "新游首发");
        NewGameReleaseActivity activity = show(open);
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        waitFor(() -> list.getChildCount() >= 2 && list.getChildAt(1).findViewById(R.id.common_item_down) != null);

        AppInfo download = new AppInfo();
        download.setAppid(78);
        download.setState(2);
        download.setProgress(40);
        EventBus.getDefault().post(new ProgressEvent(download));
        waitFor(() -> "40%".contentEquals(((BmDetailProgressNewButton) list.getChildAt(1).findViewById(R.id.common_item_down)).getText()));

        assertEquals("40%", ((BmDetailProgressNewButton) list.getChildAt(1).findViewById(R.id.common_item_down)).getText().toString());
    }
}
