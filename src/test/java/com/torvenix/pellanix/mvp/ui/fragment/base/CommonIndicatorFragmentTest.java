package com.torvenix.pellanix.mvp.ui.fragment.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zhangkongapp.joke.pellanix.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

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
import org.robolectric.android.controller.ActivityController;

/**
 * The older indicator page: it asks for its page, shows the tabs of its tab template (here the
 * search page's games and gifts), and the gifts tab searches the gifts of the words.
 */
@RunWith(RobolectricTestRunner.class)
public class CommonIndicatorFragmentTest {

    private final MockWebServer server = new MockWebServer();
    private final List<String> paths = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                synchronized (paths) {
                    paths.add(request.getPath());
                }
                MockResponse json = new MockResponse().setHeader("Content-Type", "application/json");
                if (request.getPath().startsWith("/api/layout/pages/searchPage")) {
                    return json.setBody("{\"status\":1,\"content\":{\"modules\":[{\"templates\":[{\"code\":\"tabSearch\",\"data\":["
                            + "{\"name\":\"游戏\",\"code\":\"application\",\"targetId\":\"5\"},"
                            + "{\"name\":\"礼包\",\"code\":\"giftbag\",\"targetId\":\"9\"}]}]}]}}");
                }
                return json.setBody("{\"status\":1,\"content\":[]}");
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

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    private String pathStarting(String prefix) {
        synchronized (paths) {
            for (String path : paths) {
                if (path.startsWith(prefix)) return path;
            }
        }
        return null;
    }

    private int pathsStarting(String prefix) {
        int count = 0;
        synchronized (paths) {
            for (String path : paths) {
                if (path.startsWith(prefix)) count++;
            }
        }
        return count;
    }

    private static TextView findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void showsTheSearchTabsAndTheGiftTabSearches() throws Exception {
        Bundle bundle = new Bundle();
        bundle.putString("title", "搜索");
        bundle.putString("pageCode", "searchPage");
        bundle.putString("searchKey", "农场");
        bundle.putString("uiId", "U1");
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        host.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, CommonIndicatorFragment.newInstance(bundle)).commitNow();

        waitFor(() -> pathStarting("/api/layout/pages/searchPage") != null);
        assertNotNull(pathStarting("/api/layout/pages/searchPage"));

        View indicator = host.get().findViewById(R.id.id_mi_fragment_commonIndicator_magicIndicator);
        waitFor(() -> findText(indicator, "礼包") != null);
        assertEquals(View.VISIBLE, indicator.getVisibility());
        assertNotNull(findText(indicator, "游戏"));
        TextView giftTab = findText(indicator, "礼包");
        assertNotNull(giftTab);

        giftTab.performClick();
        ViewPager pager = host.get().findViewById(R.id.id_vp_fragment_commonIndicator_fragmentContainer);
        assertEquals(1, pager.getCurrentItem());
        waitFor(() -> pathStarting("/api/app-surround/v1/gift-bag/search") != null);
        String gifts = pathStarting("/api/app-surround/v1/gift-bag/search");
        assertNotNull(gifts);
        assertTrue(gifts, gifts.contains("uiId=U1") && gifts.contains("targetId=9")
                && gifts.contains("searchValue=%E5%86%9C%E5%9C%BA"));
        // The games tab asks for its apps 300 ms after it is shown; its reply is handled before the page closes.
        waitFor(() -> pathStarting("/api/app/v1/app/search") != null);
        assertNotNull(pathStarting("/api/app/v1/app/search"));
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        host.destroy();
    }

    @Test
    public void aRecreatedViewShowsEachSearchTabOnce() throws Exception {
        Bundle bundle = new Bundle();
        bundle.putString("title", "搜索");
        bundle.putString("pageCode", "searchPage");
        bundle.putString("searchKey", "农场");
        bundle.putString("uiId", "U1");
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        CommonIndicatorFragment page = CommonIndicatorFragment.newInstance(bundle);
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        ViewPager first = host.get().findViewById(R.id.id_vp_fragment_commonIndicator_fragmentContainer);
        waitFor(() -> first.getAdapter().getCount() > 0);
        assertEquals(2, first.getAdapter().getCount());

        host.get().getSupportFragmentManager().beginTransaction().detach(page).commitNow();
        host.get().getSupportFragmentManager().beginTransaction().attach(page).commitNow();
        ViewPager again = host.get().findViewById(R.id.id_vp_fragment_commonIndicator_fragmentContainer);
        waitFor(() -> pathsStarting("/api/layout/pages/searchPage") == 2 && again.getAdapter().getCount() > 0);
        assertEquals(2, pathsStarting("/api/layout/pages/searchPage"));
        assertEquals(2, again.getAdapter().getCount());
        host.destroy();
    }
}
