package com.torvenix.pellanix.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvenix.pellanix.basecommons.base.BaseApplication;
import com.torvenix.pellanix.component.fragment.home.BmSlidingFragment;
import com.torvenix.pellanix.download.utils.SystemUserCache;
import com.torvenix.pellanix.forum.bean.LoginComplete;
import com.torvenix.pellanix.http.SyvimexCashFlowModule;
import com.torvenix.pellanix.usercenter.ui.activity.BmRechargeActivity;
import com.zhangkongapp.joke.pellanix.R;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The older side menu (the component home's account page): once the user is signed in it shows
 * the balances the server gives, and its recharge button asks the channel switch, then opens the
 * recharge screen.
 */
@RunWith(RobolectricTestRunner.class)
public class BmSlidingFragmentTest {

    private final MockWebServer server = new MockWebServer();
    private volatile String points = "{\"status\":1,\"content\":{\"points\":\"120\",\"bmbAmountStr\":\"35\","
            + "\"voucherNum\":\"3\",\"bmbCardNum\":\"2\",\"vipLevel\":4}}";

    @Before
    public void startServer() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                if (path.startsWith("/v3571/api/points/get")) {
                    return new MockResponse().setBody(points);
                }
                if (path.startsWith("/taurus/api/channelSwitch/info")) {
                    return new MockResponse().setBody("{\"status\":1,\"content\":[{\"code\":\"bmb_recharge\",\"switchFlag\":\"1\"}]}");
                }
                return new MockResponse().setResponseCode(404);
            }
        });
        server.start();
        System.setProperty("pellanix.API_DOMAIN", server.url("/").toString());
        System.setProperty("pellanix.SYVIMEX_TAURUS_DOMAIN", server.url("/").toString());
        forgetCashFlowModule();
    }

    /** The module keeps the address it was built on. */
    private static void forgetCashFlowModule() throws Exception {
        Field instance = SyvimexCashFlowModule.class.getDeclaredField("INSTANCE");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @After
    public void stopServer() throws Exception {
        System.clearProperty("pellanix.API_DOMAIN");
        System.clearProperty("pellanix.SYVIMEX_TAURUS_DOMAIN");
        forgetCashFlowModule();
        server.shutdown();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void signedInMenuShowsTheServersBalancesAndRechargeOpensAfterTheSwitch() throws Exception {
        SystemUserCache.Companion.setId(7);
        SystemUserCache.Companion.setToken("tok");
        SystemUserCache.Companion.setNickname("Tester");
        SystemUserCache.Companion.setTel("13800000000");
        SystemUserCache.Companion.setLoginStatus(true);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        BaseApplication.from(activity).getObjectGraph().get(EventBus.class).postSticky(new LoginComplete(true));

        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new BmSlidingFragment()).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Tester", ((TextView) activity.findViewById(R.id.id_tv_fragment_slidingPage_userName)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.id_ll_fragment_slidingPage_loginContainer).getVisibility());
        TextView beans = activity.findViewById(R.id.txt_bmdou);
        waitFor(() -> "120".equals(beans.getText().toString()));
        assertEquals("120", beans.getText().toString());
        assertEquals("35", ((TextView) activity.findViewById(R.id.txt_babean)).getText().toString());
        assertEquals("5", ((TextView) activity.findViewById(R.id.txt_cardbage)).getText().toString());
        assertNotNull(((ImageView) activity.findViewById(R.id.iv_vipgrade)).getDrawable());

        activity.findViewById(R.id.bm_app_pay).performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(BmRechargeActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aLaterBalanceWithoutCouponsShowsNone() throws Exception {
        SystemUserCache.Companion.setId(7);
        SystemUserCache.Companion.setToken("tok");
        SystemUserCache.Companion.setNickname("Tester");
        SystemUserCache.Companion.setTel("13800000000");
        SystemUserCache.Companion.setLoginStatus(true);
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity activity = controller.get();
        BaseApplication.from(activity).getObjectGraph().get(EventBus.class).postSticky(new LoginComplete(true));
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new BmSlidingFragment()).commitNow();
        TextView coupons = activity.findViewById(R.id.txt_cardbage);
        waitFor(() -> "5".equals(coupons.getText().toString()));
        assertEquals("5", coupons.getText().toString());

        // the user spent the coupons; the menu asks again when it comes back
        points = "{\"status\":1,\"content\":{\"points\":\"90\",\"bmbAmountStr\":\"35\",\"vipLevel\":4}}";
        controller.pause().resume();
        TextView beans = activity.findViewById(R.id.txt_bmdou);
        waitFor(() -> "90".equals(beans.getText().toString()));
        assertEquals("90", beans.getText().toString());
        assertEquals("0", coupons.getText().toString());
    }
}
