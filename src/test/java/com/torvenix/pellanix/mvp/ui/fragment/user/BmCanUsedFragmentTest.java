package com.torvenix.pellanix.mvp.ui.fragment.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.TextView;

import com.torvenix.pellanix.usercenter.ui.activity.cashflow.BmCardDetailsActivity;
import com.zhangkongapp.joke.pellanix.R;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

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
 * The usable-voucher tab: it asks cardVoucher/allList for flag 1, shows the served cards and
 * vouchers with their counts, and a card opens its details.
 */
@RunWith(RobolectricTestRunner.class)
public class BmCanUsedFragmentTest {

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

    @Test
    public void showsTheUsableCardsAndOpensOne() throws Exception {
        server.enqueue(new MockResponse().setHeader("Content-Type", "application/json").setBody(
                "{\"status\":1,\"content\":{\"bmbCardTotal\":2,\"bmbCards\":[{\"id\":\"7\",\"relationId\":\"c7\","
                        + "\"faceValueStr\":\"50\",\"balanceStr\":\"30\"}],"
                        + "\"voucherTotal\":1,\"vouchers\":[{\"id\":\"41\",\"relationId\":\"r41\",\"name\":\"满10减5\"}]}}"));
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        host.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new BmCanUsedFragment()).commitNow();

        RecordedRequest request = null;
        for (int i = 0; i < 200 && request == null; i++) {
            request = server.takeRequest(50, TimeUnit.MILLISECONDS);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(request);
        assertTrue(request.getPath(), request.getPath().startsWith("/taurus/api/cardVoucher/allList") && request.getPath().contains("flag=1"));

        TextView cards = host.get().findViewById(R.id.bm_cardwrap_count);
        for (int i = 0; i < 200 && cards.getText().length() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertEquals("查看全部(2)", cards.getText().toString());
        assertEquals("查看全部(1)", ((TextView) host.get().findViewById(R.id.bm_coupon_txt)).getText().toString());
        RecyclerView list = host.get().findViewById(R.id.bm_cardwrap_recyitem);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals("¥50", ((TextView) list.getChildAt(0).findViewById(R.id.bmcard_total)).getText().toString());

        list.getChildAt(0).findViewById(R.id.linear_card).performClick();
        Intent started = shadowOf(host.get()).getNextStartedActivity();
        assertEquals(BmCardDetailsActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("c7", started.getStringExtra("relationId"));
        host.destroy();
    }
}
