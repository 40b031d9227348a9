package com.melvoto.mvp.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.melvoto.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.LoadMoreStatus;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.melvoto.mvp.bean.TakeTreasureBean;
import com.torvenix.accounttransaction.ui.activity.CommodityDetailsActivity;
import com.torvenix.pellanix.mvp.ui.activity.BmWebViewActivity;
import com.torvenix.pellanix.basecommons.base.BaseApplication;
import com.torvenix.pellanix.forum.utils.LoadSirUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The older trading page's tabs, each in a plain host: the list request reaches the server and its rows show; the account tab's sort choice reaches the server too. */
@RunWith(RobolectricTestRunner.class)
public class SmallAccountTabsTest {
    private final MockWebServer server = new MockWebServer();
    private final List<String> requests = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        BaseApplication.attach(RuntimeEnvironment.getApplication());
        LoadSirUtils.initLoadSir();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                synchronized (requests) {
                    requests.add(path + " " + request.getBody().readUtf8());
                }
                if (path.equals("/api/account-trans/v1/goods-info/sale/latest")) {
                    return new MockResponse().setBody("{\"status\":1,\"content\":["
                            + "{\"id\":5,\"userId\":77,\"buyUserId\":88,\"gameId\":3,\"goodsId\":31,\"gameName\":\"Mock Game\",\"tradeTitle\":\"Row A\",\"price\":\"1000\"},"
                            + "{\"id\":6,\"userId\":78,\"buyUserId\":89,\"gameId\":3,\"goodsId\":32,\"gameName\":\"Mock Game\",\"tradeTitle\":\"Row B\",\"price\":\"2000\"}]}");
                }
                if (path.startsWith("/api/account-trans/v1/treasure/list?")) {
                    return new MockResponse().setBody("{\"code\":200,\"data\":["
                            + "{\"id\":11,\"goodsNo\":\"T1\",\"goodsId\":1,\"termNo\":7,\"treasureStatus\":0,\"gameName\":\"Mock Game\"},"
                            + "{\"id\":12,\"goodsNo\":\"T2\",\"goodsId\":2,\"termNo\":7,\"treasureStatus\":1,\"gameName\":\"Mock Game\"}]}");
                }
                return new MockResponse().setBody("{\"code\":200,\"data\":null}");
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

    private static FragmentActivity host(Fragment fragment) {
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return host;
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private boolean requested(String path, String... fields) {
        synchronized (requests) {
            return requests.stream().anyMatch(r -> r.startsWith(path + " ") && Arrays.stream(fields).allMatch(r::contains));
        }
    }

    @Test
    public void accountTabListsGoodsResortsByPriceAndOpensARow() throws Exception {
        SmallAccountTransactionListFragment tab = new SmallAccountTransactionListFragment();
        FragmentActivity host = host(tab);
        RecyclerView list = host.findViewById(R.id.recyclerView);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        waitFor(() -> adapter.getData().size() == 2);
        String latest = "/api/account-trans/v1/goods-info/sale/latest";
        assertTrue(requests.toString(), requested(latest, "pageNum=1"));

        // 排序选“价格高到低”：列表带着排序字段从第 1 页重新请求
        host.findViewById(R.id.tv_sort).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        SortDialogFragment sort = (SortDialogFragment) tab.getChildFragmentManager().findFragmentByTag("sortFragment");
        sort.requireView().findViewById(R.id.tv_sort_price_desc).performClick();
        waitFor(() -> requested(latest, "sortList%5B0%5D.field=price", "sortList%5B0%5D.orderBy=desc", "pageNum=1"));
        assertTrue(requests.toString(), requested(latest, "sortList%5B0%5D.field=price", "sortList%5B0%5D.orderBy=desc", "pageNum=1"));
        assertEquals("价格高到低", ((TextView) host.findViewById(R.id.tv_sort)).getText().toString());

        // 点别人出售的一行：打开该商品的详情
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(CommodityDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("31", next.getStringExtra("id"));
    }

    @Test
    public void treasureTabMovesOnAfterAPageThatFailedOnce() throws Exception {
        String row = "{\"id\":11,\"goodsNo\":\"T1\",\"goodsId\":1,\"termNo\":7,\"treasureStatus\":0,\"gameName\":\"Mock Game\"}";
        String fullPage = "{\"code\":200,\"data\":[" + String.join(",", java.util.Collections.nCopies(10, row)) + "]}";
        List<String> pages = new ArrayList<>();
        Dispatcher base = server.getDispatcher();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                String path = request.getPath();
                if (!path.startsWith("/api/account-trans/v1/treasure/list?")) {
                    return base.dispatch(request);
                }
                String page = path.replaceAll(".*[?&]pageNum=(\\d+).*", "$1");
                synchronized (pages) {
                    pages.add(page);
                    // 第 2 页第一次请求失败（如网络短暂中断），其余都返回满页
                    if (page.equals("2") && pages.indexOf("2") == pages.size() - 1) {
                        return new MockResponse().setResponseCode(500);
                    }
                }
                return new MockResponse().setBody(fullPage);
            }
        });
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, new SmallAccountTakeTreasureListFragment()).commitNow();
        RecyclerView list = controller.get().findViewById(R.id.recyclerView);
        BaseLoadMoreModule more = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getLoadMoreModule();
        waitFor(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 11);

        // 加载更多三次：第 2 页失败，重试第 2 页成功，再往下是第 3 页
        for (int i = 0; i < 3; i++) {
            more.loadMoreToLoading();
            shadowOf(Looper.getMainLooper()).idle();
            waitFor(() -> more.getLoadMoreStatus() != LoadMoreStatus.Loading);
        }
        synchronized (pages) {
            assertEquals(Arrays.asList("1", "2", "2", "3"), pages);
        }
        controller.pause().stop().destroy();
    }

    @Test
    public void treasureTabListsTheTermWithItsHeader() throws Exception {
        FragmentActivity host = host(new SmallAccountTakeTreasureListFragment());
        RecyclerView list = host.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() >= 3);
        synchronized (requests) {
            assertTrue(requests.toString(), requests.stream().anyMatch(p -> p.startsWith("/api/account-trans/v1/treasure/list?") && p.contains("pageNum=1")));
        }
        // One header for term 7, then its two goods.
        TakeTreasureBean header = (TakeTreasureBean) ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData().get(0);
        assertEquals(TakeTreasureBean.HEADER, header.getItemType());
        assertEquals(Long.valueOf(7), header.getTermNo());
        assertEquals("T2", ((TakeTreasureBean) ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData().get(2)).getGoodsNo());

        // 夺宝规则：打开网页页面
        host.findViewById(R.id.tv_take_treasure_rules).performClick();
        Intent rules = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BmWebViewActivity.class.getName(), rules.getComponent().getClassName());
        assertEquals("夺宝规则", rules.getStringExtra("title"));
    }
}
