package com.torvenix.pellanix.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.support.v4.app.FragmentActivity;
import android.widget.ListView;
import android.widget.TextView;

import com.torvenix.pellanix.components.activity.ExchangeActivity;
import com.torvenix.pellanix.components.activity.ExchangeContentActivity;
import com.torvenix.pellanix.components.activity.ProtocolActivity;
import com.torvenix.pellanix.components.activity.SplashADActivity;
import com.torvenix.pellanix.components.fragment.MyGiftFragment;
import com.torvenix.pellanix.data.netbean.jifen.JifenUserGoods;
import com.torvenix.pellanix.mvp.ui.activity.MainActivity;
import com.torvenix.pellanix.utils.SharePreferenceUtils;
import com.zhangkongapp.joke.pellanix.R;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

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
 * The older splash screen with its user agreement, and the points user's gift list with a gift's exchange page.
 */
@RunWith(RobolectricTestRunner.class)
public class OlderStartAndGiftsTest {
    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        server = PointsServer.get();
    }


    @Test
    public void splashAsksForTheAgreementOnceThenOpensHome() {
        Activity splash = Robolectric.setupActivity(SplashADActivity.class);
        assertEquals("5秒 跳过", ((TextView) splash.findViewById(R.id.id_tv_ad_time)).getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(ProtocolActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());

        Activity protocol = Robolectric.setupActivity(ProtocolActivity.class);
        protocol.findViewById(R.id.id_btn_protocol_agree).performClick();
        assertEquals(MainActivity.class.getName(),
                shadowOf(protocol).getNextStartedActivity().getComponent().getClassName());
        assertTrue(SharePreferenceUtils.getProtocolState(protocol));

        Activity again = Robolectric.setupActivity(SplashADActivity.class);
        again.findViewById(R.id.id_tv_ad_time).performClick();
        assertEquals(MainActivity.class.getName(),
                shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void skippingTheSplashOpensHomeOnce() {
        SharePreferenceUtils.setProtocolState(RuntimeEnvironment.getApplication(), true);
        Activity splash = Robolectric.setupActivity(SplashADActivity.class);
        splash.findViewById(R.id.id_tv_ad_time).performClick();
        assertEquals(MainActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // The countdown that the skip cut short opens nothing more when its time is up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void aGiftOpensItsExchangePage() throws Exception {
        SharePreferenceUtils.setStringSharePreference(RuntimeEnvironment.getApplication(), "pref_jifen", "jifen_uid", "42");
        server.enqueue(new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"result\":"
                + "\"[{\\\"jugoodsId\\\":7,\\\"jgoodsId\\\":3,\\\"jgoodsName\\\":\\\"月卡\\\"}]\"}"));
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MyGiftFragment()).commitNow();
        ListView list = host.findViewById(R.id.listView);
        for (int i = 0; i < 200 && list.getCount() == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertTrue(request.getPath(), request.getPath().startsWith("/bamenjifen/gift?op=list") && request.getPath().contains("uid=42"));
        assertEquals(1, list.getCount());
        assertEquals("兑换", ((Button) list.getAdapter().getView(0, null, list).findViewById(R.id.item_integral_mall_exchange)).getText().toString());

        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Intent open = shadowOf(host).getNextStartedActivity();
        assertEquals(ExchangeContentActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("月卡", ((JifenUserGoods) open.getSerializableExtra("JifenUserGoods")).getJgoodsName());

        server.enqueue(new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"result\":"
                + "\"{\\\"jgoodsId\\\":3,\\\"jgoodsContent\\\":\\\"三十天\\\",\\\"jgoodsJifen\\\":500}\"}"));
        Activity page = Robolectric.buildActivity(ExchangeContentActivity.class, open).setup().get();
        assertTrue(server.takeRequest(5, TimeUnit.SECONDS).getPath().startsWith("/bamenjifen/exchange?op=detail&goodsid=3"));
        TextView content = page.findViewById(R.id.id_tv_exchange_detail_content);
        for (int i = 0; i < 200 && content.getText().length() == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("三十天", content.getText().toString());
        page.findViewById(R.id.id_btn_exchange_detail_exchange).performClick();
        Intent exchange = shadowOf(page).getNextStartedActivity();
        assertNotNull(exchange);
        assertEquals(ExchangeActivity.class.getName(), exchange.getComponent().getClassName());
    }

    @Test
    public void noGiftsShowTheEmptyNotice() throws Exception {
        SharePreferenceUtils.setStringSharePreference(RuntimeEnvironment.getApplication(), "pref_jifen", "jifen_uid", "42");
        server.enqueue(new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"result\":\"[]\"}"));
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MyGiftFragment()).commitNow();
        View loading = host.findViewById(R.id.id_loading_view);
        assertTrue(server.takeRequest(5, TimeUnit.SECONDS).getPath().startsWith("/bamenjifen/gift?op=list"));
        for (int i = 0; i < 200 && loading.getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.GONE, loading.getVisibility());
        assertEquals(View.GONE, host.findViewById(R.id.id_offline).getVisibility());
        LinearLayout empty = host.findViewById(R.id.id_empty);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals("暂无数据", ((TextView) empty.getChildAt(0)).getText().toString());
    }

    @Test
    public void phoneExchangeFormNamesItsFieldsAndAsksForTheNumber() {
        JifenUserGoods goods = new JifenUserGoods();
        goods.setJgoodsType(2);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExchangeActivity.class)
                .putExtra("type", "gift").putExtra("JifenUserGoods", goods);
        Activity page = Robolectric.buildActivity(ExchangeActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        EditText phone = page.findViewById(R.id.id_et_exchange_phone);
        assertEquals("电话号码", phone.getHint().toString());
        assertEquals("确认电话", ((EditText) page.findViewById(R.id.id_et_exchange_phone2)).getHint().toString());
        Button exchange = page.findViewById(R.id.id_btn_exchange_exchange_phone);
        assertEquals("兑换", exchange.getText().toString());
        exchange.performClick();
        assertEquals("电话号码不能为空", phone.getError().toString());
    }

    @Test
    public void otherExchangeFormAsksForTheName() {
        JifenUserGoods goods = new JifenUserGoods();
        goods.setJgoodsType(4);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExchangeActivity.class)
                .putExtra("type", "gift").putExtra("JifenUserGoods", goods);
        Activity page = Robolectric.buildActivity(ExchangeActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        page.findViewById(R.id.id_btn_exchange_exchange_other).performClick();
        assertEquals("姓名不能为空", ((EditText) page.findViewById(R.id.id_et_exchange_other_name)).getError().toString());
    }

    @Test
    public void aQqExchangeFillsInThatQqOnTheNextQqForm() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"status\":1,\"message\":\"兑换成功\",\"result\":\"\"}"));
        JifenUserGoods goods = new JifenUserGoods();
        goods.setJgoodsType(3);
        goods.setJugoodsId(8);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExchangeActivity.class)
                .putExtra("type", "JifenUserGoods").putExtra("JifenUserGoods", goods);
        Activity page = Robolectric.buildActivity(ExchangeActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) page.findViewById(R.id.id_et_exchange_qq)).setText("10001");
        ((EditText) page.findViewById(R.id.id_et_exchange_qq2)).setText("10001");
        page.findViewById(R.id.id_btn_exchange_exchange_qq).performClick();
        for (int i = 0; i < 250 && !page.isFinishing(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(page.isFinishing());

        Activity again = Robolectric.buildActivity(ExchangeActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("10001", ((EditText) again.findViewById(R.id.id_et_exchange_qq)).getText().toString());
    }
}
