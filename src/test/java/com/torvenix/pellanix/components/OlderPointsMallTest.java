package com.torvenix.pellanix.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.torvenix.pellanix.components.activity.ExchangeContentActivity;
import com.torvenix.pellanix.components.fragment.IntegralMallFragment;
import com.torvenix.pellanix.components.fragment.SyvimexCoinsListsFragment;
import com.torvenix.pellanix.data.netbean.jifen.JifenGoods;
import com.torvenix.pellanix.mvp.ui.activity.WebViewActivity;
import com.torvenix.pellanix.utils.SharePreferenceUtils;
import com.zhangkongapp.joke.pellanix.R;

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

/**
 * The older points mall: its goods from the points server, a goods item's exchange page and the rules page, and the
 * user's coin records.
 */
@RunWith(RobolectricTestRunner.class)
public class OlderPointsMallTest {
    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        server = PointsServer.get();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                String result = path.startsWith("/bamenjifen/goods?op=list")
                        ? "[{\\\"jgoodsId\\\":3,\\\"jgoodsName\\\":\\\"月卡\\\",\\\"jgoodsCount\\\":5,\\\"jgoodsJifen\\\":500}]"
                        : path.startsWith("/bamenjifen/exchange?op=coins") && request.getBody().readUtf8().contains("uid=42")
                        ? "[{\\\"jname\\\":\\\"每日签到\\\",\\\"type\\\":0,\\\"jifen\\\":10},{\\\"jname\\\":\\\"兑换月卡\\\",\\\"type\\\":1,\\\"jifen\\\":500}]"
                        : "[]";
                return new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"result\":\"" + result + "\"}");
            }
        });
    }


    private static FragmentActivity host(Fragment fragment) {
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return host;
    }

    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void mallListsGoodsThatOpenTheirExchangePage() throws Exception {
        FragmentActivity host = host(new IntegralMallFragment());
        LinearLayout goods = host.findViewById(R.id.integralmall_view_container);
        waitFor(() -> goods.getChildCount() > 0);
        assertEquals(1, goods.getChildCount());
        TextView title = goods.getChildAt(0).findViewById(R.id.item_integral_mall_title);
        assertEquals("月卡", title.getText().toString());

        goods.getChildAt(0).performClick();
        Intent open = shadowOf(host).getNextStartedActivity();
        assertEquals(ExchangeContentActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(Integer.valueOf(3), ((JifenGoods) open.getSerializableExtra("JifenGoods")).getJgoodsId());

        host.findViewById(R.id.integralmall_top_item_right).performClick();
        Intent rules = shadowOf(host).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), rules.getComponent().getClassName());
        assertTrue(rules.getStringExtra("webUrl").endsWith("/bamenjifen/exchange.html"));
    }

    @Test
    public void coinRecordsShowGainsAndSpends() throws Exception {
        SharePreferenceUtils.setStringSharePreference(RuntimeEnvironment.getApplication(), "pref_jifen", "jifen_uid", "42");
        FragmentActivity host = host(new SyvimexCoinsListsFragment());
        ListView list = host.findViewById(R.id.id_listview_bamencoinslists);
        waitFor(() -> list.getCount() > 0);
        assertEquals(2, list.getCount());
        assertEquals("+10", ((TextView) list.getAdapter().getView(0, null, list)
                .findViewById(R.id.id_tv_bamencoinslists_spend)).getText().toString());
        assertEquals("-500", ((TextView) list.getAdapter().getView(1, null, list)
                .findViewById(R.id.id_tv_bamencoinslists_spend)).getText().toString());
    }
}
