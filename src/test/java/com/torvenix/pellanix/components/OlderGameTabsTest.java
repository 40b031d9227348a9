package com.torvenix.pellanix.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import com.torvenix.pellanix.components.fragment.BmGameKillerDialogFragment;
import com.torvenix.pellanix.components.fragment.GamePagerFragment;
import com.torvenix.pellanix.components.fragment.MyAssetsTabFragment;
import com.torvenix.pellanix.download.BmConstants;
import com.torvenix.pellanix.utils.SharePreferenceUtils;
import com.zhangkongapp.joke.pellanix.R;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowTabHost;

/**
 * The older game tabs (components GamePagerFragment with a DataFragment per category), the modifier's menu
 * (BmGameKillerDialogFragment) and the assets tabs (MyAssetsTabFragment), each in a plain host, as the left-out
 * components shell hosted them.
 */
@RunWith(RobolectricTestRunner.class)
public class OlderGameTabsTest {

    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        server = PointsServer.get();
        // The app built the recommendation hosts when it started, before the test named its server.
        BmConstants.initEnvironment(BmConstants.environment);
    }

    private static FragmentActivity host(Fragment page) {
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        return host;
    }

    private static void waitFor(View root, Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 250 && !done.call(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 480, 800);
        }
    }

    /** Answers each path that contains a key with its body, any other with an empty list. */
    private void serve(final String... keysAndBodies) {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                for (int i = 0; i < keysAndBodies.length; i += 2) {
                    if (request.getPath().contains(keysAndBodies[i])) {
                        return new MockResponse().setBody(keysAndBodies[i + 1]);
                    }
                }
                return new MockResponse().setBody("[]");
            }
        });
    }

    private RecordedRequest next(View root, String pathPart) throws Exception {
        for (int i = 0; i < 500; i++) {
            RecordedRequest request = server.takeRequest(20, TimeUnit.MILLISECONDS);
            if (request != null && request.getPath().contains(pathPart)) {
                return request;
            }
            shadowOf(Looper.getMainLooper()).idle();
            root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 480, 800);
        }
        return null;
    }

    /** As the platform's TabHost: selecting a tab that is not there yet changes nothing (Robolectric's tells the listener). */
    @Implements(TabHost.class)
    public static class PlatformTabHost extends ShadowTabHost {
        private int tabs;

        @Override
        @Implementation
        protected void addTab(TabHost.TabSpec tabSpec) {
            super.addTab(tabSpec);
            tabs++;
        }

        @Override
        @Implementation
        protected void setCurrentTab(int index) {
            if (index >= 0 && index < tabs) {
                super.setCurrentTab(index);
            }
        }
    }

    private static String tabText(TabHost tabs, String tag) {
        TabHost.TabSpec spec = ((ShadowTabHost) Shadow.extract(tabs)).getSpecByTag(tag);
        return spec == null ? null
                : ((TextView) ((ShadowTabHost.ShadowTabSpec) Shadow.extract(spec)).getIndicatorAsView()).getText().toString();
    }

    private static String text(View root, int id) {
        TextView view = root.findViewById(id);
        return view == null ? null : view.getText().toString();
    }

    @Test
    @Config(shadows = PlatformTabHost.class)
    public void gameTabsAreTheServersCategoriesAndATabListsItsGames() throws Exception {
        serve("op=1", "[{\"typename\":\"角色扮演\",\"typeid\":3},{\"typename\":\"卡牌\",\"typeid\":5}]",
                "op=4&type=3&", "[{\"appid\":9,\"appname\":\"仙侠录\",\"breif\":\"满级VIP\","
                        + "\"downadress\":\"http://127.0.0.1:1/x.apk\",\"iswebview\":0}]");
        FragmentActivity host = host(new GamePagerFragment());
        final View root = host.getWindow().getDecorView();

        assertEquals("/syvimex/bamendata?op=1", server.takeRequest(10, TimeUnit.SECONDS).getPath());
        final TabHost tabs = host.findViewById(android.R.id.tabhost);
        waitFor(root, () -> tabText(tabs, "1") != null);
        assertEquals("角色扮演", tabText(tabs, "0"));
        assertEquals("卡牌", tabText(tabs, "1"));

        assertNotNull(next(root, "/syvimex/bamendata?op=4&type=3&page=1"));
        waitFor(root, () -> "仙侠录".equals(text(root, R.id.item_home_recommend_title)));
        assertEquals("满级VIP", text(root, R.id.item_home_recommend_detail));
    }

    @Test
    @Config(shadows = PlatformTabHost.class)
    public void anEmptyGameTabStopsItsRefreshSpinner() throws Exception {
        serve("op=1", "[{\"typename\":\"角色扮演\",\"typeid\":3}]", "op=4&type=3&", "[]");
        FragmentActivity host = host(new GamePagerFragment());
        final View root = host.getWindow().getDecorView();

        assertNotNull(next(root, "/syvimex/bamendata?op=4&type=3&page=1"));
        final SwipeRefreshLayout spinner = host.findViewById(R.id.id_swiperefreshlayout_refreshlist);
        assertNotNull(spinner);
        waitFor(root, () -> !spinner.isRefreshing());
        assertFalse(spinner.isRefreshing());
    }

    @Test
    @Config(shadows = PlatformTabHost.class)
    public void aGameTabListsItsGamesAgainAfterTheScreenTurns() throws Exception {
        serve("op=1", "[{\"typename\":\"角色扮演\",\"typeid\":3}]",
                "op=4&type=3&", "[{\"appid\":9,\"appname\":\"仙侠录\",\"iswebview\":0}]");
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        controller.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new GamePagerFragment()).commitNow();
        assertNotNull(next(controller.get().getWindow().getDecorView(), "/syvimex/bamendata?op=4&type=3&page=1"));

        // The system recreates the tabs on rotation; the tab asks for its games again and lists them.
        controller.recreate();
        final View root = controller.get().getWindow().getDecorView();
        assertNotNull(next(root, "/syvimex/bamendata?op=4&type=3&page=1"));
        waitFor(root, () -> "仙侠录".equals(text(root, R.id.item_home_recommend_title)));
        assertEquals("仙侠录", text(root, R.id.item_home_recommend_title));
    }

    @Test
    public void modifierMenuAsksTheRootSwitchAndClosesOnExit() throws Exception {
        serve("switch=root", "open");
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        final BmGameKillerDialogFragment menu = new BmGameKillerDialogFragment();
        menu.show(host.getSupportFragmentManager(), "killer");
        shadowOf(Looper.getMainLooper()).idle();

        menu.getDialog().findViewById(R.id.id_game_killer_root).performClick();
        assertEquals("/syvimex/switch?switch=root", server.takeRequest(10, TimeUnit.SECONDS).getPath());
        waitFor(menu.getDialog().getWindow().getDecorView(),
                () -> menu.getChildFragmentManager().findFragmentByTag("dialog") != null);
        assertNotNull(menu.getChildFragmentManager().findFragmentByTag("dialog"));

        menu.getDialog().findViewById(R.id.id_game_killer_exit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(host.getSupportFragmentManager().findFragmentByTag("killer"));
    }

    @Test
    public void assetsTabsOpenOnTheUsersCoinRecords() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        SharePreferenceUtils.setStringSharePreference(context, "pref_jifen", "jifen_uid", "42");
        serve("op=coins", "{\"status\":1,\"message\":\"\",\"result\":"
                + "\"[{\\\"jname\\\":\\\"每日签到\\\",\\\"type\\\":0,\\\"jifen\\\":10}]\"}");
        FragmentActivity host = host(new MyAssetsTabFragment());
        final View root = host.getWindow().getDecorView();

        RecordedRequest request = next(root, "/exchange?op=coins");
        assertNotNull(request);
        assertTrue(request.getBody().readUtf8().contains("uid=42"));
        waitFor(root, () -> "每日签到".equals(text(root, R.id.id_tv_bamencoinslists_name)));
        assertEquals("+10", text(root, R.id.id_tv_bamencoinslists_spend));
        TabHost tabs = host.findViewById(android.R.id.tabhost);
        assertEquals("八门币明细", tabText(tabs, "0"));
        assertEquals("兑换记录", tabText(tabs, "2"));
    }
}
