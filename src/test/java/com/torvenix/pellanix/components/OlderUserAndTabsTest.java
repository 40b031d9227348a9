package com.torvenix.pellanix.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TabHost;
import android.widget.TextView;

import com.torvenix.pellanix.components.fragment.AvatarSelectorFragment;
import com.torvenix.pellanix.components.fragment.UserInfoFragment;
import com.torvenix.pellanix.components.fragment.base.BaseTabFragment;
import com.torvenix.pellanix.constants.BmCache;
import com.torvenix.pellanix.data.netbean.jifen.SyvimexUser;
import com.torvenix.pellanix.utils.SharePreferenceUtils;
import com.zhangkongapp.joke.pellanix.R;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The older points user's info and avatar screens, and the components tab pages. */
@RunWith(RobolectricTestRunner.class)
public class OlderUserAndTabsTest {

    /** A tab page as MyAssetsTabFragment builds one: numeric tags, one page each. */
    public static class TwoTabs extends BaseTabFragment {
        @Override
        protected void addTabs() {
            mTopTabsAdapter.addTab(mTabHost.newTabSpec("0").setIndicator("甲"), new Fragment(), null);
            mTopTabsAdapter.addTab(mTabHost.newTabSpec("1").setIndicator("乙"), new Fragment(), null);
        }
    }

    @Test
    public void aTabShowsItsPageAndASwipeSelectsItsTab() {
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new TwoTabs()).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        TabHost tabs = host.findViewById(android.R.id.tabhost);
        ViewPager pager = host.findViewById(R.id.pager);
        tabs.setCurrentTab(1); // a tap on the second tab (Robolectric's TabHost draws no tab views)
        assertEquals(1, pager.getCurrentItem());
        pager.setCurrentItem(0);
        assertEquals(0, tabs.getCurrentTab());
    }

    private static MockWebServer signedIn() throws Exception {
        MockWebServer server = PointsServer.get();
        SharePreferenceUtils.setStringSharePreference(RuntimeEnvironment.getApplication(), "pref_jifen", "jifen_uid", "42");
        SharePreferenceUtils.setBooleanSharePreference(RuntimeEnvironment.getApplication(), "pref_jifen", "jifen_islogin", true);
        BmCache.User.cacheUser = new SyvimexUser();
        BmCache.User.cacheUser.setUsername("player");
        return server;
    }

    private static RecordedRequest update(MockWebServer server) throws Exception {
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertNotNull(request);
        for (int i = 0; i < 100; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return request;
    }

    @Test
    public void aSignedInUserChangesTheNickname() throws Exception {
        MockWebServer server = signedIn();
        server.enqueue(new MockResponse().setBody(
                "{\"status\":1,\"message\":\"修改成功\",\"result\":\"{\\\"username\\\":\\\"player\\\",\\\"nickname\\\":\\\"小明\\\"}\"}"));
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new UserInfoFragment()).commitNow();
        TextView nickname = host.findViewById(R.id.id_userInfo_nickname);
        assertEquals("请设置", nickname.getText().toString());

        nickname.performClick();
        AlertDialog form = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) form.findViewById(R.id.id_alert_nickname)).setText("小明");
        form.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecordedRequest request = update(server);
        assertTrue(request.getPath(), request.getPath().endsWith("/user?op=update"));
        String body = request.getBody().readUtf8();
        assertTrue(body, body.contains("uid=42") && body.contains("nickname="));
        assertEquals("小明", nickname.getText().toString());
    }

    @Test
    public void aSexConfirmedUnchangedSendsTheUsersOwnSex() throws Exception {
        MockWebServer server = signedIn();
        BmCache.User.cacheUser.setSex(1);
        server.enqueue(new MockResponse().setBody(
                "{\"status\":1,\"message\":\"修改成功\",\"result\":\"{\\\"username\\\":\\\"player\\\",\\\"sex\\\":1}\"}"));
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new UserInfoFragment()).commitNow();
        TextView sex = host.findViewById(R.id.id_userInfo_sex);
        assertEquals("男", sex.getText().toString());

        sex.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        String body = update(server).getBody().readUtf8();
        assertTrue(body, body.contains("sex=1"));
        assertEquals("男", sex.getText().toString());
    }

    @Test
    public void anAvatarTapSendsItsIndex() throws Exception {
        MockWebServer server = signedIn();
        server.enqueue(new MockResponse().setBody(
                "{\"status\":1,\"message\":\"\",\"result\":\"{\\\"username\\\":\\\"player\\\",\\\"imgid\\\":3}\"}"));
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        new AvatarSelectorFragment(host).show(host.getSupportFragmentManager(), "avatar");
        shadowOf(Looper.getMainLooper()).idle();
        GridView grid = ((AlertDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.id_avatar_selector_gridview);
        grid.performItemClick(grid.getChildAt(3), 3, 3);
        String body = update(server).getBody().readUtf8();
        assertTrue(body, body.contains("imgid=3"));
        assertEquals(3, BmCache.User.cacheUser.getImgid());
    }
}
