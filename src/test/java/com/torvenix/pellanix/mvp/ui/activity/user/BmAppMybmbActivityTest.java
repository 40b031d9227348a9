package com.torvenix.pellanix.mvp.ui.activity.user;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar;
import com.torvenix.pellanix.http.SyvimexCashFlowModule;
import com.torvenix.pellanix.usercenter.ui.activity.MyEightGateCoinActivity;
import com.zhangkongapp.joke.pellanix.R;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The older balance screen: the balance from user/getUserExtend shows, and the detail title opens
 * the coin income and spending list.
 */
@RunWith(RobolectricTestRunner.class)
public class BmAppMybmbActivityTest {
    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        server.start();
        System.setProperty("pellanix.SYVIMEX_TAURUS_DOMAIN", server.url("/").toString());
        forgetModule();
    }

    /** The module keeps the address it was built on: each side of this test starts the next user afresh. */
    private static void forgetModule() throws Exception {
        Field instance = SyvimexCashFlowModule.class.getDeclaredField("INSTANCE");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty("pellanix.SYVIMEX_TAURUS_DOMAIN");
        forgetModule();
        server.shutdown();
    }

    @Test(timeout = 20000)
    public void showsBalanceAndOpensDetails() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"status\":1,\"content\":{\"bmbAmountStr\":\"128\"}}"));
        BmAppMybmbActivity activity = Robolectric.buildActivity(BmAppMybmbActivity.class).setup().get();

        assertEquals("/taurus/api/user/getUserExtend",
                server.takeRequest(5, TimeUnit.SECONDS).getPath().split("\\?")[0]);
        TextView balance = activity.findViewById(R.id.txt_mybmbean);
        long end = System.currentTimeMillis() + 10000;
        while (!"128".contentEquals(balance.getText()) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals("128", balance.getText().toString());

        SyvimexActionBar actionBar = activity.findViewById(R.id.id_bab_activity_actionBar);
        actionBar.getRightTitle().performClick();
        assertEquals(MyEightGateCoinActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
