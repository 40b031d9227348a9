package com.torvenix.pellanix.mvp.ui.fragment.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.torvenix.pellanix.usercenter.ui.activity.cashflow.VoucherDetailsActivity;
import com.zhangkongapp.joke.pellanix.R;

import java.time.Duration;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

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
 * The expired-voucher tab: it asks cardVoucher/allList for flag 3, shows the served vouchers with
 * the "all" count, and a voucher opens its details.
 */
@RunWith(RobolectricTestRunner.class)
public class BmExpiredFragmentTest {

    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        server.start();
        System.setProperty("pellanix.server", server.url("/").toString());
        // The cash-flow module keeps the address it was first built on.
        java.lang.reflect.Field instance = com.torvenix.pellanix.http.SyvimexCashFlowModule.class.getDeclaredField("INSTANCE");
        instance.setAccessible(true);
        instance.set(null, null);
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
    public void showsTheExpiredVouchersAndOpensOne() throws Exception {
        server.enqueue(new MockResponse().setHeader("Content-Type", "application/json").setBody(
                "{\"status\":1,\"content\":{\"voucherTotal\":3,\"vouchers\":[{\"id\":\"41\",\"relationId\":\"r41\","
                        + "\"name\":\"满10减5\",\"validityStr\":\"已过期\"}],\"bmbCards\":[]}}"));
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        host.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new BmExpiredFragment()).commitNow();

        RecordedRequest request = server.takeRequest(10, TimeUnit.SECONDS);
        assertNotNull(request);
        assertTrue(request.getPath(), request.getPath().startsWith("/taurus/api/cardVoucher/allList") && request.getPath().contains("flag=3"));

        TextView all = host.get().findViewById(R.id.bm_expired_txt_two);
        waitFor(() -> all.getText().length() > 0);
        assertEquals("查看全部(3)", all.getText().toString());
        RecyclerView list = host.get().findViewById(R.id.id_bab_activity_card_recyclerView);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        TextView title = list.getChildAt(0).findViewById(R.id.bm_cashcoupon_title);
        assertEquals("满10减5", title.getText().toString());

        list.getChildAt(0).performClick();
        Intent started = shadowOf(host.get()).getNextStartedActivity();
        assertEquals(VoucherDetailsActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("41", started.getStringExtra("id"));
        assertEquals("r41", started.getStringExtra("relationId"));
        host.destroy();
    }
}
