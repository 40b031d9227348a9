package com.torvenix.pellanix.mvp.ui.activity.appdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.TextView;

import com.torvenix.pellanix.basecommons.utils.ARouterUtils;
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

import java.net.URLDecoder;
import java.time.Duration;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * The comment form of the older detail screens: on the comment tab of an installed, approved
 * shared app, the bottom button opens it with the app, and sending posts the text to
 * comment/app with the app as target.
 */
@RunWith(RobolectricTestRunner.class)
public class PostCommentActivityTest {

    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().startsWith("/api/app-new/v1/app/getById")) {
                    return json("{\"status\":1,\"content\":{\"app\":{\"id\":7,\"name\":\"Shared Game\",\"state\":2},"
                            + "\"androidPackage\":{\"packageName\":\"com.example.shared\"},"
                            + "\"biuApp\":{\"state\":2,\"userId\":9},\"userDetail\":{\"userId\":9,\"nickname\":\"Ann\"}}}");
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
    public void installedGamesCommentIsPostedForTheApp() throws Exception {
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.example.shared";
        installed.applicationInfo = new ApplicationInfo();
        installed.applicationInfo.packageName = installed.packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(installed);

        Bundle bundle = new Bundle();
        bundle.putString("appId", "7");
        ARouterUtils.navigate(bundle, "/app/BmAppShareDetailActivity");
        ActivityController<BmAppShareDetailActivity> detail = Robolectric.buildActivity(BmAppShareDetailActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        TextView sharer = detail.get().findViewById(R.id.share_user_name);
        waitFor(() -> "Ann的分享".contentEquals(sharer.getText()));

        ((ViewPager) detail.get().findViewById(R.id.home_detail_vp)).setCurrentItem(1);
        detail.get().findViewById(R.id.id_detail_bottom_comment).performClick();
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(detail.get()).getNextStartedActivity()) != null);
        assertNotNull(started[0]);
        assertEquals(PostCommentActivity.class.getName(), started[0].getComponent().getClassName());

        ActivityController<PostCommentActivity> form = Robolectric.buildActivity(PostCommentActivity.class, started[0]).setup();
        assertEquals("Shared Game", ((TextView) form.get().findViewById(R.id.app_name)).getText().toString());
        ((EditText) form.get().findViewById(R.id.post_comment_content)).setText("A fine game");
        TextView send = form.get().findViewById(R.id.post_comment_commit);
        assertEquals("发表", send.getText().toString());
        send.performClick();
        RecordedRequest sent = null;
        for (int i = 0; i < 6 && sent == null; i++) {
            RecordedRequest request = server.takeRequest(10, TimeUnit.SECONDS);
            assertNotNull(request);
            if ("POST".equals(request.getMethod()) && request.getPath().startsWith("/api/comment/v1/comment/app")) sent = request;
        }
        assertNotNull(sent);
        String body = URLDecoder.decode(sent.getBody().readUtf8(), "UTF-8");
        assertTrue(body, body.contains("targetId=7"));
        assertTrue(body, body.contains("content=A fine game"));
        form.destroy();
        detail.destroy();
    }
}
