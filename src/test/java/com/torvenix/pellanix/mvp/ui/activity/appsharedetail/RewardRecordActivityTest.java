package com.torvenix.pellanix.mvp.ui.activity.appsharedetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zhangkongapp.joke.pellanix.R;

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

import java.util.concurrent.TimeUnit;

/**
 * The share reward records of an app (opened from the shared app's detail head with its id as
 * "targetId"): the first page of APP_SHARE rewards is asked for and listed; a failed request with
 * nothing loaded shows the empty view.
 */
@RunWith(RobolectricTestRunner.class)
public class RewardRecordActivityTest {

    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start();
        System.setProperty("pellanix.API_DOMAIN", server.url("/").toString());
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty("pellanix.API_DOMAIN");
        server.shutdown();
    }

    private RewardRecordActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RewardRecordActivity.class)
                .putExtra("targetId", 77L);
        return Robolectric.buildActivity(RewardRecordActivity.class, intent).setup().get();
    }

    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void listsTheFirstPageOfTheAppsRewards() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"status\":1,\"content\":[{\"nickname\":\"Ann\","
                + "\"comment\":\"nice mod\",\"amount\":50,\"rewardDateStr\":\"12-01\"}]}"));
        RewardRecordActivity activity = open();

        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        String path = request.getPath();
        assertTrue(path, path.startsWith("/api/bmd-mall/v1/reward/record/list?"));
        assertTrue(path, path.contains("systemModule=APP_SHARE") && path.contains("targetId=77")
                && path.contains("pageNum=1") && path.contains("pageSize=10"));

        RecyclerView list = activity.findViewById(R.id.id_reward_recyclerView);
        waitFor(() -> activity.findViewById(R.id.tv_item_reward_name) != null);
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        assertEquals("+50八门豆", ((android.widget.TextView) activity.findViewById(R.id.tv_item_reward_bmbeans)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.id_bab_activity_reward_emptyView).getVisibility());
    }

    @Test
    public void failedRequestShowsTheEmptyView() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(500));
        RewardRecordActivity activity = open();

        View empty = activity.findViewById(R.id.id_bab_activity_reward_emptyView);
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, empty.getVisibility());
    }
}
