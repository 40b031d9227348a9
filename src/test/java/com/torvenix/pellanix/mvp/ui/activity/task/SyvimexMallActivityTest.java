package com.torvenix.pellanix.mvp.ui.activity.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.pellanix.basecommonlib.utils.UserManager;
import com.torvenix.pellanix.basecommons.utils.Md5Utils;
import com.torvenix.resource.Provider;
import com.zhangkongapp.joke.pellanix.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The points mall page: it loads the address it is given, and its bridge hands the page the
 * user and a signature of the page's data, while the page is on the site of that address.
 */
@RunWith(RobolectricTestRunner.class)
public class SyvimexMallActivityTest {

    @Test
    public void mallLoadsAndSignsTheUserForThePage() throws Exception {
        UserManager.setUserId(77L);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), SyvimexMallActivity.class)
                .putExtra("webUrl", "http://mall.test/index.html").putExtra("title", "商城");
        SyvimexMallActivity activity = Robolectric.buildActivity(SyvimexMallActivity.class, open).setup().get();
        WebView web = activity.findViewById(R.id.id_wv_activity_forum_webview);
        assertEquals("http://mall.test/index.html", shadowOf(web).getLastLoadedUrl());
        shadowOf(web).getWebViewClient().onPageStarted(web, "http://mall.test/index.html", null);

        SyvimexMallActivity.JavaScriptCallBack bridge =
                (SyvimexMallActivity.JavaScriptCallBack) shadowOf(web).getJavascriptInterface("obj");
        JSONObject user = new JSONObject(bridge.getUserInfo("order=5"));
        String id = Provider.getValue("ACCESS_ID");
        String sign = Md5Utils.md5(Md5Utils.md5("syvimex" + id + ":order=5:" + user.getString("time"))
                + Provider.getValue("ACCESS_SECRET"));
        assertEquals(77L, user.getLong("userId"));
        assertEquals(id, user.getString("AccessId"));
        assertEquals(sign, user.getString("AccessSign"));
    }

    @Test
    public void aPageOfAnotherSiteOpenedFromTheMallGetsNoUser() throws Exception {
        UserManager.setUserId(77L);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), SyvimexMallActivity.class)
                .putExtra("webUrl", "https://mall.test/index.html").putExtra("title", "商城");
        SyvimexMallActivity activity = Robolectric.buildActivity(SyvimexMallActivity.class, open).setup().get();
        WebView web = activity.findViewById(R.id.id_wv_activity_forum_webview);
        WebViewClient client = shadowOf(web).getWebViewClient();
        SyvimexMallActivity.JavaScriptCallBack bridge =
                (SyvimexMallActivity.JavaScriptCallBack) shadowOf(web).getJavascriptInterface("obj");

        // the user follows a link of the mall to another site's page
        client.onPageStarted(web, "https://mall.test/index.html", null);
        client.onPageStarted(web, "https://news.example/article", null);
        assertNull(bridge.getUserInfo("order=5"));

        // and comes back to the mall
        client.onPageStarted(web, "https://mall.test/goods.html", null);
        assertEquals(77L, new JSONObject(bridge.getUserInfo("order=5")).getLong("userId"));
    }
}
