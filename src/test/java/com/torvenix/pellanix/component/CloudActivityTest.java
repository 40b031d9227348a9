package com.torvenix.pellanix.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;

import com.torvenix.pellanix.component.activity.CloudActivity;
import com.torvenix.pellanix.component.dialog.CouldDialog;
import com.torvenix.pellanix.download.utils.SystemUserCache;
import com.torvenix.pellanix.usercenter.ui.activity.BindTelActivity;
import com.zhangkongapp.joke.pellanix.R;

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
import org.robolectric.shadows.ShadowDialog;

/**
 * The older cloud-PC page, started from its manifest entry: it asks the server for the cloud
 * switch, opens on its introduction the first time, and shows the server's notice on the cloud
 * tab; without a bound phone its title offers the bind screen.
 */
@RunWith(RobolectricTestRunner.class)
public class CloudActivityTest {

    private MockWebServer server;

    @Before
    public void startServer() throws Exception {
        server = new MockWebServer();
        server.start();
        System.setProperty("pellanix.API_DOMAIN", server.url("/").toString());
    }

    @After
    public void stopServer() throws Exception {
        System.clearProperty("pellanix.API_DOMAIN");
        server.shutdown();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void introductionFirstThenTheCloudTabShowsTheServersNotice() throws Exception {
        SystemUserCache.getSystemUserCache().setVisitedCloud(false);
        // the reply comes once the page is up, as a network's would (the page listens from its resume on)
        server.enqueue(new MockResponse().setHeadersDelay(500, TimeUnit.MILLISECONDS)
                .setBody("{\"status\":1,\"content\":{\"strVal1\":\"http://img.example/cloud.png\",\"sysflag\":\"1\"}}"));
        ActivityController<CloudActivity> controller = Robolectric.buildActivity(CloudActivity.class).setup();
        CloudActivity activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        RecordedRequest request = server.takeRequest(10, TimeUnit.SECONDS);
        assertNotNull(request);
        assertTrue(request.getPath(), request.getPath().startsWith("/v3571/api/cloud/computer"));

        ViewPager pager = activity.findViewById(R.id.id_vp_fragment_commonIndicator_fragmentContainer);
        assertEquals(0, pager.getCurrentItem());
        WebView introduction = activity.findViewById(R.id.id_wv_activity_forum_webview);
        assertEquals("https://h5.appsite.example/yundiannao/", shadowOf(introduction).getLastLoadedUrl());

        Dialog bindHint = ShadowDialog.getLatestDialog();
        pager.setCurrentItem(1);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof CouldDialog);
        assertTrue(ShadowDialog.getLatestDialog() instanceof CouldDialog);
        assertTrue(bindHint.isShowing());

        activity.findViewById(R.id.iv_game_detail_title_right).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(BindTelActivity.class.getName(), next.getComponent().getClassName());
        controller.destroy();
    }
}
