package com.torvenix.pellanix.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import com.torvenix.pellanix.components.activity.SignedPerdayActivity;
import com.torvenix.pellanix.constants.BmCache;
import com.torvenix.pellanix.data.netbean.jifen.SyvimexUser;
import com.zhangkongapp.joke.pellanix.R;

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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * Daily sign-in of the older points user: the sign button reports the sign-in task to the points server, which
 * answers the user with the day's coins added.
 */
@RunWith(RobolectricTestRunner.class)
public class SignedPerdayActivityTest {
    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        server = PointsServer.get();
    }


    @Test
    public void signingInAddsTheDaysCoins() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        BmCache.User.saveSession(context, "42", "player", "secret", true);
        BmCache.User.saveUid(context, "42");
        SyvimexUser user = new SyvimexUser();
        user.setNickname("玩家");
        user.setJifencount(100);
        user.setIssign(false);
        BmCache.User.cacheUser = user;
        server.enqueue(new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"result\":"
                + "\"{\\\"nickname\\\":\\\"玩家\\\",\\\"jifencount\\\":110,\\\"issign\\\":true,\\\"signindex\\\":1}\"}"));

        ActivityController<SignedPerdayActivity> controller = Robolectric.buildActivity(SignedPerdayActivity.class).setup();
        SignedPerdayActivity activity = controller.get();
        Button sign = activity.findViewById(R.id.id_signed_perday_signed);
        assertEquals("立即签到", sign.getText().toString());
        assertEquals("八门币：100", ((TextView) activity.findViewById(R.id.id_signed_perday_integral)).getText().toString());

        sign.performClick();
        RecordedRequest request = server.takeRequest(10, TimeUnit.SECONDS);
        assertNotNull(request);
        assertTrue(request.getPath(), request.getPath().startsWith("/bamenjifen/task?op=do"));
        String body = request.getBody().readUtf8();
        assertTrue(body, body.contains("uid=42") && body.contains("type=4"));
        for (int i = 0; i < 200 && sign.isEnabled(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("获得10八门币", ShadowToast.getTextOfLatestToast());
        assertEquals("已经签到", sign.getText().toString());
        assertFalse(sign.isEnabled());
        assertEquals("八门币：110", ((TextView) activity.findViewById(R.id.id_signed_perday_integral)).getText().toString());
        controller.pause().stop().destroy();
    }

    @Test
    public void signingInAfterTheUserLoadsAddsTheDaysCoins() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        BmCache.User.saveSession(context, "42", "player", "secret", true);
        BmCache.User.saveUid(context, "42");
        BmCache.User.cacheUser = null;
        server.enqueue(new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"result\":"
                + "\"{\\\"nickname\\\":\\\"玩家\\\",\\\"jifencount\\\":100,\\\"issign\\\":false}\"}"));
        server.enqueue(new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"result\":"
                + "\"{\\\"nickname\\\":\\\"玩家\\\",\\\"jifencount\\\":110,\\\"issign\\\":true,\\\"signindex\\\":1}\"}"));

        ActivityController<SignedPerdayActivity> controller = Robolectric.buildActivity(SignedPerdayActivity.class).setup();
        SignedPerdayActivity activity = controller.get();
        assertTrue(server.takeRequest(10, TimeUnit.SECONDS).getPath().startsWith("/bamenjifen/user?op=info"));
        TextView coins = activity.findViewById(R.id.id_signed_perday_integral);
        for (int i = 0; i < 200 && !"八门币：100".equals(coins.getText().toString()); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("八门币：100", coins.getText().toString());

        Button sign = activity.findViewById(R.id.id_signed_perday_signed);
        sign.performClick();
        assertNotNull(server.takeRequest(10, TimeUnit.SECONDS));
        for (int i = 0; i < 200 && sign.isEnabled(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("获得10八门币", ShadowToast.getTextOfLatestToast());
        assertEquals("已经签到", sign.getText().toString());
        assertEquals("八门币：110", coins.getText().toString());
        controller.pause().stop().destroy();
    }
}
