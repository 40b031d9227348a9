package com.torvenix.pellanix.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.melvoto.mvp.bean.LoginInfo;
import com.torvenix.pellanix.basecommons.base.BaseApplication;
import com.torvenix.pellanix.data.events.SysUserEvent;

import dagger.ObjectGraph;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The older screens' CommonClient, as the application graph gives it, on the API_DOMAIN setting. */
@RunWith(RobolectricTestRunner.class)
public class CommonClientTest {

    private MockWebServer server;
    private SysUserEvent userEvent;
    private LoginInfo loginInfo;

    @Before
    public void startServer() throws Exception {
        server = new MockWebServer();
        server.start();
        System.setProperty("pellanix.API_DOMAIN", server.url("/").toString());
    }

    @After
    public void stopServer() throws Exception {
        System.clearProperty("pellanix.API_DOMAIN");
        server.shutdown();
    }

    @Subscribe
    public void onUser(SysUserEvent event) {
        userEvent = event;
    }

    @Subscribe
    public void onTokenFail(LoginInfo info) {
        loginInfo = info;
    }

    private void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void tokenReplyIsPostedOnTheGraphsBusAndAnExpiredTokenGoesToTheDefaultBus() throws Exception {
        ObjectGraph graph = BaseApplication.from(RuntimeEnvironment.getApplication()).getObjectGraph();
        CommonClient client = graph.get(CommonClient.class);
        EventBus bus = graph.get(EventBus.class);
        bus.register(this);
        EventBus.getDefault().register(this);
        try {
            server.enqueue(new MockResponse().setBody("{\"status\":1,\"content\":{\"userName\":\"ann\",\"id\":42}}"));
            client.getUserInfoByToken();
            assertEquals("/v3571/api/user/token", server.takeRequest(10, java.util.concurrent.TimeUnit.SECONDS).getPath());
            waitFor(() -> userEvent != null);
            assertEquals(1, userEvent.status);
            assertEquals("ann", userEvent.user.getUserName());
            assertEquals(42, userEvent.user.getId());

            userEvent = null;
            server.enqueue(new MockResponse().setBody("{\"status\":40100,\"msg\":\"expired\"}"));
            client.getUserInfoByToken();
            waitFor(() -> loginInfo != null);
            assertEquals("expired", loginInfo.msg);
            assertNull(userEvent);
        } finally {
            bus.unregister(this);
            EventBus.getDefault().unregister(this);
        }
    }

    private static CommonClient client() {
        return BaseApplication.from(RuntimeEnvironment.getApplication()).getObjectGraph().get(CommonClient.class);
    }

    /** The request that the call sent, answered with a plain success. */
    private okhttp3.mockwebserver.RecordedRequest answered(Runnable call) throws Exception {
        server.enqueue(new MockResponse().setBody("{\"status\":1}"));
        call.run();
        return server.takeRequest(10, java.util.concurrent.TimeUnit.SECONDS);
    }

    @Test
    public void theRepliesOfACommentAreAskedByItsId() throws Exception {
        okhttp3.mockwebserver.RecordedRequest request = answered(() -> client().getReplysById(315, 2, 7L, "tok", "android"));
        assertEquals("315", request.getRequestUrl().queryParameter("commentId"));
        assertEquals("2", request.getRequestUrl().queryParameter("pageNum"));
    }

    @Test
    public void likingACommentSendsItsId() throws Exception {
        String body = answered(() -> client().goCommentStar(315, 7L, "tok", "android", 0)).getBody().readUtf8();
        assertTrue(body, body.contains("id=315"));
    }

    @Test
    public void likingAReplySendsItsId() throws Exception {
        String body = answered(() -> client().goReplyCommentStar(RuntimeEnvironment.getApplication(), 428, 7L, "tok", "android", 0))
                .getBody().readUtf8();
        assertTrue(body, body.contains("id=428"));
    }

    @Test
    public void changingTheEmailSendsTheNewAddress() throws Exception {
        String body = answered(() -> client().updateEmail(42, "ann", "ann@example.com", "tok", "1234")).getBody().readUtf8();
        assertTrue(body, body.contains("email=ann%40example.com"));
    }
}
