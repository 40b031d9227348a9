package com.torvenix.pellanix.appcenter.ui.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.pellanix.greendaolib.db.SyvimexDBManager;
import com.torvenix.downframework.data.AppCache;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.service.BMDownloadService;
import com.torvenix.downframework.utils.GetAppListUtils;
import com.torvenix.pellanix.basecommons.base.BaseApplication;

import event.DownloadStartEvent;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * The update check of the installed games: the service sends the installed packages to the
 * server, and a game that the server holds in a newer version is reported as an update download.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateAppPackageServiceTest {

    private final MockWebServer server = new MockWebServer();
    private final Starts starts = new Starts();

    public static class Starts {
        final List<Object> started = new CopyOnWriteArrayList<>();

        @Subscribe
        public void onStart(DownloadStartEvent event) {
            started.add(event.getData());
        }
    }

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BaseApplication.attach(app);
        SyvimexDBManager.getInstance().init(app);
        AppCache.init(app);
        Field manager = BMDownloadService.class.getDeclaredField("downloadManager");
        manager.setAccessible(true);
        manager.set(null, null);
        GetAppListUtils.appInfoCache.clear();
        server.start();
        System.setProperty("pellanix.API_DOMAIN", server.url("/").toString());
        EventBus.getDefault().register(starts);
    }

    @After
    public void tearDown() throws Exception {
        EventBus.getDefault().unregister(starts);
        System.clearProperty("pellanix.API_DOMAIN");
        server.shutdown();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void gameWithNewerVersionIsReported() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.example.game";
        installed.versionName = "1.0";
        installed.versionCode = 3;
        installed.applicationInfo = new ApplicationInfo();
        installed.applicationInfo.packageName = "com.example.game";
        installed.applicationInfo.sourceDir = "/data/app/com.example.game.apk";
        shadowOf(app.getPackageManager()).installPackage(installed);
        server.enqueue(new MockResponse().setHeader("Content-Type", "application/json").setBody(
                "{\"com.example.game\":[{\"id\":77,\"name\":\"Example\",\"packageName\":\"com.example.game\",\"versionCode\":\"5\","
                        + "\"version\":\"2.0\",\"downloadUrl\":\"" + server.url("/game77.apk") + "\",\"size\":4096}]}"));

        Robolectric.buildService(UpdateAppPackageService.class).create().startCommand(0, 1);

        // The request's body is built on the main thread.
        waitFor(() -> server.getRequestCount() > 0);
        RecordedRequest request = server.takeRequest(10, TimeUnit.SECONDS);
        assertNotNull(request);
        assertEquals("/api/search/v1/app/list-by-package-name-and-md5-for-json", request.getPath());
        assertTrue(request.getBody().readUtf8().contains("\"packageName\":\"com.example.game\""));

        waitFor(() -> !starts.started.isEmpty());
        assertEquals(1, starts.started.size());
        AppInfo update = (AppInfo) starts.started.get(0);
        assertEquals(77L, update.getAppid());
        assertEquals(5, update.getVersioncode());
        assertEquals(3, update.getAppstatus());
        assertTrue(update.getVersion(), update.getVersion().endsWith("1.0->2.0"));
        assertTrue(BMDownloadService.getDownloadManager(app).getAppInfos().contains(update));
    }

    @Test
    public void failedCheckKeepsTheCachedUpdates() throws Exception {
        AppInfo cached = new AppInfo();
        cached.setAppid(88L);
        cached.setApppackagename("com.example.cached");
        cached.setModListId(3);
        AppCache.getOrCreate(cached);
        server.enqueue(new MockResponse().setResponseCode(500));

        Robolectric.buildService(UpdateAppPackageService.class).create().startCommand(0, 1);

        waitFor(() -> server.getRequestCount() > 0);
        // A failed check must not be taken as "no updates": the cached entry stays.
        waitFor(() -> !AppCache.hasApp(88L));
        assertTrue(AppCache.hasApp(88L));
    }
}
