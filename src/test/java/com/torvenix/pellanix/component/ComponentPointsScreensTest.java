package com.torvenix.pellanix.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.torvenix.pellanix.component.activity.BmAssetsActivity;
import com.torvenix.pellanix.component.activity.BmCoinRuleActivity;
import com.torvenix.pellanix.component.activity.BmExchangeMallActivity;
import com.torvenix.pellanix.component.activity.BmExchangeMallDetailActivity;
import com.torvenix.pellanix.component.activity.BmRecordActivity;
import com.torvenix.pellanix.component.activity.user.BmBeanDetailsActivity;
import com.torvenix.pellanix.components.PointsServer;
import com.torvenix.pellanix.constants.BmCache;
import com.torvenix.pellanix.data.cashflow.FlowingInfo;
import com.torvenix.pellanix.data.netbean.jifen.JifenGoods;
import com.torvenix.pellanix.data.netbean.jifen.SyvimexUser;
import com.torvenix.pellanix.widget.PagerSlidingTab;
import com.zhangkongapp.joke.pellanix.R;
import com.google.gson.Gson;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.QueueDispatcher;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The older points screens, started from their manifest entries: 我的资产 (BmAssetsActivity) shows
 * the balance the server gives, its income tab lists only the incomes and its rule link opens the
 * coin rules; 兑换商城 (BmExchangeMallActivity) lists the goods and opens the one tapped and the
 * exchange records; the coin record (BmBeanDetailsActivity) shows the entry it is handed.
 */
@RunWith(RobolectricTestRunner.class)
public class ComponentPointsScreensTest {

    private MockWebServer server;

    @After
    public void tearDown() {
        server.setDispatcher(new QueueDispatcher());
    }

    @Before
    public void setUp() throws Exception {
        server = PointsServer.get();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().contains("user?op=info")) {
                    return new MockResponse().setBody("{\"status\":1,\"result\":\"{\\\"jifencount\\\":120}\"}");
                }
                if (request.getPath().contains("goods?op=list")) {
                    return new MockResponse().setBody("{\"status\":1,\"result\":"
                            + "\"[{\\\"jgoodsName\\\":\\\"Q币\\\",\\\"jgoodsJifen\\\":100,\\\"jgoodsCount\\\":5}]\"}");
                }
                if (request.getPath().contains("viewflow?op=list")) {
                    return new MockResponse().setBody("{\"status\":1,\"result\":\"[]\"}");
                }
                return new MockResponse().setBody("{\"status\":1,\"result\":"
                        + "\"[{\\\"jname\\\":\\\"签到\\\",\\\"type\\\":0,\\\"jifen\\\":5},"
                        + "{\\\"jname\\\":\\\"兑换\\\",\\\"type\\\":1,\\\"jifen\\\":50}]\"}");
            }
        });
    }

    @Test
    public void assetsShowTheBalanceAndTheIncomesOfTheUser() throws Exception {
        BmCache.User.saveUid(RuntimeEnvironment.getApplication(), "42");
        BmCache.User.cacheUser = new SyvimexUser();
        BmAssetsActivity activity = Robolectric.buildActivity(BmAssetsActivity.class).setup().get();
        TextView balance = activity.findViewById(R.id.id_tv_activity_bmAssets_bmCoin);
        PagerSlidingTab tabs = activity.findViewById(R.id.id_pst_activity_bmAssets_bmCoinDetail);
        ViewPager pager = activity.findViewById(R.id.id_vp_activity_bmAssets_fragmentContainer);
        tabs.getChildAt(1).performClick();
        ListView incomes = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if ("INCOME".equals(fragment.getArguments().getString("requestParams"))) {
                incomes = fragment.getView().findViewById(R.id.id_lv_fragment_coinDetail);
            }
        }
        for (int i = 0; i < 200 && (incomes.getCount() == 0 || !balance.getText().toString().contains("120")); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(balance.getText().toString(), balance.getText().toString().contains("120"));
        assertEquals(1, pager.getCurrentItem());
        assertEquals(1, incomes.getCount());
        assertTrue(incomes.getItemAtPosition(0).toString().contains("+5"));

        activity.findViewById(R.id.id_tv_activity_bmAssets_bmCoinRule).performClick();
        assertEquals(BmCoinRuleActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void mallListsTheGoodsAndOpensTheOneTappedAndTheRecords() throws Exception {
        BmExchangeMallActivity activity = Robolectric.buildActivity(BmExchangeMallActivity.class).setup().get();
        GridView goods = activity.findViewById(R.id.id_btn_exchange_mall_product);
        for (int i = 0; i < 200 && (goods.getAdapter() == null || goods.getCount() == 0); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, goods.getCount());
        goods.performItemClick(null, 0, 0);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(BmExchangeMallDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("Q币", ((JifenGoods) detail.getSerializableExtra("JifenGoods")).getJgoodsName());

        activity.findViewById(R.id.id_integralmall_top_item_middle).performClick();
        assertEquals(BmRecordActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void coinRecordShowsAnIncomeWithItsSign() {
        FlowingInfo income = new Gson().fromJson("{\"transFlag\":3,\"transAmountStr\":\"6\",\"transName\":\"充值\","
                + "\"transFlagStr\":\"支付宝\",\"createTime\":\"2020-01-02\",\"transNo\":\"N1\"}", FlowingInfo.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BmBeanDetailsActivity.class).putExtra("flowing", income);
        BmBeanDetailsActivity activity = Robolectric.buildActivity(BmBeanDetailsActivity.class, intent).setup().get();
        assertEquals("入账八门币", ((TextView) activity.findViewById(R.id.txt_detailstype)).getText().toString());
        assertEquals("+6", ((TextView) activity.findViewById(R.id.txt_money)).getText().toString());
        assertEquals("N1", ((TextView) activity.findViewById(R.id.txt_tradeno)).getText().toString());
    }
}
