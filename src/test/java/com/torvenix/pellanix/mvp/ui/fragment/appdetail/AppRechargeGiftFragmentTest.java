package com.torvenix.pellanix.mvp.ui.fragment.appdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenix.pellanix.basecommons.bean.AppEntity;
import com.torvenix.pellanix.basecommons.bean.AppPackageEntity;
import com.torvenix.pellanix.mvp.ui.activity.GiftDetailActivity;
import com.zhangkongapp.joke.pellanix.R;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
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
import org.robolectric.shadows.ShadowToast;

/**
 * The detail's recharge-gift tab (nothing built hosts it, so a plain activity does): shown, it lists
 * the game's recharge gifts; claiming one marks it claimed, and a gift opens the gift detail page.
 */
@RunWith(RobolectricTestRunner.class)
public class AppRechargeGiftFragmentTest {

    private final MockWebServer server = new MockWebServer();
    private final List<RecordedRequest> requests = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                requests.add(request);
                String path = request.getPath();
                MockResponse json = new MockResponse().setHeader("Content-Type", "application/json");
                if (path.startsWith("/api/app-surround/v1/gift-bag/recharge-bag-list")) {
                    return json.setBody("{\"status\":1,\"content\":[{\"giftBag\":{\"id\":7,\"appId\":42,\"name\":\"充值礼包\","
                            + "\"introduction\":\"充值100送礼\",\"remark\":\"每个账号限领一次\",\"type\":2,\"rechargeAmount\":100,\"remainNum\":5}}]}");
                }
                if (path.startsWith("/api/app-surround/v1/gift-bag/recharge-bag")) {
                    return json.setBody("{\"status\":1,\"content\":{\"receive\":true,\"childUserCdkList\":[\"CDK-1\"]}}");
                }
                return new MockResponse().setResponseCode(404);
            }
        });
        server.start();
        System.setProperty("pellanix.API_DOMAIN", server.url("/").toString());
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty("pellanix.API_DOMAIN");
        server.shutdown();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static RecyclerView laidOut(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    private RecordedRequest request(String path) {
        for (RecordedRequest request : requests) {
            if (request.getPath().equals(path) || request.getPath().startsWith(path + "?")) return request;
        }
        return null;
    }

    @Test
    public void listsClaimsAndOpensARechargeGift() throws Exception {
        AppEntity app = new AppEntity();
        app.setId(42);
        app.setName("Farm");
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class).setup();
        host.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, AppRechargeGiftFragment.newInstance(app, new AppPackageEntity())).commitNow();

        RecyclerView gifts = host.get().findViewById(R.id.gift_recycler_view);
        waitFor(() -> laidOut(gifts).findViewById(R.id.item_gift_name) != null);
        RecordedRequest list = request("/api/app-surround/v1/gift-bag/recharge-bag-list");
        assertTrue(list != null && list.getPath().contains("appId=42"));
        assertEquals("充值礼包", ((TextView) gifts.findViewById(R.id.item_gift_name)).getText().toString());
        assertEquals("每个账号限领一次", ((TextView) gifts.findViewById(R.id.tv_instructions)).getText().toString());

        gifts.findViewById(R.id.item_btn_gift_receive).performClick();
        waitFor(() -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));
        RecordedRequest claim = request("/api/app-surround/v1/gift-bag/recharge-bag");
        String body = claim.getBody().readUtf8();
        assertEquals("POST", claim.getMethod());
        assertTrue(body, body.contains("giftBagId=7") && body.contains("appId=42"));
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());
        laidOut(gifts);
        assertEquals("已领取", ((TextView) gifts.findViewById(R.id.item_btn_gift_receive)).getText().toString());

        gifts.getChildAt(0).performClick();
        Intent started = shadowOf(host.get()).getNextStartedActivity();
        assertEquals(GiftDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("7", started.getStringExtra("giftBagId"));
        assertEquals("2", started.getStringExtra("type"));
        host.destroy();
    }
}
