package com.torvenix.pellanix.mvp.ui.activity.appsharedetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import android.support.v4.view.ViewPager;

import com.pellanix.greendaolib.bean.CollectedEntity;
import com.pellanix.greendaolib.db.CollectedEntityDao;
import com.pellanix.greendaolib.db.SyvimexDBManager;
import com.torvenix.pellanix.basecommons.utils.ARouterUtils;
import com.zhangkongapp.joke.pellanix.R;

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
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * The older shared-app detail, opened by its route with the app's id: the app and its sharer come
 * from app/getById; the sharer's name, the beans the share earned and its review state are shown.
 */
@RunWith(RobolectricTestRunner.class)
public class BmAppShareDetailActivityTest {

    private MockWebServer server;
    private volatile String appReply = "{\"status\":1,\"content\":{\"app\":{\"id\":7,\"name\":\"Shared Game\",\"state\":1},"
            + "\"androidPackage\":{\"packageName\":\"com.example.shared\",\"sizeStr\":\"8M\"},"
            + "\"biuApp\":{\"state\":1,\"stateStr\":\"审核中\",\"gainPoints\":5,\"userId\":9},"
            + "\"userDetail\":{\"userId\":9,\"nickname\":\"Ann\"}}}";

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().startsWith("/api/app-new/v1/app/getById")) {
                    return json(appReply);
                }
                if (request.getPath().startsWith("/api/app-surround/v1/app/info")) {
                    return json("{\"status\":1,\"content\":{\"rewardRecordVos\":[{\"amount\":\"3\",\"nickname\":\"Bob\",\"comment\":\"Nice\"}]}}");
                }
                return json("{\"status\":1,\"content\":{}}");
            }
        });
        server.start();
        System.setProperty("pellanix.server", server.url("/").toString());
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty("pellanix.server");
        server.shutdown();
    }

    private static MockResponse json(String body) {
        return new MockResponse().setHeader("Content-Type", "application/json").setBody(body);
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void routeOpensTheShareWithItsSharer() throws Exception {
        Bundle bundle = new Bundle();
        bundle.putString("appId", "7");
        ARouterUtils.navigate(bundle, "/app/BmAppShareDetailActivity");
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BmAppShareDetailActivity.class.getName(), open.getComponent().getClassName());

        ActivityController<BmAppShareDetailActivity> controller = Robolectric.buildActivity(BmAppShareDetailActivity.class, open).setup();
        BmAppShareDetailActivity screen = controller.get();
        RecordedRequest appInfo = null;
        for (int i = 0; i < 2 && appInfo == null; i++) {
            RecordedRequest request = server.takeRequest(10, TimeUnit.SECONDS);
            assertNotNull(request);
            if (request.getPath().startsWith("/api/app-new/v1/app/getById")) appInfo = request;
        }
        assertNotNull(appInfo);
        assertTrue(appInfo.getPath().contains("appId=7"));

        TextView sharer = screen.findViewById(R.id.share_user_name);
        waitFor(() -> "Ann的分享".contentEquals(sharer.getText()));
        assertEquals("Ann的分享", sharer.getText().toString());
        assertEquals("5八门豆", ((TextView) screen.findViewById(R.id.rtv_reward_number)).getText().toString());
        // A share under review shows its state in the header.
        assertEquals("审核中", ((TextView) screen.findViewById(R.id.txt_share_status)).getText().toString());
        // The surround info's reward record is listed under the head: who gave how many beans.
        waitFor(() -> screen.findViewById(R.id.tv_item_reward_bmbeans) != null);
        assertEquals("+3八门豆", ((TextView) screen.findViewById(R.id.tv_item_reward_bmbeans)).getText().toString());
        // Another user's share offers its report entry, which opens the report page.
        TextView report = screen.findViewById(R.id.app_detail_report);
        assertEquals("举报", report.getText().toString());
        report.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(com.torvenix.pellanix.appcenter.ui.activity.appdetails.AppReportActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // The bar's share entry shows its picture and asks the server for the share text.
        android.widget.ImageView share = screen.findViewById(R.id.home_detail_share);
        assertNotNull(share.getDrawable());
        share.performClick();
        RecordedRequest shareInfo = null;
        for (int i = 0; i < 200 && shareInfo == null; i++) {
            RecordedRequest request = server.takeRequest(50, TimeUnit.MILLISECONDS);
            if (request != null && (request.getPath() + request.getBody().readUtf8()).contains("appNewShare")) shareInfo = request;
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(shareInfo);
        controller.destroy();
    }

    @Test
    public void aCollectedShareKeepsItsCommentTab() throws Exception {
        CollectedEntity collected = new CollectedEntity();
        collected.setAppid(7L);
        collected.setAppname("Shared Game");
        SyvimexDBManager.getInstance().getDaoSession().getCollectedEntityDao().insert(collected);
        Bundle bundle = new Bundle();
        bundle.putString("appId", "7");
        ARouterUtils.navigate(bundle, "/app/BmAppShareDetailActivity");
        ActivityController<BmAppShareDetailActivity> controller = Robolectric.buildActivity(BmAppShareDetailActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        ViewPager pager = controller.get().findViewById(R.id.home_detail_vp);
        waitFor(() -> pager.getAdapter() != null);
        // The detail tab and the comment tab, as for any share.
        assertEquals(2, pager.getAdapter().getCount());
        controller.destroy();
        SyvimexDBManager.getInstance().getDaoSession().getCollectedEntityDao().delete(collected);
    }

    @Test
    public void collectOnAShareWithoutItsPackageKeepsTheScreen() throws Exception {
        appReply = "{\"status\":1,\"content\":{\"app\":{\"id\":7,\"name\":\"Shared Game\",\"state\":1},"
                + "\"biuApp\":{\"state\":1,\"stateStr\":\"审核中\",\"gainPoints\":5,\"userId\":9},"
                + "\"userDetail\":{\"userId\":9,\"nickname\":\"Ann\"}}}";
        Bundle bundle = new Bundle();
        bundle.putString("appId", "7");
        ARouterUtils.navigate(bundle, "/app/BmAppShareDetailActivity");
        ActivityController<BmAppShareDetailActivity> controller = Robolectric.buildActivity(BmAppShareDetailActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        BmAppShareDetailActivity screen = controller.get();
        TextView sharer = screen.findViewById(R.id.share_user_name);
        waitFor(() -> "Ann的分享".contentEquals(sharer.getText()));
        assertEquals("Ann的分享", sharer.getText().toString());

        // Without the package there is nothing to collect: the tap stores no row and the screen stays.
        screen.findViewById(R.id.home_detail_collection).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(screen.isFinishing());
        assertEquals(0, SyvimexDBManager.getInstance().getDaoSession().getCollectedEntityDao().queryBuilder()
                .where(CollectedEntityDao.Properties.Appid.eq(7L)).count());
        controller.destroy();
    }
}
