package com.torvenix.pellanix.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.torvenix.pellanix.basecommons.utils.ARouterUtils;
import com.torvenix.pellanix.mvp.ui.activity.appgmdetail.BmAppGmDetailActivity;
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
 * The GM permission page: the GM detail's bottom button opens it for the game, and it loads the
 * GM login address the server gives for that game.
 */
@RunWith(RobolectricTestRunner.class)
public class BmGmWebActivityTest {

    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                if (path.startsWith("/api/app-new/v1/app/getById")) {
                    return json("{\"status\":1,\"content\":{\"app\":{\"id\":7,\"name\":\"GM Game\",\"gmGameId\":3},"
                            + "\"androidPackage\":{\"packageName\":\"com.example.gm\"}}}");
                }
                if (path.contains("/api/app/gmLoginParam")) {
                    return json("{\"status\":1,\"content\":{\"url\":\"http://gm.example/login?game=7\"}}");
                }
                return json("{\"status\":1,\"content\":[]}");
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
    public void gmButtonLoadsTheGamesGmLogin() throws Exception {
        Bundle bundle = new Bundle();
        bundle.putString("appId", "7");
        ARouterUtils.navigate(bundle, "/app/BmAppGmDetailActivity");
        ActivityController<BmAppGmDetailActivity> detail = Robolectric.buildActivity(BmAppGmDetailActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        TextView name = detail.get().findViewById(R.id.id_iv_homepageDetail_headerView_appName);
        waitFor(() -> "GM Game".contentEquals(name.getText()));

        detail.get().findViewById(R.id.btn_input_jurisdiction).performClick();
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(detail.get()).getNextStartedActivity()) != null);
        assertNotNull(started[0]);
        assertEquals(BmGmWebActivity.class.getName(), started[0].getComponent().getClassName());

        ActivityController<BmGmWebActivity> gm = Robolectric.buildActivity(BmGmWebActivity.class, started[0]).setup();
        RecordedRequest asked = null;
        for (int i = 0; i < 8 && asked == null; i++) {
            RecordedRequest request = server.takeRequest(10, TimeUnit.SECONDS);
            assertNotNull(request);
            if (request.getPath().contains("/api/app/gmLoginParam")) asked = request;
        }
        assertNotNull(asked);
        assertTrue(asked.getPath(), asked.getPath().contains("appId=7"));
        WebView page = (WebView) ((ViewGroup) gm.get().findViewById(R.id.id_fl_mvp_webview_container)).getChildAt(0);
        waitFor(() -> "http://gm.example/login?game=7".equals(shadowOf(page).getLastLoadedUrl()));
        assertEquals("http://gm.example/login?game=7", shadowOf(page).getLastLoadedUrl());
        gm.destroy();
        detail.destroy();
    }
}
