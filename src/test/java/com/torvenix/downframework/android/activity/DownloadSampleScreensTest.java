package com.torvenix.downframework.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pellanix.greendaolib.db.SyvimexDBManager;
import com.torvenix.downframework.android.service.BonusTimeCountService;
import com.torvenix.downframework.android.service.DownloadService;
import com.torvenix.downframework.data.AppCache;
import com.torvenix.downframework.data.database.CommonDBHelper;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.service.BMDownloadService;
import com.torvenix.downframework.service.FileDownloadService;
import com.torvenix.downframework.utils.FileUtils;
import com.torvenix.downloadframework.R;
import com.torvenix.pellanix.basecommons.base.BaseApplication;
import com.torvenix.pellanix.download.bean.TaskHandler;

import java.io.File;
import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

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
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;

/**
 * The download engine's own pages: the list opens an app's detail page, whose button downloads
 * it from the server through the engine; the manage page lists the downloads and a row's tap shows
 * its delete and redownload buttons; the bound DownloadService hands progress on to the page.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadSampleScreensTest {

    private final MockWebServer server = new MockWebServer();
    private Application app;
    private DownloadService service;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        BaseApplication.attach(app);
        SyvimexDBManager.getInstance().init(app);
        AppCache.init(app);
        for (String[] f : new String[][]{{"downloadManager", BMDownloadService.class.getName()},
                {"appMap", AppCache.class.getName()}, {"appCache", AppCache.class.getName()},
                {"commonDBHelper", CommonDBHelper.class.getName()}}) {
            Field field = Class.forName(f[1]).getDeclaredField(f[0]);
            field.setAccessible(true);
            field.set(null, null);
        }
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        File dir = new File(FileUtils.downloadDir);
        dir.mkdirs();
        ShadowStatFs.registerStats(dir, 100_000, 50_000, 50_000);
        FileDownloadService files = Robolectric.setupService(FileDownloadService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, FileDownloadService.class), files.new FileDownloadBinder());
        // the app binds the engine's file service at its start
        BMDownloadService.getDownloadManager(app);
        shadowOf(Looper.getMainLooper()).idle();
        service = Robolectric.setupService(DownloadService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, DownloadService.class), service.new DownloadBinder());
        server.start();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void anAppOfTheListIsDownloadedFromItsDetailPage() throws Exception {
        server.enqueue(new MockResponse().setHeader("Content-Type", "application/vnd.android.package-archive").setBody("apk-bytes"));
        DownloadListActivity.urls = new String[]{server.url("/sample0.apk").toString()};
        DownloadListActivity list = Robolectric.buildActivity(DownloadListActivity.class).setup().get();
        ListView listView = list.findViewById(R.id.listView);
        View row = listView.getAdapter().getView(0, null, listView);
        assertEquals("应用0", ((TextView) row.findViewById(R.id.item_download_list_title)).getText().toString());

        listView.performItemClick(row, 0, 0);
        Intent opened = shadowOf(list).getNextStartedActivity();
        assertEquals(DownloadDetailActivity.class.getName(), opened.getComponent().getClassName());
        DownloadDetailActivity detail = Robolectric.buildActivity(DownloadDetailActivity.class, opened).setup().get();
        detail.findViewById(R.id.detail_download_list_actionBtn).performClick();

        RecordedRequest request = server.takeRequest(10, TimeUnit.SECONDS);
        assertNotNull(request);
        assertEquals("/sample0.apk", request.getPath());
        AppInfo started = AppCache.getAppInfo(DownloadListActivity.urls[0]);
        long end = System.currentTimeMillis() + 10_000;
        while (!(started.getTaskHandler() instanceof TaskHandler) && System.currentTimeMillis() < end) {
            Thread.sleep(5);
        }
        ((TaskHandler) started.getTaskHandler()).get(10, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(5, started.getState());
    }

    @Test
    public void theManagePageListsTheDownloadsAndARowTapShowsItsButtons() {
        AppInfo info = new AppInfo();
        info.setUrl("http://files.example/a.apk");
        info.setAppname("Sample A");
        AppCache.pushAppInfo(info);

        DownloadListActivity list = Robolectric.buildActivity(DownloadListActivity.class).setup().get();
        list.findViewById(R.id.downloadmanager).performClick();
        Intent opened = shadowOf(list).getNextStartedActivity();
        DownloadManageActivity manage = Robolectric.buildActivity(DownloadManageActivity.class, opened).setup().get();
        ListView listView = manage.findViewById(R.id.listView);
        assertEquals(View.GONE, manage.findViewById(R.id.downloadmanager).getVisibility());
        assertEquals(1, listView.getAdapter().getCount());
        View row = listView.getAdapter().getView(0, null, listView);
        assertEquals("Sample A", ((TextView) row.findViewById(R.id.item_download_list_title)).getText().toString());

        listView.performItemClick(row, 0, 0);
        assertEquals(View.VISIBLE, row.findViewById(R.id.item_download_opration).getVisibility());
    }

    @Test
    public void theBoundDownloadServiceHandsProgressToThePage() {
        AppInfo info = new AppInfo();
        info.setUrl("http://files.example/b.apk");
        AppCache.pushAppInfo(info);
        Intent intent = new Intent(app, DownloadDetailActivity.class).putExtra("info", info);
        DownloadDetailActivity detail = Robolectric.buildActivity(DownloadDetailActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        AppCache.getAppInfo(info.getUrl()).setProgress(40);
        service.notifyProgressObserver(AppCache.getAppInfo(info.getUrl()));
        assertEquals(40, ((ProgressBar) detail.findViewById(R.id.detail_download_list_progressbar)).getProgress());
        detail.finish();
    }

    @Test
    public void aProgressForADeletedDownloadKeepsItsDetailPage() {
        AppInfo info = new AppInfo();
        info.setUrl("http://files.example/c.apk");
        AppCache.pushAppInfo(info);
        ActivityController<DownloadDetailActivity> detail = Robolectric.buildActivity(DownloadDetailActivity.class,
                new Intent(app, DownloadDetailActivity.class).putExtra("info", info)).setup();
        shadowOf(Looper.getMainLooper()).idle();

        AppCache.deleteDownloadInfo(info);
        service.notifyProgressObserver(info);
        assertEquals(View.GONE, detail.get().findViewById(R.id.download_exception).getVisibility());
        detail.destroy();
    }

    @Test
    public void theBonusCountRestartedWithoutAnIntentStaysSticky() {
        assertEquals(Service.START_STICKY, Robolectric.setupService(BonusTimeCountService.class).onStartCommand(null, 0, 1));
    }

    @Test
    public void theBonusCountStopsWithTheTimeLeftOnceTheGameNoLongerRuns() throws Exception {
        Intent start = new Intent(app, BonusTimeCountService.class).putExtra("pkgname", "com.example.closedgame");
        Robolectric.buildService(BonusTimeCountService.class, start).create().startCommand(0, 1);
        String left = "程序退出，剩余时长 : 17000";
        long end = System.currentTimeMillis() + 10_000;
        while (!logged(left) && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        assertTrue(logged(left));
    }

    private static boolean logged(String message) {
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (message.equals(item.msg)) {
                return true;
            }
        }
        return false;
    }
}
