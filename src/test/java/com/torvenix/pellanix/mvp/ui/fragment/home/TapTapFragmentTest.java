package com.torvenix.pellanix.mvp.ui.fragment.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.pellanix.forum.ui.DiscussSectionActivity;
import com.torvenix.pellanix.data.model.appinfo.BmBallInfo;
import com.torvenix.pellanix.download.utils.SystemUserCache;
import com.zhangkongapp.joke.pellanix.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * The recommended-cards tab (the older home's tab, in a plain host that loads it as that home did):
 * a signed-in user's cards come from the server, and "not interested" swaps a card for the
 * server's replacement.
 */
@RunWith(RobolectricTestRunner.class)
public class TapTapFragmentTest {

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

    private RecordedRequest nextRequest() throws InterruptedException {
        RecordedRequest request = null;
        for (int i = 0; i < 200 && request == null; i++) {
            request = server.takeRequest(50, TimeUnit.MILLISECONDS);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        return request;
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /** The card rows in list order (the list's own refresh header and load row aside). */
    private static List<View> cards(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        List<View> cards = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).findViewById(R.id.tv_taptap_card_name) != null) {
                cards.add(list.getChildAt(i));
            }
        }
        return cards;
    }

    private static String cardName(RecyclerView list, int index) {
        List<View> cards = cards(list);
        return cards.size() <= index ? null
                : ((TextView) cards.get(index).findViewById(R.id.tv_taptap_card_name)).getText().toString();
    }

    @Test
    public void cardsLoadAndNotInterestedSwapsTheCard() throws Exception {
        SystemUserCache.Companion.setId(7);
        SystemUserCache.Companion.setToken("tok");
        SystemUserCache.Companion.setLoginStatus(true);
        server.enqueue(new MockResponse().setHeader("Content-Type", "application/json").setBody(
                "{\"status\":1,\"content\":{\"modelData\":[{\"id\":11,\"name\":\"星际远征\"},{\"id\":12,\"name\":\"迷宫\"}]}}"));
        server.enqueue(new MockResponse().setHeader("Content-Type", "application/json").setBody(
                "{\"status\":1,\"content\":{\"modelData\":[{\"id\":13,\"name\":\"方块世界\"}]}}"));

        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        TapTapFragment fragment = TapTapFragment.newInstance(false);
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        fragment.loadDelayed();

        RecordedRequest load = nextRequest();
        assertNotNull(load);
        assertTrue(load.getPath(), load.getPath().contains("/api/layout/ui/taptap?")
                && load.getPath().contains("userId=7") && load.getPath().contains("loadType=1"));
        RecyclerView list = host.get().findViewById(R.id.recycler_cardContainer);
        waitFor(() -> cards(list).size() == 2);
        assertEquals("星际远征", cardName(list, 0));

        cards(list).get(0).findViewById(R.id.tv_taptap_card_unlike).performClick();
        RecordedRequest unlike = nextRequest();
        assertNotNull(unlike);
        assertTrue(unlike.getPath(), unlike.getPath().endsWith("/api/layout/ui/taptap/notInterested"));
        String body = unlike.getBody().readUtf8();
        assertTrue(body, body.contains("appId=11") && body.contains("userId=7"));
        waitFor(() -> "方块世界".equals(cardName(list, 0)));
        assertEquals("方块世界", cardName(list, 0));
        assertEquals("迷宫", cardName(list, 1));
        host.destroy();
    }

    @Test
    public void notInterestedRefusedByTheServerKeepsTheCard() throws Exception {
        SystemUserCache.Companion.setId(7);
        SystemUserCache.Companion.setToken("tok");
        SystemUserCache.Companion.setLoginStatus(true);
        server.enqueue(new MockResponse().setHeader("Content-Type", "application/json").setBody(
                "{\"status\":1,\"content\":{\"modelData\":[{\"id\":11,\"name\":\"星际远征\"},{\"id\":12,\"name\":\"迷宫\"}]}}"));
        server.enqueue(new MockResponse().setHeader("Content-Type", "application/json").setBody(
                "{\"status\":0,\"msg\":\"busy\"}"));

        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        TapTapFragment fragment = TapTapFragment.newInstance(false);
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        fragment.loadDelayed();
        assertNotNull(nextRequest());
        RecyclerView list = host.get().findViewById(R.id.recycler_cardContainer);
        waitFor(() -> cards(list).size() == 2);

        cards(list).get(0).findViewById(R.id.tv_taptap_card_unlike).performClick();
        assertNotNull(nextRequest());
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("星际远征", cardName(list, 0));
        assertEquals("迷宫", cardName(list, 1));
        host.destroy();
    }

    @Test
    public void aRecreatedViewShowsTheTabAgain() throws Exception {
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        TapTapFragment fragment = TapTapFragment.newInstance(false);
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        host.get().getSupportFragmentManager().beginTransaction().detach(fragment).commitNow();

        host.get().getSupportFragmentManager().beginTransaction().attach(fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(fragment.getView().isShown());
        assertNotNull(fragment.getView().findViewById(R.id.recycler_cardContainer));
        host.destroy();
    }

    @Test
    public void aForumBallWithoutAForumIdOpensTheSectionList() throws Exception {
        BmBallInfo ball = new Gson().fromJson("{\"myStatus\":1,\"content\":{\"activity\":{\"jumpKind\":6,"
                + "\"activityType\":1,\"sysflag\":1},\"shareInfo\":{\"title\":\"论坛\"}}}", BmBallInfo.class);
        EventBus.getDefault().postSticky(ball);
        try {
            ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
            host.get().getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, TapTapFragment.newInstance(false)).commitNow();
            shadowOf(Looper.getMainLooper()).idle();

            host.get().findViewById(R.id.taptap_fragment_floatWindow).performClick();
            assertEquals(DiscussSectionActivity.class.getName(),
                    shadowOf(host.get()).getNextStartedActivity().getComponent().getClassName());
            host.destroy();
        } finally {
            EventBus.getDefault().removeStickyEvent(ball);
        }
    }
}
