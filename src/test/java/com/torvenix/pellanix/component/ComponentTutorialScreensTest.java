package com.torvenix.pellanix.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.torvenix.pellanix.component.activity.BmH5GameLoginActivity;
import com.torvenix.pellanix.component.activity.homepage.BmAllCourseWebActivity;
import com.torvenix.pellanix.component.activity.homepage.BmChangePhoneModelActivity;
import com.torvenix.pellanix.component.activity.homepage.BmCourseWebActivity;
import com.torvenix.pellanix.component.activity.homepage.BmH5GameWebviewActivity;
import com.torvenix.pellanix.component.activity.homepage.BmRequiredActivity;
import com.torvenix.pellanix.components.PointsServer;
import com.torvenix.pellanix.constants.BmCache;
import com.torvenix.pellanix.utils.SharePreferenceUtils;
import com.zhangkongapp.joke.pellanix.R;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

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

/**
 * The older modifier's tutorial screens and its H5 game page, started from their manifest
 * entries, with the recommendation server's replies from MockWebServer.
 */
@RunWith(RobolectricTestRunner.class)
public class ComponentTutorialScreensTest {

    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        server = PointsServer.get();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void guideEndsOnTheCommonQuestions() {
        ActivityController<BmRequiredActivity> controller = Robolectric.buildActivity(BmRequiredActivity.class).setup();
        BmRequiredActivity activity = controller.get();
        ViewPager pager = activity.findViewById(R.id.viewPager);
        assertEquals(4, pager.getAdapter().getCount());
        View enter = activity.findViewById(R.id.tv_enter);
        pager.setCurrentItem(3);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, enter.getVisibility());
        enter.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(BmAllCourseWebActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(BmAllCourseWebActivity.CourseTypes.TYPE_FAQ,
                started.getIntExtra(BmAllCourseWebActivity.CourseTypes.EXTRA_TYPE_NAME, 0));
        assertTrue(activity.isFinishing());
        controller.destroy();
    }

    /** The model screen of the root list, with a server that lists "Mi 6" and then accepts it. */
    private ActivityController<BmChangePhoneModelActivity> modelScreenServingMi6() {
        server.enqueue(new MockResponse().setBody("{\"status\":1,\"content\":[{\"name\":\"Mi 6\",\"desc\":\"xiaomi6\"}]}"));
        server.enqueue(new MockResponse().setBody("{\"status\":1,\"content\":{\"name\":\"Mi 6\",\"desc\":\"xiaomi6\"}}"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BmChangePhoneModelActivity.class)
                .putExtra(BmChangePhoneModelActivity.ModelQueryConstants.KEY_QUERY_PARAMS,
                        BmChangePhoneModelActivity.ModelQueryConstants.TYPE_ROOT);
        ActivityController<BmChangePhoneModelActivity> controller = Robolectric.buildActivity(BmChangePhoneModelActivity.class, intent).setup();
        return controller;
    }

    @Test
    public void reportedModelIsKeptAndHandedBack() throws Exception {
        ActivityController<BmChangePhoneModelActivity> controller = modelScreenServingMi6();
        BmChangePhoneModelActivity activity = controller.get();
        RecordedRequest list = server.takeRequest(10, TimeUnit.SECONDS);
        assertNotNull(list);
        assertEquals("/syvimex/phonemodel?op=list&type=1", list.getPath());

        ((EditText) activity.findViewById(R.id.et_activityChangePhoneModel_inputModel)).setText("Mi 6");
        activity.findViewById(R.id.bt_activityChangePhoneModel_postModel).performClick();
        RecordedRequest post = server.takeRequest(10, TimeUnit.SECONDS);
        assertNotNull(post);
        assertEquals("/syvimex/phonemodel?op=post", post.getPath());
        assertTrue(post.getBody().readUtf8().startsWith("name=Mi%206&id=-1"));
        waitFor(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("xiaomi6", shadowOf(activity).getResultIntent().getStringExtra(BmChangePhoneModelActivity.EXTRA_MODEL_DESC));
        assertEquals("Mi 6", SharePreferenceUtils.getStringSharePreference(activity,
                BmChangePhoneModelActivity.PREFS_NAME, BmChangePhoneModelActivity.EXTRA_MODEL_NAME));
        controller.destroy();
    }

    @Test
    public void aModelPickedFromTheListIsPostedOverTextTypedBefore() throws Exception {
        ActivityController<BmChangePhoneModelActivity> controller = modelScreenServingMi6();
        BmChangePhoneModelActivity activity = controller.get();
        assertNotNull(server.takeRequest(10, TimeUnit.SECONDS));

        ((EditText) activity.findViewById(R.id.et_activityChangePhoneModel_inputModel)).setText("Redmi");
        ((ToggleButton) activity.findViewById(R.id.tb_activityChangePhoneModel_showModelList)).setChecked(true);
        ListView models = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.lv_popShowPhoneModel_container);
        waitFor(() -> models.getAdapter().getCount() > 0);
        models.performItemClick(null, 0, 0);
        activity.findViewById(R.id.bt_activityChangePhoneModel_postModel).performClick();
        RecordedRequest post = server.takeRequest(10, TimeUnit.SECONDS);
        assertNotNull(post);
        assertTrue(post.getBody().readUtf8().startsWith("name=Mi%206&id=-1"));
        waitFor(activity::isFinishing);
        controller.destroy();
    }

    @Test
    public void h5GameOpensTheAddressTheServerGives() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"status\":1,\"content\":{\"url\":\"http://game.example/play\"}}"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BmH5GameWebviewActivity.class)
                .putExtra(BmH5GameWebviewActivity.EXTRA_URL, "http://game.example/")
                .putExtra(BmH5GameWebviewActivity.EXTRA_TITLE, "H5");
        ActivityController<BmH5GameWebviewActivity> controller = Robolectric.buildActivity(BmH5GameWebviewActivity.class, intent).setup();
        RecordedRequest request = server.takeRequest(10, TimeUnit.SECONDS);
        assertNotNull(request);
        assertEquals("/syvimex/h5game?op=login", request.getPath());
        assertTrue(request.getBody().readUtf8().startsWith("url=http%3A%2F%2Fgame.example%2F&userid="));
        com.tencent.smtt.sdk.WebView x5View = controller.get().findViewById(R.id.webView);
        WebView webView = (WebView) x5View.getView();
        waitFor(() -> "http://game.example/play".equals(shadowOf(webView).getLastLoadedUrl()));
        assertEquals("http://game.example/play", shadowOf(webView).getLastLoadedUrl());
        controller.destroy();
    }

    @Test
    public void h5GameSurvivesADownloadNoAppCanOpen() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"status\":1,\"content\":{\"url\":\"http://game.example/play\"}}"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BmH5GameWebviewActivity.class)
                .putExtra(BmH5GameWebviewActivity.EXTRA_URL, "http://game.example/")
                .putExtra(BmH5GameWebviewActivity.EXTRA_TITLE, "H5");
        ActivityController<BmH5GameWebviewActivity> controller = Robolectric.buildActivity(BmH5GameWebviewActivity.class, intent).setup();
        assertNotNull(server.takeRequest(10, TimeUnit.SECONDS));
        com.tencent.smtt.sdk.WebView x5View = controller.get().findViewById(R.id.webView);
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        try {
            shadowOf((WebView) x5View.getView()).getDownloadListener()
                    .onDownloadStart("http://game.example/pack.apk", "", "", "application/vnd.android.package-archive", 1024);
        } finally {
            shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
        }
        controller.destroy();
    }

    @Test
    public void h5GameLoginSignsInThenOpensTheGame() throws Exception {
        BmCache.User.saveUid(RuntimeEnvironment.getApplication(), "7");
        server.enqueue(new MockResponse().setBody("{\"status\":0,\"result\":\"{\\\"userid\\\":8,\\\"username\\\":\\\"tom\\\"}\",\"message\":\"\"}"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BmH5GameLoginActivity.class)
                .putExtra("h5_game_url", "http://game.example/").putExtra("h5_game_title", "H5");
        ActivityController<BmH5GameLoginActivity> controller = Robolectric.buildActivity(BmH5GameLoginActivity.class, intent).setup();
        BmH5GameLoginActivity activity = controller.get();
        ((EditText) activity.findViewById(R.id.id_et_activity_bmLogin_userName)).setText("tom");
        ((EditText) activity.findViewById(R.id.id_et_activity_bmLogin_pwd)).setText("secret");
        activity.findViewById(R.id.id_btn_activity_bmLogin_login).performClick();
        RecordedRequest request = server.takeRequest(10, TimeUnit.SECONDS);
        assertNotNull(request);
        assertEquals("/bamenjifen/user?op=login", request.getPath());
        assertTrue(request.getBody().readUtf8().startsWith("uid=7&username=tom&password="));
        waitFor(activity::isFinishing);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(BmH5GameWebviewActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("http://game.example/", started.getStringExtra(BmH5GameWebviewActivity.EXTRA_URL));
        assertEquals("tom", BmCache.User.getUsername(activity));
        assertTrue(BmCache.User.getLoginStatus(activity));
        BmCache.User.clear(activity);
        controller.destroy();
    }

    @Test
    public void rootCourseShowsTheStoredModelAndReloadsForANewOne() {
        SharePreferenceUtils.setStringSharePreference(RuntimeEnvironment.getApplication(),
                BmChangePhoneModelActivity.PREFS_NAME, BmChangePhoneModelActivity.EXTRA_MODEL_NAME, "Redmi");
        SharePreferenceUtils.setStringSharePreference(RuntimeEnvironment.getApplication(),
                BmChangePhoneModelActivity.PREFS_NAME, BmChangePhoneModelActivity.EXTRA_MODEL_DESC, "Redmi Note");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BmCourseWebActivity.class)
                .putExtra(BmCourseWebActivity.CourseWebConstants.KEY_ROOT_OR_FLOAT, BmCourseWebActivity.CourseWebConstants.TYPE_ROOT);
        ActivityController<BmCourseWebActivity> controller = Robolectric.buildActivity(BmCourseWebActivity.class, intent).setup();
        BmCourseWebActivity activity = controller.get();
        WebView webView = activity.findViewById(R.id.wv_activityCourse_courseContainer);
        assertEquals("http://docs.example/root/root.html?pname=Redmi%20Note", shadowOf(webView).getLastLoadedUrl());

        activity.findViewById(R.id.ib_activityCourse_changePhoneModel).performClick();
        Intent change = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(BmChangePhoneModelActivity.ModelQueryConstants.TYPE_ROOT,
                change.getIntExtra(BmChangePhoneModelActivity.ModelQueryConstants.KEY_QUERY_PARAMS, 0));
        shadowOf(activity).receiveResult(change, Activity.RESULT_OK, new Intent()
                .putExtra(BmChangePhoneModelActivity.EXTRA_MODEL_NAME, "Mi 6")
                .putExtra(BmChangePhoneModelActivity.EXTRA_MODEL_DESC, "xiaomi6"));
        assertEquals("http://docs.example/root/root.html?pname=xiaomi6", shadowOf(webView).getLastLoadedUrl());
        assertEquals("Mi 6", ((TextView) activity.findViewById(R.id.tv_activityCourse_showPhoneModel)).getText().toString());

        activity.findViewById(R.id.ll_activityCourse_goRootTool).performClick();
        assertEquals(com.torvenix.pellanix.components.ui.BmDataActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        controller.destroy();
    }
}
