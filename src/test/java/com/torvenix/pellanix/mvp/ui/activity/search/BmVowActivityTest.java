package com.torvenix.pellanix.mvp.ui.activity.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.torvenix.pellanix.basecommons.utils.ARouterUtils;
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
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

/**
 * 许愿 (the search page's "/forum/BmVowActivity"): a wished-for game is sent to the server, and the
 * screen closes once the wish is taken.
 */
@RunWith(RobolectricTestRunner.class)
public class BmVowActivityTest {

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
    public void wishIsSent() throws Exception {
        server.enqueue(new MockResponse().setHeader("Content-Type", "application/json").setBody("{\"status\":1,\"msg\":\"ok\"}"));
        ARouterUtils.navigate("/forum/BmVowActivity");
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BmVowActivity.class.getName(), open.getComponent().getClassName());
        ActivityController<BmVowActivity> controller = Robolectric.buildActivity(BmVowActivity.class, open).setup();
        BmVowActivity activity = controller.get();

        ((EditText) activity.findViewById(R.id.et_game_name)).setText("Star Farm");
        ((EditText) activity.findViewById(R.id.et_vow_phone)).setText("qq 12345");
        activity.actionBar.getRightTitle().performClick();

        RecordedRequest request = server.takeRequest(10, TimeUnit.SECONDS);
        assertNotNull(request);
        assertEquals("/api/app-new/v1/wish/save", request.getPath());
        String body = request.getBody().readUtf8();
        assertTrue(body, body.contains("title=StarFarm") && body.contains("contact=qq%2012345"));
        for (int i = 0; i < 100 && !activity.isFinishing(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(activity.isFinishing());
        assertEquals("小八已收到您的许愿，游戏上架后将通知你", ShadowToast.getTextOfLatestToast());
        controller.destroy();
    }
}
