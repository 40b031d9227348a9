package com.torvenix.pellanix.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.torvenix.pellanix.components.activity.FindbackUsernameActivity;
import com.torvenix.pellanix.components.activity.LoginActivity;
import com.torvenix.pellanix.components.activity.MyAssetsActivity;
import com.torvenix.pellanix.components.activity.RegisterActivity;
import com.torvenix.pellanix.components.fragment.OtherPagerFragment;
import com.torvenix.pellanix.constants.BmCache;
import com.torvenix.pellanix.data.netbean.PushInfo;
import com.torvenix.pellanix.data.netbean.jifen.SyvimexUser;
import com.torvenix.pellanix.database.dao.SystemMsgDao;
import com.torvenix.pellanix.utils.SharePreferenceUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.zhangkongapp.joke.pellanix.R;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The older points user's page, and the login page's register and find-back links. */
@RunWith(RobolectricTestRunner.class)
public class OlderPointsUserTest {

    private static String envelope(int status, String message, String result) {
        return "{\"status\":" + status + ",\"message\":\"" + message + "\",\"result\":" + new Gson().toJson(result) + "}";
    }

    private static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 250 && !done.call(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static RecordedRequest nextRequest(MockWebServer server) throws Exception {
        for (int i = 0; i < 250; i++) {
            RecordedRequest request = server.takeRequest(20, TimeUnit.MILLISECONDS);
            if (request != null) {
                return request;
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        return null;
    }

    @Test
    public void theUserPageShowsTheSignedInUserAndItsUnreadMessagesAndOpensTheAssets() {
        SharePreferenceUtils.setBooleanSharePreference(RuntimeEnvironment.getApplication(), "pref_jifen", "jifen_islogin", true);
        BmCache.User.cacheUser = new SyvimexUser();
        BmCache.User.cacheUser.setUsername("player");
        BmCache.User.cacheUser.setJifencount(120);
        PushInfo message = new PushInfo();
        message.setPiTitle("系统消息");
        new SystemMsgDao(RuntimeEnvironment.getApplication()).insert(message);

        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new OtherPagerFragment()).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, host.findViewById(R.id.id_other_login_container).getVisibility());
        assertEquals("player", ((TextView) host.findViewById(R.id.id_other_login_user_name)).getText().toString());
        assertEquals("八门币：120", ((TextView) host.findViewById(R.id.id_other_login_syvimexCoins)).getText().toString());
        assertEquals("1", ((TextView) host.findViewById(R.id.id_other_msg_total)).getText().toString());

        host.findViewById(R.id.id_other_myassets).performClick();
        Intent assets = shadowOf(host).getNextStartedActivity();
        assertEquals(MyAssetsActivity.class.getName(), assets.getComponent().getClassName());
    }

    @Test
    public void sharingFromTheUserPageBeforeAnyLoginShowsTheReward() throws Exception {
        MockWebServer server = PointsServer.get();
        SharePreferenceUtils.setBooleanSharePreference(RuntimeEnvironment.getApplication(), "pref_jifen", "jifen_islogin", false);
        BmCache.User.cacheUser = null;
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new OtherPagerFragment()).commitNow();
        host.findViewById(R.id.id_other_share).performClick();

        // The share platform reports the share as done; the share is reported and the reward shows.
        server.enqueue(new MockResponse().setBody(envelope(1, "", "{\"jifencount\":120}")));
        Field field = UMSocialService.class.getDeclaredField("listeners");
        field.setAccessible(true);
        List<?> listeners = (List<?>) field.get(UMServiceFactory.getUMSocialService("com.umeng.share"));
        ((SocializeListeners.SnsPostListener) listeners.get(listeners.size() - 1)).onComplete(SHARE_MEDIA.WEIXIN, 200, null);
        RecordedRequest request = nextRequest(server);
        while (request != null && !request.getPath().startsWith("/bamenjifen/task?op=do")) {
            request = nextRequest(server);
        }
        assertTrue(request != null);
        waitFor(() -> ShadowToast.shownToastCount() > 0);
        assertEquals("获得120八门币", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theLoginPageRegistersANewUser() throws Exception {
        MockWebServer server = PointsServer.get();
        SharePreferenceUtils.setBooleanSharePreference(RuntimeEnvironment.getApplication(), "pref_jifen", "jifen_islogin", false);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.id_login_action_register).performClick();
        Intent register = shadowOf(login).getNextStartedActivity();
        assertEquals(RegisterActivity.class.getName(), register.getComponent().getClassName());

        server.enqueue(new MockResponse().setBody(envelope(1, "注册成功", "{\"userid\":43,\"username\":\"newbie\"}")));
        final RegisterActivity page = Robolectric.buildActivity(RegisterActivity.class, register).setup().get();
        ((EditText) page.findViewById(R.id.id_register_edit_username)).setText("newbie");
        ((EditText) page.findViewById(R.id.id_register_edit_password)).setText("secret");
        page.findViewById(R.id.id_register_action_register).performClick();
        RecordedRequest request = nextRequest(server);
        assertEquals("/bamenjifen/user?op=register", request.getPath());
        assertTrue(request.getBody().readUtf8().contains("username=newbie"));
        waitFor(page::isFinishing);
        assertTrue(BmCache.User.getLoginStatus(page));
        assertEquals("43", BmCache.User.getUid(page));
    }

    @Test
    public void aLoginFromTheCommentDialogGoesBackToTheComments() throws Exception {
        MockWebServer server = PointsServer.get();
        Intent fromComments = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("flag", "BmCommentDialogFragment");
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class, fromComments).setup().get();
        server.enqueue(new MockResponse().setBody(envelope(1, "登录成功", "{\"userid\":42,\"username\":\"player\"}")));
        ((EditText) login.findViewById(R.id.id_login_edit_username)).setText("player");
        ((EditText) login.findViewById(R.id.id_login_edit_password)).setText("secret");
        login.findViewById(R.id.id_login_action_login).performClick();
        assertEquals("/bamenjifen/user?op=login", nextRequest(server).getPath());
        waitFor(login::isFinishing);
        assertTrue(login.isFinishing());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void theLoginPageFindsBackTheUsernameByEmail() throws Exception {
        MockWebServer server = PointsServer.get();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.id_login_action_findback).performClick();
        Intent findback = shadowOf(login).getNextStartedActivity();
        assertEquals(FindbackUsernameActivity.class.getName(), findback.getComponent().getClassName());

        server.enqueue(new MockResponse().setBody(envelope(1, "用户名已发送到您的邮箱", "")));
        FindbackUsernameActivity page = Robolectric.buildActivity(FindbackUsernameActivity.class, findback).setup().get();
        ((EditText) page.findViewById(R.id.id_findback_edit_email)).setText("me@example.com");
        page.findViewById(R.id.id_findback_action_submit).performClick();
        RecordedRequest request = nextRequest(server);
        assertEquals("/bamenjifen/user?op=findback", request.getPath());
        assertTrue(request.getBody().readUtf8().contains("email=me%40example.com"));
        final TextView result = page.findViewById(R.id.id_findback_result);
        waitFor(() -> result.getText().length() > 0);
        assertEquals("用户名已发送到您的邮箱", result.getText().toString());
    }
}
