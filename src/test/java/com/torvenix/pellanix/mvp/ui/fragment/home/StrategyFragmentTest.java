package com.torvenix.pellanix.mvp.ui.fragment.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvenix.pellanix.mvp.ui.activity.WebViewActivity;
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

/** The strategy tab: the first page of category-3 articles, and an article opens its web page. */
@RunWith(RobolectricTestRunner.class)
public class StrategyFragmentTest {

    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        server.start();
        System.setProperty("pellanix.server", server.url("/").toString());
        // The module keeps the addresses of its first use: an earlier test's server would stand.
        java.lang.reflect.Field instance = com.torvenix.pellanix.http.SyvimexApiModule.class.getDeclaredField("INSTANCE");
        instance.setAccessible(true);
        instance.set(null, null);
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
    public void listsTheArticlesAndOpensOne() throws Exception {
        server.enqueue(new MockResponse().setHeader("Content-Type", "application/json").setBody(
                "[{\"id\":\"5\",\"title\":\"新手攻略\",\"description\":\"入门\",\"thumb\":\"\",\"updatetime\":\"1700000000\"}]"));
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        host.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, StrategyFragment.newInstance()).commitNow();

        RecordedRequest request = server.takeRequest(10, TimeUnit.SECONDS);
        assertNotNull(request);
        assertTrue(request.getPath(), request.getPath().startsWith("/index.php") && request.getPath().contains("catid=3"));

        RecyclerView list = host.get().findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals("新手攻略", ((TextView) list.getChildAt(0).findViewById(R.id.tv_course_title)).getText().toString());

        list.getChildAt(0).performClick();
        Intent started = shadowOf(host.get()).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(started.getStringExtra("webUrl"), started.getStringExtra("webUrl").contains("id=5"));
        host.destroy();
    }
}
