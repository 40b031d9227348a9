package com.torvenix.pellanix.mvp.ui.activity.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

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
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.TimeUnit;

/**
 * 限时赠券 (registered screen): lists the server's time-limited tasks with their period and reward.
 */
@RunWith(RobolectricTestRunner.class)
public class TimeLimitTaskActivityTest {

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

    @Test
    public void listsTimeLimitedTasks() throws Exception {
        server.enqueue(new MockResponse().setHeader("Content-Type", "application/json").setBody(
                "{\"status\":1,\"content\":[{\"name\":\"Recharge 30\",\"description\":\"recharge in one game\","
                        + "\"startTime\":\"05-01\",\"endTime\":\"05-07\",\"taskReward\":{\"type\":\"point\",\"amount\":300},"
                        + "\"taskRefAppList\":[{\"appId\":5,\"appName\":\"Star Sea\"}]}]}"));
        Intent open = new Intent(RuntimeEnvironment.getApplication(), TimeLimitTaskActivity.class);
        ActivityController<TimeLimitTaskActivity> controller = Robolectric.buildActivity(TimeLimitTaskActivity.class, open).setup();
        TimeLimitTaskActivity activity = controller.get();
        RecordedRequest request = server.takeRequest(10, TimeUnit.SECONDS);
        assertNotNull(request);
        assertEquals("/api/task/v1/time-limit-task/info/list", request.getPath().split("\\?")[0]);

        RecyclerView list = activity.findViewById(R.id.recycler_view);
        for (int i = 0; i < 100 && (list.getChildCount() == 0); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        View row = list.getChildAt(0);
        assertEquals("Recharge 30", ((TextView) row.findViewById(R.id.tv_task_name)).getText().toString());
        assertEquals("有效时间:05-01 - 05-07结束", ((TextView) row.findViewById(R.id.tv_task_time)).getText().toString());
        assertEquals("300八门豆", ((TextView) row.findViewById(R.id.tv_task_reward)).getText().toString());
        // The task's game shows in its share of the row and opens the game's page.
        RecyclerView games = row.findViewById(R.id.recycler_game);
        for (int i = 0; i < 100 && games.getChildCount() == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        View game = games.getChildAt(0);
        assertEquals("Star Sea", ((TextView) game.findViewById(R.id.time_task_game_name)).getText().toString());
        assertTrue(game.getWidth() > 0);
        game.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertTrue(next.getComponent().getClassName().endsWith("BmAppDetailActivity"));
        assertEquals("5", next.getStringExtra("appId"));
        controller.destroy();
    }
}
