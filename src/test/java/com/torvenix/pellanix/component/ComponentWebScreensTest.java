package com.torvenix.pellanix.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.support.v4.app.Fragment;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.torvenix.pellanix.component.activity.BmActivityWebviewActivity;
import com.torvenix.pellanix.component.activity.BmCoinRuleActivity;
import com.torvenix.pellanix.component.activity.CourseWebViewActivity;
import com.torvenix.pellanix.component.activity.DisclaimerActivity;
import com.torvenix.pellanix.component.activity.LotteryWebViewActivity;
import com.torvenix.pellanix.component.activity.homepage.BmAllCourseWebActivity;
import com.torvenix.pellanix.component.activity.user.WebActivity;
import com.torvenix.pellanix.component.receiver.ConnectionChangeReceiver;
import com.torvenix.pellanix.components.PointsServer;
import com.torvenix.pellanix.constants.BmCache;
import com.torvenix.pellanix.mvp.ui.activity.user.LoginActivity;
import com.torvenix.pellanix.mvp.ui.activity.user.TransactionDetailsActivity;
import com.zhangkongapp.joke.pellanix.R;
import app.config.AppConfig;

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
 * The older component/ web pages and the network receiver, started from their manifest entries:
 * the pages load their addresses on the points-mall server, and the lottery asks a signed-out
 * user to sign in first. The activity page opens the app's screens its site's page names.
 */
@RunWith(RobolectricTestRunner.class)
public class ComponentWebScreensTest {

    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        server = PointsServer.get();
    }

    private String base() {
        String url = server.url("/").toString();
        return url.substring(0, url.length() - 1);
    }

    @Test
    public void coinRulesAndTutorialPagesLoadTheirAddresses() {
        ActivityController<BmCoinRuleActivity> rules = Robolectric.buildActivity(BmCoinRuleActivity.class).setup();
        WebView rulesView = rules.get().findViewById(R.id.id_wv_activity_bmCoinRule_webview);
        assertEquals(base() + "/bamenjifen/rule.jsp", shadowOf(rulesView).getLastLoadedUrl());
        rules.destroy();

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BmAllCourseWebActivity.class)
                .putExtra(BmAllCourseWebActivity.CourseTypes.EXTRA_TYPE_NAME, BmAllCourseWebActivity.CourseTypes.TYPE_FAQ);
        ActivityController<BmAllCourseWebActivity> course = Robolectric.buildActivity(BmAllCourseWebActivity.class, intent).setup();
        WebView courseView = course.get().findViewById(R.id.wv_courseActivity_contentContainer);
        assertEquals("http://tutorial.app.example/root/question.html", shadowOf(courseView).getLastLoadedUrl());
        course.destroy();

        Intent video = new Intent(RuntimeEnvironment.getApplication(), CourseWebViewActivity.class)
                .putExtra(CourseWebViewActivity.EXTRA_VIDEO_URL, "http://tutorial.example/video/video.html");
        ActivityController<CourseWebViewActivity> videoPage = Robolectric.buildActivity(CourseWebViewActivity.class, video).setup();
        WebView videoView = videoPage.get().findViewById(R.id.webView);
        assertEquals("http://tutorial.example/video/video.html", shadowOf(videoView).getLastLoadedUrl());
        videoPage.destroy();

        ActivityController<DisclaimerActivity> disclaimer = Robolectric.buildActivity(DisclaimerActivity.class).setup();
        WebView disclaimerView = disclaimer.get().findViewById(R.id.id_wv_activity_forum_webview);
        assertNotNull(AppConfig.mianzeApiUrl);
        assertEquals(AppConfig.mianzeApiUrl, shadowOf(disclaimerView).getLastLoadedUrl());
        disclaimer.destroy();
    }

    @Test
    public void lotteryAsksASignedOutUserToSignIn() {
        BmCache.User.saveUid(RuntimeEnvironment.getApplication(), "42");
        ActivityController<LotteryWebViewActivity> controller = Robolectric.buildActivity(LotteryWebViewActivity.class).setup();
        LotteryWebViewActivity activity = controller.get();
        WebView webView = activity.findViewById(R.id.myWebView);
        assertEquals(base() + "/bamenjifen/draw.jsp?uid=42", shadowOf(webView).getLastLoadedUrl());

        activity.new JsInteration().toActivity("b");
        shadowOf(Looper.getMainLooper()).idle();
        Fragment dialog = activity.getSupportFragmentManager().findFragmentByTag("dialog");
        assertNotNull(dialog);
        dialog.getView().findViewById(R.id.id_btn_login_tips_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), started.getComponent().getClassName());
        controller.destroy();
    }

    @Test
    public void theLotterysSignInAskClosesWhenTheScreenTurns() {
        BmCache.User.saveUid(RuntimeEnvironment.getApplication(), "42");
        ActivityController<LotteryWebViewActivity> controller = Robolectric.buildActivity(LotteryWebViewActivity.class).setup();
        controller.get().new JsInteration().toActivity("b");
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(controller.get().getSupportFragmentManager().findFragmentByTag("dialog"));

        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        // the rebuilt dialog has lost its message and its buttons' listener
        assertNull(controller.get().getSupportFragmentManager().findFragmentByTag("dialog"));
        controller.destroy();
    }

    @Test
    public void aNewConnectionAsksForTheDeviceUidAndKeepsIt() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"status\":0,\"result\":\"9001\",\"message\":\"\"}"));
        new ConnectionChangeReceiver().onReceive(RuntimeEnvironment.getApplication(),
                new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        RecordedRequest request = server.takeRequest(10, TimeUnit.SECONDS);
        assertNotNull(request);
        assertTrue(request.getPath(), request.getPath().startsWith("/bamenjifen/user?op=uid"));
        for (int i = 0; i < 200 && !"9001".equals(BmCache.User.getUid(RuntimeEnvironment.getApplication())); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("9001", BmCache.User.getUid(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void paymentPageOpensTheOrderAndReportsSuccess() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
                .putExtra("bm_sdk_web_url", "http://pay.example/order?id=5").putExtra("money", "30");
        // the manifest entry, without which no opener's intent starts the page
        assertNotNull(RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0));
        ActivityController<WebActivity> controller = Robolectric.buildActivity(WebActivity.class, intent).setup();
        WebActivity activity = controller.get();
        WebView webView = activity.findViewById(R.id.bm_web_main_webView);
        assertEquals("http://pay.example/order?id=5", shadowOf(webView).getLastLoadedUrl());

        activity.new JsInterface(activity).onPaymentSuccess("5");
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(TransactionDetailsActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("30", started.getStringExtra("money"));
        assertEquals("success", shadowOf(activity).getResultIntent().getStringExtra("money"));
        assertTrue(activity.isFinishing());
        controller.destroy();
    }

    @Test
    public void paymentPageStaysOpenOnAVolumeKey() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
                .putExtra("bm_sdk_web_url", "http://pay.example/order?id=6");
        ActivityController<WebActivity> controller = Robolectric.buildActivity(WebActivity.class, intent).setup();
        WebActivity activity = controller.get();
        activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        assertFalse(activity.isFinishing());
        controller.destroy();
    }

    @Test
    public void activityPageLoadsItsAddressAndSharesTheServersEntry() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"status\":0,\"message\":\"\",\"result\":"
                + "\"[{\\\"title\\\":\\\"T\\\",\\\"value\\\":\\\"V\\\",\\\"descript\\\":\\\"http://a.example\\\",\\\"valdes\\\":\\\"http://a.example/i.png\\\"}]\"}"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BmActivityWebviewActivity.class)
                .putExtra("url", "http://act.example/page");
        ActivityController<BmActivityWebviewActivity> controller = Robolectric.buildActivity(BmActivityWebviewActivity.class, intent).setup();
        BmActivityWebviewActivity activity = controller.get();
        WebView webView = activity.findViewById(R.id.id_wv_activity_activity_webview);
        assertEquals("http://act.example/page", shadowOf(webView).getLastLoadedUrl());

        activity.findViewById(R.id.id_actionbar_right_textview).performClick();
        RecordedRequest request = null;
        for (int i = 0; i < 200 && request == null; i++) {
            request = server.takeRequest(50, TimeUnit.MILLISECONDS);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(request);
        assertEquals("/bamenjifen/dictionary?op=share", request.getPath());
        // the share stand-in reaches no platform and reports cancel, so the page's share listener answers
        for (int i = 0; i < 200 && ShadowToast.getTextOfLatestToast() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("分享取消", ShadowToast.getTextOfLatestToast());
        controller.destroy();
    }

    @Test
    public void activityPageOpensTheScreenItsSiteNamesAndAPageOfAnotherSiteOpensNone() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BmActivityWebviewActivity.class)
                .putExtra("url", "http://act.example/page");
        ActivityController<BmActivityWebviewActivity> controller = Robolectric.buildActivity(BmActivityWebviewActivity.class, intent).setup();
        BmActivityWebviewActivity activity = controller.get();
        WebView webView = activity.findViewById(R.id.id_wv_activity_activity_webview);
        WebViewClient client = shadowOf(webView).getWebViewClient();
        BmActivityWebviewActivity.JavaScriptCallback bridge =
                (BmActivityWebviewActivity.JavaScriptCallback) shadowOf(webView).getJavascriptInterface("obj");

        client.onPageStarted(webView, "http://act.example/page", null);
        bridge.goToActivity(LoginActivity.class.getName());
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), started.getComponent().getClassName());

        // the user follows a link of the activity page to another site's page
        client.onPageStarted(webView, "http://news.example/article", null);
        bridge.goToActivity(LoginActivity.class.getName());
        assertNull(shadowOf(activity).getNextStartedActivity());
        controller.destroy();
    }
}
