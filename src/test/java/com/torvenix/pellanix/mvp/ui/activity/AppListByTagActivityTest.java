package com.torvenix.pellanix.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torvenix.pellanix.mvp.ui.activity.appdetail.BmAppDetailActivity;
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

import java.time.Duration;
import java.util.concurrent.TimeUnit;

/**
 * A tag's apps: the screen asks app/tagRefAppList for the tag's first page, lists its apps, and a
 * row opens the app's detail.
 */
@RunWith(RobolectricTestRunner.class)
public class AppListByTagActivityTest {

    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.enqueue(new MockResponse().setHeader("Content-Type", "application/json")
                .setBody("{\"status\":1,\"content\":{\"pages\":1,\"content\":[{\"id\":12,\"name\":\"Dragon Quest\",\"summary\":\"An RPG\"}]}}"));
        server.start();
        System.setProperty("pellanix.server", server.url("/").toString());
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty("pellanix.server");
        server.shutdown();
    }

    @Test
    public void listsTheTagsAppsAndOpensOne() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AppListByTagActivity.class)
                .putExtra("title", "RPG").putExtra("tagId", 5L);
        ActivityController<AppListByTagActivity> controller = Robolectric.buildActivity(AppListByTagActivity.class, intent).setup();
        RecordedRequest asked = server.takeRequest(10, TimeUnit.SECONDS);
        assertNotNull(asked);
        assertTrue(asked.getPath(), asked.getPath().endsWith("/api/app/tagRefAppList?tagId=5&pageNum=1"));

        ViewGroup rows = controller.get().findViewById(R.id.id_ptrr_activity_appListByTag_appList);
        TextView name = null;
        for (int i = 0; i < 200 && name == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            name = rows.findViewById(R.id.tv_collection_item_name);
        }
        assertNotNull(name);
        assertEquals("Dragon Quest", name.getText().toString());

        View item = name;
        while (item.getParent() != rows) {
            item = (View) item.getParent();
        }
        item.performClick();
        Intent detail = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(BmAppDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("12", detail.getStringExtra("appId"));
        controller.destroy();
    }

    @Test
    public void theLastPageEndsPagingSoNoFurtherPageIsAskedFor() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AppListByTagActivity.class)
                .putExtra("title", "RPG").putExtra("tagId", 5L);
        ActivityController<AppListByTagActivity> controller = Robolectric.buildActivity(AppListByTagActivity.class, intent).setup();
        assertNotNull(server.takeRequest(10, TimeUnit.SECONDS));
        ViewGroup rows = controller.get().findViewById(R.id.id_ptrr_activity_appListByTag_appList);
        for (int i = 0; i < 200 && rows.findViewById(R.id.tv_collection_item_name) == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
        }
        assertNotNull(rows.findViewById(R.id.tv_collection_item_name));

        // The user drags the one-page list up slowly and lets go at its end.
        long t = SystemClock.uptimeMillis();
        rows.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 300, 0));
        rows.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, 100, 280, 0));
        rows.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_MOVE, 100, 260, 0));
        rows.dispatchTouchEvent(MotionEvent.obtain(t, t + 3000, MotionEvent.ACTION_UP, 100, 260, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(server.takeRequest(1, TimeUnit.SECONDS));
        controller.destroy();
    }
}
