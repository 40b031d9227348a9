package com.torvenix.pellanix.mvp.ui.activity.appgmdetail;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import com.torvenix.pellanix.basecommons.utils.ARouterUtils;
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

import java.util.function.BooleanSupplier;

/**
 * The GM game detail, opened by its route with the game's id: the game's header comes from
 * app/getById and the comment tab's count from the game's surrounding info, with the game's short videos.
 */
@RunWith(RobolectricTestRunner.class)
public class BmAppGmDetailActivityTest {

    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                if (path.startsWith("/api/app-new/v1/app/getById") && path.contains("appId=6")) {
                    return json("{\"status\":0}");
                }
                if (path.startsWith("/api/app-new/v1/app/getById") && path.contains("appId=8")) {
                    return json("{\"status\":1,\"content\":{\"app\":{\"id\":8,\"name\":\"Video Game\",\"gmGameId\":3,\"shortVideoSwitch\":\"on\"},"
                            + "\"androidPackage\":{\"packageName\":\"com.example.video\"}}}");
                }
                if (path.startsWith("/api/app-surround/v1/app/info") && path.contains("appId=8")) {
                    return json("{\"status\":1,\"content\":{\"commentReplyCount\":1,"
                            + "\"shortVideoVos\":[{\"id\":\"41\",\"title\":\"Boss run\",\"videoCoverImg\":\"\"}]}}");
                }
                if (path.startsWith("/api/app-new/v1/app/getById") && path.contains("appId=9")) {
                    return json("{\"status\":1,\"content\":{\"app\":{\"id\":9,\"name\":\"Server Game\",\"gmGameId\":3},"
                            + "\"androidPackage\":{\"packageName\":\"com.example.server\"}}}");
                }
                if (path.startsWith("/api/app-surround/v1/app/info") && path.contains("appId=9")) {
                    return json("{\"status\":1,\"content\":{\"commentReplyCount\":0,"
                            + "\"kaifus\":[{\"areaName\":\"Dragon\",\"area\":\"S1\",\"startTime\":\"2026-12-20 10:00:00\"}],"
                            + "\"announcementVos\":[{\"id\":5,\"title\":\"Update notice\"}]}}");
                }
                if (path.startsWith("/api/app-new/v1/app/getById")) {
                    return json("{\"status\":1,\"content\":{\"app\":{\"id\":7,\"name\":\"GM Game\",\"gmGameId\":3},"
                            + "\"androidPackage\":{\"packageName\":\"com.example.gm\",\"sizeStr\":\"12M\"},\"appCount\":{\"downloadNum\":25000}}}");
                }
                if (path.startsWith("/api/app-surround/v1/app/info")) {
                    return json("{\"status\":1,\"content\":{\"commentReplyCount\":12}}");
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
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** A game with short videos shows them under the 视频 tab, and 全部视频 opens the game's videos. */
    @Test
    public void aGamesShortVideosShowAndLeadToAllItsVideos() throws Exception {
        Bundle bundle = new Bundle();
        bundle.putString("appId", "8");
        ARouterUtils.navigate(bundle, "/app/BmAppGmDetailActivity");
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        BmAppGmDetailActivity screen = Robolectric.buildActivity(BmAppGmDetailActivity.class, open).setup().get();
        waitFor(() -> screen.findViewById(R.id.ll_appDetail_video) != null
                && ((android.view.ViewGroup) screen.findViewById(R.id.ll_appDetail_video)).getChildCount() == 1);
        android.view.ViewGroup videos = screen.findViewById(R.id.ll_appDetail_video);
        assertEquals(1, videos.getChildCount());
        assertEquals(android.view.View.VISIBLE, screen.findViewById(R.id.hsv_appDetail_video).getVisibility());
        assertEquals("视频", ((TextView) screen.findViewById(R.id.tv_appDetail_video)).getText().toString());
        android.view.ViewGroup allVideos = screen.findViewById(R.id.relative_appDetail_AllVideo);
        assertEquals("全部视频", ((TextView) allVideos.getChildAt(0)).getText().toString());
        allVideos.performClick();
        assertEquals(com.torvenix.gamevideo.mvp.view.activity.GameVideoActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    /** A game's open-server list shows each server with its start time, and the page lays out again with it. */
    @Test
    public void aGamesOpenServersShowWithTheirStartTimes() throws Exception {
        Bundle bundle = new Bundle();
        bundle.putString("appId", "9");
        ARouterUtils.navigate(bundle, "/app/BmAppGmDetailActivity");
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        BmAppGmDetailActivity screen = Robolectric.buildActivity(BmAppGmDetailActivity.class, open).setup().get();
        waitFor(() -> screen.findViewById(R.id.ll_appDetail_kaifuMsg) != null
                && ((android.view.ViewGroup) screen.findViewById(R.id.ll_appDetail_kaifuMsg)).getChildCount() == 1);
        android.view.View card = ((android.view.ViewGroup) screen.findViewById(R.id.ll_appDetail_kaifuMsg)).getChildAt(0);
        // the section widens to its cards after they are laid out; the next frames lay it out again
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        assertEquals("Dragon[S1]", ((TextView) card.findViewById(R.id.kaifumsg_gameName)).getText().toString());
        assertEquals("12-20 10:00", ((TextView) card.findViewById(R.id.kaifumsg_gameTime)).getText().toString());
        assertEquals(android.view.View.VISIBLE, screen.findViewById(R.id.hsv_appDetail_kaifuMsg).getVisibility());
        // its notice shows with the arrow to its details, and a tap opens the notice page for it
        android.view.View notice = ((android.view.ViewGroup) screen.findViewById(R.id.linear_notice)).getChildAt(0);
        assertEquals("Update notice", ((TextView) notice.findViewById(R.id.tv_notice_title)).getText().toString());
        org.junit.Assert.assertNotNull(((android.widget.ImageView) notice.findViewById(R.id.iv_notice_details)).getDrawable());
        notice.performClick();
        Intent page = shadowOf(screen).getNextStartedActivity();
        assertEquals(com.torvenix.pellanix.mvp.ui.activity.WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(5, page.getIntExtra("id", 0));
    }

    @Test
    public void routeOpensTheGameWithItsHeader() throws Exception {
        Bundle bundle = new Bundle();
        bundle.putString("appId", "7");
        ARouterUtils.navigate(bundle, "/app/BmAppGmDetailActivity");
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BmAppGmDetailActivity.class.getName(), open.getComponent().getClassName());

        BmAppGmDetailActivity screen = Robolectric.buildActivity(BmAppGmDetailActivity.class, open).setup().get();
        TextView name = screen.findViewById(R.id.id_iv_homepageDetail_headerView_appName);
        waitFor(() -> "GM Game".contentEquals(name.getText()));
        assertEquals("GM Game", name.getText().toString());
        TextView count = screen.findViewById(R.id.id_iv_homepageDetail_headerView_downCount);
        assertEquals("2.5万人在玩", count.getText().toString());
        // The detail and comment tabs.
        android.support.v4.view.ViewPager pager = screen.findViewById(R.id.home_detail_vp);
        waitFor(() -> pager.getAdapter() != null);
        assertEquals(2, pager.getAdapter().getCount());
    }

    /** The game fails to load; a tap on the GM button under the error page opens nothing and does not crash. */
    @Test
    public void gmButtonBeforeTheGameLoadsOpensNothing() throws Exception {
        // The app sets no RxJava error handler, so an error in a click would crash it; this one records it.
        java.util.List<Throwable> crashes = new java.util.ArrayList<>();
        io.reactivex.plugins.RxJavaPlugins.setErrorHandler(crashes::add);
        try {
            Bundle bundle = new Bundle();
            bundle.putString("appId", "6");
            ARouterUtils.navigate(bundle, "/app/BmAppGmDetailActivity");
            Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            BmAppGmDetailActivity screen = Robolectric.buildActivity(BmAppGmDetailActivity.class, open).setup().get();
            waitFor(() -> screen.findViewById(R.id.net_err_root) != null);
            screen.findViewById(R.id.btn_input_jurisdiction).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(java.util.Collections.emptyList(), crashes);
            org.junit.Assert.assertNull(shadowOf(screen).getNextStartedActivity());
        } finally {
            io.reactivex.plugins.RxJavaPlugins.reset();
        }
    }
}
