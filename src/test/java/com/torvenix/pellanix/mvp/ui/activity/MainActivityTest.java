package com.torvenix.pellanix.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.ListView;
import androidx.recyclerview.widget.RecyclerView;
import android.os.Looper;
import android.widget.TextView;

import com.torvenix.pellanix.R;
import com.torvenix.accounttransaction.ui.activity.BmTransactionActivity;
import com.torvenix.pellanix.basecommons.utils.MainAppHolder;
import com.torvenix.pellanix.basecommons.utils.MainAppUtils;
import com.torvenix.pellanix.basecommons.weight.guild.NewbieGuide;
import com.torvenix.pellanix.basecommons.weight.guild.core.GuideLayout;
import com.torvenix.pellanix.basecommons.weight.guild.model.GuidePage;
import com.torvenix.pellanix.basecommons.weight.guild.model.HighLight;
import com.torvenix.pellanix.basecommons.weight.guild.model.HighlightOptions;

import com.pellanix.greendaolib.db.SyvimexDBManager;
import com.torvenix.downframework.data.AppCache;
import com.torvenix.downframework.service.BMDownloadService;
import com.torvenix.downframework.service.FileDownloadService;
import com.torvenix.downframework.utils.FileUtils;
import com.torvenix.downframework.utils.GetAppListUtils;
import com.torvenix.pellanix.appcenter.ui.service.UpdateAppPackageService;
import com.torvenix.pellanix.basecommons.base.BaseApplication;
import com.torvenix.pellanix.mvp.ui.activity.download.DownloadManagerActivity;
import com.torvenix.pellanix.sandbox.utils.MODInstalledAppUtils;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * The main screen shows the home tab with the bottom bar; switching tabs shows one fragment at a
 * time, the transaction tab is the home fragment's module 1 and opens the trading home, and the shortcut's "index" extra opens
 * the sandbox tab, as does the MOD speed-up card's tab event. The tabs are tapped through the activity_main binding. The page.video.home jump
 * shows the community home (ending the home menu's guide), and the video publish prompt's "bind now" opens the phone binding.
 * The screen starts the installed games' update check (the phone's and the sandbox's), whose update downloads from the update tab.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    // closed after each test, so that their pages' late replies do not reach the next test
    private final java.util.List<ActivityController<MainActivity>> screens = new java.util.ArrayList<>();

    private ActivityController<MainActivity> shown(ActivityController<MainActivity> screen) {
        screens.add(screen);
        return screen;
    }

    @After
    public void closeScreens() {
        for (ActivityController<MainActivity> screen : screens) screen.pause().stop().destroy();
    }

    @Test
    public void startsOnHomeAndSwitchesTabs() {
        MainActivity activity = shown(Robolectric.buildActivity(MainActivity.class).setup()).get();
        assertSame(activity, MainActivity.getInstance());
        // The screen draws its own bars: the window has none above them.
        assertEquals(null, activity.getSupportActionBar());
        assertEquals(0, activity.getCurrentTab());
        assertTrue(activity.getHomeTabFragment().isVisible());
        assertEquals(activity.getString(R.string.main_tab_mine),
                ((TextView) activity.findViewById(R.id.tab_mine)).getText().toString());
        assertNotNull(activity.findViewById(R.id.tab_transaction));
        assertNotNull(activity.getBinding());
        assertTrue(MainAppHolder.INSTANCE.isEnabledFor(activity));
        assertSame(activity.findViewById(R.id.target_view), MainAppHolder.INSTANCE.getMainView());
        assertSame(activity.findViewById(R.id.target_view), MainAppUtils.getModTabView());

        activity.findViewById(R.id.tab_sandbox).performClick();
        assertEquals(2, activity.getCurrentTab());
        assertTrue(activity.getSandboxFragment().isVisible());
        assertFalse(activity.getHomeTabFragment().isVisible());

        activity.findViewById(R.id.tab_transaction).performClick();
        assertEquals(BmTransactionActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.getHomeTabFragment().isVisible());
        assertFalse(activity.getSandboxFragment().isVisible());
        assertEquals(1, activity.getHomeTabFragment().getCurrentModule());
        assertEquals(activity.getString(R.string.home_module_transaction),
                ((TextView) activity.findViewById(R.id.tv_home_module)).getText().toString());

        activity.switchTab(0);
        assertEquals(0, activity.getHomeTabFragment().getCurrentModule());

        // The home MOD speed-up card's "view" asks for the sandbox tab by its index.
        org.greenrobot.eventbus.EventBus.getDefault().post(new events.MainTabEvent("2"));
        assertEquals(MainActivity.TAB_SANDBOX, activity.getCurrentTab());
        assertTrue(activity.getSandboxFragment().isVisible());
    }

    @Test
    public void theVideoHomeJumpShowsTheCommunityAndBindNowOpensThePhoneBinding() {
        MainActivity activity = shown(Robolectric.buildActivity(MainActivity.class).setup()).get();
        // the home menu's first-run guide, over the MOD tab as the menu shows it
        NewbieGuide.with(activity).setLabel("homepage").addGuidePage(GuidePage.newInstance()
                .addHighLight(MainAppUtils.getModTabView(), HighLight.Shape.ROUND_RECTANGLE, 12, 0, (HighlightOptions) null)).show();
        assertEquals(1, guides(activity));
        com.torvenix.pellanix.basecommons.utils.PageJumpUtil.INSTANCE.jump(activity, "bm://page.video.home", null);
        assertEquals(MainActivity.TAB_COMMUNITY, activity.getCurrentTab());
        assertEquals(0, guides(activity));
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("tab_community").isVisible());
        assertFalse(activity.getHomeTabFragment().isVisible());

        org.greenrobot.eventbus.EventBus.getDefault().post(new com.torvenix.pellanix.basecommons.bean.GameIntentMainBus(1));
        assertEquals("com.torvenix.pellanix.usercenter.ui.activity.BindTelActivity",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    private static int guides(MainActivity activity) {
        android.view.ViewGroup content = activity.findViewById(android.R.id.content);
        int count = 0;
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof GuideLayout) count++;
        }
        return count;
    }

    @Test
    public void shortcutIndexOpensTheSandboxTab() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("index", 2);
        MainActivity activity = shown(Robolectric.buildActivity(MainActivity.class, intent).setup()).get();
        assertEquals(2, activity.getCurrentTab());
        assertTrue(activity.getSandboxFragment().isVisible());
    }

    @Test
    public void startUpDialogsShowOneAtATimeInQueueOrderTwoSecondsAfterStart() {
        MainActivity activity = shown(Robolectric.buildActivity(MainActivity.class).setup()).get();
        Dialog first = new Dialog(activity);
        Dialog second = new Dialog(activity);
        first.setOnDismissListener(d -> activity.showDialogs());
        second.setOnDismissListener(d -> activity.showDialogs());
        activity.addDialog(first);
        activity.addDialog(second);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertFalse(first.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertSame(first, activity.getCurrentDialog());
        assertTrue(activity.isDialogShowing());

        activity.showDialogs();
        assertFalse(second.isShowing());

        first.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(second, activity.getCurrentDialog());
        assertTrue(second.isShowing());
    }

    @Test
    public void aGameSdkStartOpensTheSandboxTabForAModAndTheTransactionModuleForItsUrl() {
        Intent mod = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("bmSdk", "1").putExtra("isMod", true)
                .putExtra("packageName", "com.example.game").putExtra("appPath", "/sdcard/game.apk");
        ActivityController<MainActivity> controller = shown(Robolectric.buildActivity(MainActivity.class, mod).setup());
        MainActivity activity = controller.get();
        assertEquals(0, activity.getCurrentTab());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(2, activity.getCurrentTab());
        assertTrue(activity.getSandboxFragment().isVisible());

        Intent transaction = new Intent(activity, MainActivity.class)
                .putExtra("bmSdk", "1").putExtra("jumpUrl", "bm://tab.transaction");
        controller.newIntent(transaction);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(3, activity.getCurrentTab());
        assertEquals(1, activity.getHomeTabFragment().getCurrentModule());
        assertTrue(activity.getHomeTabFragment().isVisible());
    }

    /**
     * An installed game older than the server's: the main screen starts the update check, the
     * download list's row offers 更新 (its own 重新下载 beside it), the update tab lists the game
     * and its 更新 downloads the new version's APK.
     */
    @Test
    public void anOlderInstalledGameIsOfferedItsUpdateWhichDownloadsTheNewVersion() throws Exception {
        Application app = prepareUpdateCheck();
        PackageInfo installed = game("1.0.0", 1);
        installed.applicationInfo.sourceDir = "/data/app/com.example.starfleet.apk";
        shadowOf(app.getPackageManager()).installPackage(installed);
        MockWebServer server = updateServer("3", "1.0.2");
        try {
            ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
            assertNotNull(runUpdateCheck(app, server));

            ActivityController<DownloadManagerActivity> manager = Robolectric.buildActivity(DownloadManagerActivity.class).setup();
            ListView list = manager.get().findViewById(com.torvenix.downloadframework.R.id.download_manager_list);
            View task = list.getAdapter().getView(0, null, list);
            assertEquals("更新", ((TextView) task.findViewById(com.torvenix.downloadframework.R.id.item_download_list_action)).getText().toString());
            View row = updateRow(manager.get(), "1.0.0 -> 1.0.2");
            row.findViewById(com.torvenix.downloadframework.R.id.item_download_list_action).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertNotNull(awaitPath(server, "/starfleet.apk"));
            waitFor(() -> AppCache.getAppInfo(77).getState() == 5);
            manager.pause().stop().destroy();
            main.pause().stop().destroy();
        } finally {
            System.clearProperty("pellanix.server");
            server.shutdown();
        }
    }

    /**
     * A game added to the sandbox (its APK handed to the install screen, as the 模拟器 tab's 添加
     * does) older than the server's: the next start, without the tab, sends its package in the
     * update check and 游戏更新 lists it with the new version.
     */
    @Test
    public void anOlderSandboxGameIsCheckedAtTheStartAndListedWithItsUpdate() throws Exception {
        Application app = prepareUpdateCheck();
        File apk = new File(app.getCacheDir(), "starfleet_102.apk");
        java.nio.file.Files.write(apk.toPath(), new byte[]{1});
        // the package manager reads the picked APK and the space's copy of it alike
        for (String path : new String[]{apk.getPath(), app.getApplicationInfo().dataDir + "/shahe/data/app/com.example.starfleet/base.apk"}) {
            shadowOf(app.getPackageManager()).setPackageArchiveInfo(path, game("1.0.2", 3));
        }
        MockWebServer server = updateServer("4", "1.0.3");
        try {
            ActivityController<com.solrotro.InstallApkActivity> install = Robolectric.buildActivity(com.solrotro.InstallApkActivity.class,
                    new Intent(app, com.solrotro.InstallApkActivity.class).putExtra("installer_path", apk.getPath())).setup();
            waitFor(() -> install.get().isFinishing());
            ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
            assertTrue(runUpdateCheck(app, server).getBody().readUtf8().contains("\"packageName\":\"com.example.starfleet\""));
            ActivityController<DownloadManagerActivity> manager = Robolectric.buildActivity(DownloadManagerActivity.class).setup();
            updateRow(manager.get(), "1.0.2 -> 1.0.3");
            manager.pause().stop().destroy();
            main.pause().stop().destroy();
        } finally {
            cloud.CloudManager.getInstance().exitGame();
            System.clearProperty("pellanix.server");
            server.shutdown();
        }
    }

    private static PackageInfo game(String version, int code) {
        PackageInfo game = new PackageInfo();
        game.packageName = "com.example.starfleet";
        game.versionName = version;
        game.versionCode = code;
        game.applicationInfo = new ApplicationInfo();
        game.applicationInfo.packageName = game.packageName;
        return game;
    }

    /** No download records or installed-game lists yet, a Wi-Fi network, room for downloads and the download service. */
    private static Application prepareUpdateCheck() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BaseApplication.attach(app);
        SyvimexDBManager.getInstance().init(app);
        SyvimexDBManager.getInstance().getDaoSession().getAppInfoDao().deleteAll();
        AppCache.init(app);
        for (Field f : new Field[]{BMDownloadService.class.getDeclaredField("downloadManager"), AppCache.class.getDeclaredField("appMap")}) {
            f.setAccessible(true);
            f.set(null, null);
        }
        GetAppListUtils.appInfoCache.clear();
        MODInstalledAppUtils.mLists.clear();
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        new File(FileUtils.downloadDir).mkdirs();
        ShadowStatFs.registerStats(new File(FileUtils.downloadDir), 100_000, 50_000, 50_000);
        FileDownloadService downloads = Robolectric.setupService(FileDownloadService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, FileDownloadService.class), downloads.new FileDownloadBinder());
        BMDownloadService.start(app);
        return app;
    }

    /** The server: the update check's reply offers 星海远征 at that version (id 77, /starfleet.apk), anything else an empty reply. */
    private static MockWebServer updateServer(String versionCode, String version) throws Exception {
        MockWebServer server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().endsWith("list-by-package-name-and-md5-for-json")) {
                    return new MockResponse().setBody("{\"com.example.starfleet\":[{\"id\":77,\"name\":\"星海远征\",\"packageName\":\"com.example.starfleet\","
                            + "\"versionCode\":\"" + versionCode + "\",\"version\":\"" + version + "\",\"downloadUrl\":\"" + server.url("/starfleet.apk") + "\",\"size\":4096}]}");
                }
                if (request.getPath().equals("/starfleet.apk")) {
                    return new MockResponse().setHeader("Content-Type", "application/vnd.android.package-archive").setBody(new okio.Buffer().write(new byte[4096]));
                }
                return new MockResponse().setBody("{\"code\":200,\"msg\":\"ok\",\"data\":null}");
            }
        });
        server.start();
        System.setProperty("pellanix.server", server.url("/").toString());
        return server;
    }

    /** Runs the update check the start asked for; its request to the server, once the update is recorded. */
    private static RecordedRequest runUpdateCheck(Application app, MockWebServer server) throws InterruptedException {
        Intent[] check = new Intent[1];
        waitFor(() -> (check[0] = shadowOf(app).getNextStartedService()) != null
                && UpdateAppPackageService.class.getName().equals(check[0].getComponent().getClassName()));
        Robolectric.buildService(UpdateAppPackageService.class, check[0]).create().startCommand(0, 1);
        waitFor(() -> AppCache.getAppInfo(77) != null);
        return awaitPath(server, "/api/search/v1/app/list-by-package-name-and-md5-for-json");
    }

    /** The 游戏更新 tab lists 星海远征 alone, from one version to the next; its row. */
    private static View updateRow(DownloadManagerActivity manager, String versions) {
        TextView updateTab = manager.findViewById(com.torvenix.downloadframework.R.id.download_manager_tab_update);
        updateTab.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView updates = manager.findViewById(com.torvenix.downloadframework.R.id.recycler_view);
        updates.measure(1080, 1920);
        updates.layout(0, 0, 1080, 1920);
        View row = updates.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("游戏更新(1)", updateTab.getText().toString());
        assertEquals("星海远征", ((TextView) row.findViewById(com.torvenix.downloadframework.R.id.item_download_list_title)).getText().toString());
        assertTrue(((TextView) row.findViewById(com.torvenix.downloadframework.R.id.item_download_list_note)).getText().toString().contains(versions));
        return row;
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; !done.getAsBoolean(); i++) {
            assertTrue("still waiting after 10 s", i < 400);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
    }

    private static RecordedRequest awaitPath(MockWebServer server, String path) throws InterruptedException {
        for (RecordedRequest r; (r = server.takeRequest(10, TimeUnit.SECONDS)) != null; ) {
            if (r.getPath().equals(path)) return r;
        }
        return null;
    }
}
