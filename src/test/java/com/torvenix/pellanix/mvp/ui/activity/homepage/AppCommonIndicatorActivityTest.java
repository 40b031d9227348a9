package com.torvenix.pellanix.mvp.ui.activity.homepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torvenix.pellanix.basecommons.utils.ARouterUtils;
import com.torvenix.pellanix.mvp.ui.activity.appdetail.GameLabelActivity;
import com.torvenix.pellanix.mvp.ui.activity.appsharedetail.BmAppShareDetailActivity;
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
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * A tag's games: the shared app's head tab shows its tags, "more" lists them all, and a tag opens
 * the list of the tag's games from app/tagRefAppList.
 */
@RunWith(RobolectricTestRunner.class)
public class AppCommonIndicatorActivityTest {

    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                if (path.startsWith("/api/app-new/v1/app/getById")) {
                    return json("{\"status\":1,\"content\":{\"app\":{\"id\":7,\"name\":\"Shared Game\"},"
                            + "\"androidPackage\":{\"packageName\":\"com.example.shared\"},\"tags\":[{\"id\":5,\"name\":\"RPG\"}],"
                            + "\"biuApp\":{\"state\":1,\"userId\":9},\"userDetail\":{\"userId\":9,\"nickname\":\"Ann\"}}}");
                }
                if (path.contains("/api/app/tagRefAppList")) {
                    return json("{\"status\":1,\"content\":{\"pages\":1,\"content\":[{\"name\":\"Dragon Quest\",\"summary\":\"An RPG\"}]}}");
                }
                return json("{\"status\":1,\"content\":{}}");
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
    public void headTabTagOpensTheTagsGames() throws Exception {
        Bundle bundle = new Bundle();
        bundle.putString("appId", "7");
        ARouterUtils.navigate(bundle, "/app/BmAppShareDetailActivity");
        ActivityController<BmAppShareDetailActivity> detail = Robolectric.buildActivity(BmAppShareDetailActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        // The head tab's view comes when the pager creates it.
        ViewGroup[] found = new ViewGroup[1];
        waitFor(() -> (found[0] = detail.get().findViewById(R.id.tv_appDetail_tag_rlt)) != null && found[0].getChildCount() == 1);
        ViewGroup tags = found[0];
        assertNotNull(tags);
        assertEquals("RPG", ((TextView) tags.getChildAt(0)).getText().toString());
        // "More" lists every tag of the game; one of them opens its games.
        detail.get().findViewById(R.id.iv_more_tag).performClick();
        Intent more = shadowOf(detail.get()).getNextStartedActivity();
        assertEquals(GameLabelActivity.class.getName(), more.getComponent().getClassName());
        ActivityController<GameLabelActivity> labels = Robolectric.buildActivity(GameLabelActivity.class, more).setup();
        ((ViewGroup) labels.get().findViewById(R.id.game_label_tags)).getChildAt(0).performClick();
        Intent open = shadowOf(labels.get()).getNextStartedActivity();
        assertNotNull(open);
        assertEquals(AppCommonIndicatorActivity.class.getName(), open.getComponent().getClassName());

        ActivityController<AppCommonIndicatorActivity> list = Robolectric.buildActivity(AppCommonIndicatorActivity.class, open).setup();
        RecordedRequest asked = null;
        for (int i = 0; i < 8 && asked == null; i++) {
            RecordedRequest request = server.takeRequest(10, TimeUnit.SECONDS);
            assertNotNull(request);
            if (request.getPath().contains("/api/app/tagRefAppList")) asked = request;
        }
        assertNotNull(asked);
        assertTrue(asked.getPath(), asked.getPath().contains("tagId=5"));
        ViewGroup rows = list.get().findViewById(R.id.app_common_indicator_list);
        waitFor(() -> rows.getChildCount() == 1);
        View row = rows.getChildAt(0);
        assertNotNull(row);
        assertEquals("Dragon Quest", ((TextView) row.findViewById(R.id.app_common_indicator_item_name)).getText().toString());
        list.destroy();
        labels.destroy();
        detail.destroy();
    }
}
