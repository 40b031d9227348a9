package com.torvenix.pellanix.mvp.ui.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.config.AppConfig;
import com.pellanix.basecommonlib.utils.UserManager;
import com.torvenix.pellanix.mvp.ui.activity.WebViewActivity;
import com.torvenix.pellanix.usercenter.ui.activity.NewVipUserCenterActivity;
import com.zhangkongapp.joke.pellanix.R;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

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

/**
 * The recharge result page, as the payment page opens it after a paid order: it asks for the
 * user's recharge result and switches, shows the new VIP level and the mall entry, and its buttons
 * open the coin mall and the VIP centre.
 */
@RunWith(RobolectricTestRunner.class)
public class TransactionDetailsActivityTest {
    private final MockWebServer server = new MockWebServer();
    private final Map<String, RecordedRequest> requests = new ConcurrentHashMap<>();

    @Before
    public void setUp() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath().split("\\?")[0];
                requests.put(path, request);
                if (path.endsWith("api/user/extend/rechargeSucceed")) {
                    return new MockResponse().setBody("{\"status\":1,\"content\":{\"points\":120,\"vipLevel\":3,"
                            + "\"switchVo\":{\"bmbCardPrivilege\":\"1\"}}}");
                }
                return new MockResponse().setBody("{\"status\":1,\"content\":{\"rechargeBmb\":\"1\"}}");
            }
        });
        server.start();
        System.setProperty("pellanix.server", server.url("/").toString());
        forgetModule();
    }

    /** The module keeps the address of its first use: an earlier test's server would stand. */
    private static void forgetModule() throws Exception {
        Field instance = com.torvenix.pellanix.http.SyvimexApiModule.class.getDeclaredField("INSTANCE");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty("pellanix.server");
        forgetModule();
        UserManager.clearUserInfo();
        server.shutdown();
    }

    @Test(timeout = 30000)
    public void showsTheRechargeResultAndOpensMallAndPrivileges() throws Exception {
        UserManager.setUserId(7);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TransactionDetailsActivity.class).putExtra("money", "30");
        TransactionDetailsActivity activity = Robolectric.buildActivity(TransactionDetailsActivity.class, intent).setup().get();
        assertEquals("成功充值30八门币", ((TextView) activity.findViewById(R.id.txt_recharge_money)).getText().toString());

        View mall = activity.findViewById(R.id.bay_bmbean_card);
        View congratulations = activity.findViewById(R.id.txt_congratulations);
        Field rechargeBmb = TransactionDetailsActivity.class.getDeclaredField("rechargeBmb");
        rechargeBmb.setAccessible(true);
        for (int i = 0; i < 400 && (mall.getVisibility() != View.VISIBLE || rechargeBmb.get(activity) == null); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        RecordedRequest recharge = requests.get("/v3571/api/user/extend/rechargeSucceed");
        assertNotNull(recharge);
        assertEquals("7", recharge.getRequestUrl().queryParameter("userId"));
        assertNotNull(requests.get("/v3571/api/switch/myMine"));
        assertEquals(View.VISIBLE, mall.getVisibility());
        assertEquals(View.VISIBLE, congratulations.getVisibility());
        assertNotNull(((ImageView) activity.findViewById(R.id.img_vip_grade)).getDrawable());
        assertEquals(120, UserManager.getInstance().points);

        mall.performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(AppConfig.bmallUrl, opened.getStringExtra("webUrl"));
        assertTrue(opened.getStringExtra("webUrl").endsWith("bmbmall/"));

        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)); // past the click debounce
        activity.findViewById(R.id.btn_view_privileges).performClick();
        opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewVipUserCenterActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("1", opened.getStringExtra("rechargeBmb"));
    }
}
