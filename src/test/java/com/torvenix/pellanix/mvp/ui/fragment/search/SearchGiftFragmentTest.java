package com.torvenix.pellanix.mvp.ui.fragment.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.torvenix.pellanix.data.appdetails.GameGiftEntity;
import com.torvenix.pellanix.mvp.ui.activity.GiftDetailActivity;
import com.torvenix.pellanix.widget.PullToRefresh.PullToRefreshRecyclerView;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The search page's gift tab: it asks for the gifts matching the words, lists them, and a tapped
 * gift opens its detail with the gift as the detail page reads it.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchGiftFragmentTest {

    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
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

    @Test
    public void listsTheFoundGiftsAndOpensOne() throws Exception {
        server.enqueue(new MockResponse().setHeader("Content-Type", "application/json").setBody(
                "{\"status\":1,\"content\":{\"modelPage\":{\"hasNextPage\":false,\"pages\":1,\"content\":[{\"id\":7,"
                        + "\"appId\":42,\"name\":\"新手礼包\",\"introduction\":\"金币x100\",\"remainNum\":5,"
                        + "\"packageName\":\"com.example.farm\"}]}}}"));
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        host.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, SearchGiftFragment.newInstance("礼包", 4, "U1", "T9", "农场")).commitNow();

        RecordedRequest[] request = new RecordedRequest[1];
        waitFor(() -> (request[0] = pollRequest()) != null);
        assertNotNull(request[0]);
        String path = request[0].getPath();
        assertTrue(path, path.startsWith("/api/app-surround/v1/gift-bag/search") && path.contains("uiId=U1")
                && path.contains("targetId=T9") && path.contains("pageNum=1")
                && path.contains("searchValue=%E5%86%9C%E5%9C%BA"));

        PullToRefreshRecyclerView list = host.get().findViewById(R.id.search_recyclerview);
        waitFor(() -> list.getInnerAdapter().getItemCount() > 0);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        TextView name = null;
        for (int i = 0; i < list.getChildCount() && name == null; i++) {
            name = list.getChildAt(i).findViewById(R.id.item_gift_name);
        }
        assertEquals("新手礼包", name.getText().toString());

        android.view.View row = name;
        while (row.getParent() != list) {
            row = (android.view.View) row.getParent();
        }
        row.performClick();
        Intent started = shadowOf(host.get()).getNextStartedActivity();
        assertEquals(GiftDetailActivity.class.getName(), started.getComponent().getClassName());
        GameGiftEntity gift = (GameGiftEntity) started.getSerializableExtra("APP_GIFT_CONTENT");
        int position = started.getIntExtra("position", -1);
        assertEquals("新手礼包", gift.getGiftBagVoList().get(position).getGiftBag().getName());
        assertEquals(42, gift.getApp().getId());
        assertEquals("com.example.farm", gift.getAndroidPackage().getPackageName());
        host.destroy();
    }

    @Test
    public void aGiftCodeTakenAfterASecondPageListsEachGiftOnce() throws Exception {
        List<String> paths = new ArrayList<>();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                synchronized (paths) {
                    paths.add(request.getPath());
                }
                MockResponse json = new MockResponse().setHeader("Content-Type", "application/json");
                if (request.getPath().contains("getCdk")) {
                    return json.setBody("{\"status\":1,\"content\":{\"cdk\":\"ABC123\"}}");
                }
                boolean first = request.getPath().contains("pageNum=1");
                return json.setBody("{\"status\":1,\"content\":{\"modelPage\":{\"hasNextPage\":" + first
                        + ",\"pages\":2,\"content\":[{\"id\":" + (first ? 7 : 8) + ",\"appId\":42,\"name\":\""
                        + (first ? "新手礼包" : "进阶礼包") + "\",\"remainNum\":5,\"packageName\":\"com.example.farm\"}]}}}");
            }
        });
        PackageInfo farm = new PackageInfo();
        farm.packageName = "com.example.farm";
        farm.applicationInfo = new ApplicationInfo();
        farm.applicationInfo.packageName = farm.packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(farm);
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        SearchGiftFragment gifts = SearchGiftFragment.newInstance("礼包", 4, "U1", "T9", "农场");
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, gifts).commitNow();
        PullToRefreshRecyclerView list = host.get().findViewById(R.id.search_recyclerview);
        waitFor(() -> list.getInnerAdapter().getItemCount() == 1);

        // The user scrolls to the list's end, and the list asks for the second page.
        gifts.onLoadMore();
        waitFor(() -> list.getInnerAdapter().getItemCount() == 2);
        assertEquals(2, list.getInnerAdapter().getItemCount());

        // The game is installed, so tapping the first gift's take button asks for its code.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        TextView receive = null;
        for (int i = 0; i < list.getChildCount() && receive == null; i++) {
            receive = list.getChildAt(i).findViewById(R.id.item_tv_gift_receive);
        }
        receive.performClick();
        waitFor(() -> paths.size() >= 4);
        for (int i = 0; i < 10; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }

        synchronized (paths) {
            assertTrue(paths.toString(), paths.get(2).contains("getCdk") && paths.get(3).contains("pageNum=1"));
        }
        assertEquals(1, list.getInnerAdapter().getItemCount());
        host.destroy();
    }

    private RecordedRequest pollRequest() {
        try {
            return server.takeRequest(10, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            return null;
        }
    }
}
