package app.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.pellanix.greendaolib.db.SyvimexDBManager;
import com.solrotro.virtualbox_core.VirtualCore;
import com.torvenix.downframework.data.AppCache;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.service.BMDownloadService;
import com.torvenix.downframework.service.FileDownloadService;
import com.torvenix.downframework.utils.AppDownloadUtils;
import com.torvenix.downframework.utils.FileUtils;
import com.torvenix.pellanix.basecommons.base.BaseApplication;
import com.torvenix.pellanix.download.bean.TaskHandler;
import com.torvenix.pellanix.download.view.BmProgressButton;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;

/**
 * The download jobs as the app runs them against a local server: a game goes from the download
 * button (DownloadStarter) through the download manager and the foreground service to a whole
 * file; a paused game continues with a range request for the rest, and its redownload in the
 * download manager starts it again from the first byte, as does a running game's once its task
 * has stopped; deleting a task removes it
 * and its file; a finished game is handed to the system installer, a finished MOD game goes into
 * the sandbox; a game with an update asks first, and the prompt's confirm downloads the new version.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadJobsTest {

    private final MockWebServer server = new MockWebServer();
    private final List<String> ranges = new CopyOnWriteArrayList<>();
    private final byte[] content = new byte[64 * 1024];
    private volatile boolean throttle;
    private volatile boolean ignoreRange;
    private volatile boolean chunked;
    private Application app;

    @Before
    public void setUp() throws Exception {
        for (int i = 0; i < content.length; i++) content[i] = (byte) (i * 7 + 3);
        app = RuntimeEnvironment.getApplication();
        BaseApplication.attach(app);
        SyvimexDBManager.getInstance().init(app);
        AppCache.init(app);
        reset(BMDownloadService.class, "downloadManager");
        reset(AppCache.class, "appMap");
        // FileProvider keeps each authority's roots from its first use, and every test here has
        // its own storage folders: a root kept by an earlier test would refuse the installer's file.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        File dir = new File(FileUtils.downloadDir);
        dir.mkdirs();
        ShadowStatFs.registerStats(dir, 100_000, 50_000, 50_000);

        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String range = request.getHeader("RANGE");
                ranges.add(range);
                int from = ignoreRange ? 0 : Integer.parseInt(range.replace("bytes=", "").replace("-", ""));
                if (from >= content.length) return new MockResponse().setResponseCode(416);
                Buffer body = new Buffer().write(content, from, content.length - from);
                MockResponse response = new MockResponse().setResponseCode(from == 0 ? 200 : 206)
                        .setHeader("Content-Type", "application/vnd.android.package-archive");
                response = chunked ? response.setChunkedBody(body, 4096) : response.setBody(body);
                return throttle ? response.throttleBody(2048, 100, java.util.concurrent.TimeUnit.MILLISECONDS) : response;
            }
        });
        server.start();

        FileDownloadService service = Robolectric.setupService(FileDownloadService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, FileDownloadService.class), service.new FileDownloadBinder());
        BMDownloadService.start(app);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() throws Exception {
        cloud.CloudManager.getInstance().exitGame();
        server.shutdown();
    }

    private static void reset(Class<?> owner, String field) throws Exception {
        Field f = owner.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, null);
    }

    private AppInfo game(long id) {
        AppInfo info = new AppInfo();
        info.setAppid(id);
        info.setAppname("Game" + id);
        info.setApppackagename("com.example.game" + id);
        info.setDownloadUrl(server.url("/game" + id + ".apk").toString());
        info.setGameSize(content.length);
        info.setState(-1);
        return info;
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(condition.getAsBoolean());
    }

    private File fileOf(AppInfo game) {
        return new File(AppDownloadManager.buildSavePath(game.getAppname(), game.getAppid(), game.getDownloadUrl()));
    }

    /**
     * Waits for the exact steps of one download: FileDownloadService.startDownload runs on a
     * DownloadExecutor thread and starts the game's TaskHandler, whose doInBackground makes the
     * range request on TaskHandler's own pool; its progress and result come back as AsyncTask
     * messages on the main Looper, which runs only when the test idles it. So: the request, then
     * the task's end (AsyncTask.get returns after the result message is posted), then one idle,
     * which delivers onPostExecute (DownloadCallback.onSuccess sets state 5).
     */
    private RecordedRequest awaitDownload(AppInfo game) throws Exception {
        RecordedRequest request = server.takeRequest(10, TimeUnit.SECONDS);
        assertNotNull(request);
        long end = System.currentTimeMillis() + 10_000;
        while (!(game.getTaskHandler() instanceof TaskHandler) && System.currentTimeMillis() < end) {
            Thread.sleep(5);
        }
        ((TaskHandler) game.getTaskHandler()).get(10, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        return request;
    }

    private AppInfo downloadWhole(long id) throws Exception {
        AppInfo game = game(id);
        DownloadStarter.getInstance().startDownload(app, game, false);
        awaitDownload(game);
        assertEquals(5, game.getState());
        return game;
    }

    @Test
    public void startDownloadsTheWholeGame() throws Exception {
        AppInfo game = game(2001);
        DownloadStarter.getInstance().startDownload(app, game, false);
        RecordedRequest request = awaitDownload(game);

        assertEquals(5, game.getState());
        assertEquals("bytes=0-", request.getHeader("RANGE"));
        assertArrayEquals(content, Files.readAllBytes(fileOf(game).toPath()));
        assertEquals(100, game.getProgress());
        assertTrue(BMDownloadService.getDownloadManager(app).getAppInfos().contains(game));
    }

    @Test
    public void anUpdatePromptsAndItsConfirmDownloadsTheNewVersion() throws Exception {
        AppInfo game = game(2007);
        game.setAppstatus(3);
        game.setModListId(1L);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AppDownloadUtils.handleDownloadClick(activity, game, null);

        Dialog prompt = ShadowDialog.getLatestDialog();
        assertEquals("游戏更新提醒", ((TextView) prompt.findViewById(com.torvenix.pellanix.basecommons.R.id.tv_title)).getText().toString());
        // The reminder's close picture and its opt-out box show above its two buttons.
        assertNotNull(((android.widget.ImageView) prompt.findViewById(com.torvenix.pellanix.basecommons.R.id.iv_dialog_close)).getDrawable());
        assertTrue(prompt.findViewById(com.torvenix.pellanix.basecommons.R.id.cb_nomore).isShown());
        com.torvenix.pellanix.basecommons.utils.ViewUtilsKt.setLastClickTime(0); // no earlier test's click within the app-wide debounce window
        prompt.findViewById(com.torvenix.pellanix.basecommons.R.id.tv_confirm).performClick();
        waitFor(() -> game.getState() == 5);
        assertArrayEquals(content, Files.readAllBytes(fileOf(game).toPath()));
    }

    @Test
    public void gameWithAMiniProgramOpensItAndDownloadsFromItsOwnUrl() throws Exception {
        AppInfo game = game(2006);
        AppDownloadUtils.startDownloadWithMiniGame(app, game, new String[]{"gh_0123456789ab"}, null, null);
        waitFor(() -> AppCache.getAppInfo(2006) != null && AppCache.getAppInfo(2006).getState() == 5);

        assertEquals(5, AppCache.getAppInfo(2006).getState());
        assertArrayEquals(content, Files.readAllBytes(fileOf(game).toPath()));
    }

    @Test
    public void redownloadInTheManagerStartsThePausedGameAgainFromTheFirstByte() throws Exception {
        AppInfo game = game(2009);
        File file = fileOf(game);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), java.util.Arrays.copyOf(content, 1000));
        game.setApksavedpath(file.getPath());
        game.setState(4);
        game.setProgress(1);
        AppCache.getOrCreate(game);
        com.torvenix.pellanix.mvp.ui.activity.download.DownloadManagerActivity manager =
                Robolectric.buildActivity(com.torvenix.pellanix.mvp.ui.activity.download.DownloadManagerActivity.class).setup().get();
        android.widget.ListView list = manager.findViewById(com.torvenix.downloadframework.R.id.download_manager_list);

        list.getAdapter().getView(0, null, list).findViewById(com.torvenix.downloadframework.R.id.item_download_redownload).performClick();
        RecordedRequest request = awaitDownload(game);

        assertEquals("bytes=0-", request.getHeader("RANGE"));
        assertEquals(5, game.getState());
        assertArrayEquals(content, Files.readAllBytes(file.toPath()));
    }

    @Test
    public void redownloadInTheManagerOfARunningGameStartsItAgainOnceItsTaskHasStopped() throws Exception {
        throttle = true;
        AppInfo game = game(2010);
        File file = fileOf(game);
        DownloadStarter.getInstance().startDownload(app, game, false);
        waitFor(() -> file.length() >= 8192);
        throttle = false;
        com.torvenix.pellanix.mvp.ui.activity.download.DownloadManagerActivity manager =
                Robolectric.buildActivity(com.torvenix.pellanix.mvp.ui.activity.download.DownloadManagerActivity.class).setup().get();
        android.widget.ListView list = manager.findViewById(com.torvenix.downloadframework.R.id.download_manager_list);

        list.getAdapter().getView(0, null, list).findViewById(com.torvenix.downloadframework.R.id.item_download_redownload).performClick();
        waitFor(() -> ranges.size() == 2 && AppCache.getAppInfo(2010).getState() == 5);
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("bytes=0-", ranges.get(1));
        assertArrayEquals(content, Files.readAllBytes(file.toPath()));
        assertEquals(5, AppCache.getAppInfo(2010).getState());
        try (android.database.Cursor row = SyvimexDBManager.getInstance().getDaoSession().getAppInfoDao().getDatabase()
                .rawQuery("SELECT STATE FROM APP_INFO WHERE _id = ?", new String[]{"2010"})) {
            assertTrue(row.moveToFirst());
            assertEquals(5, row.getInt(0));
        }
    }

    @Test
    public void startingARunningGameAgainFromAFreshEntryStartsNoSecondDownload() throws Exception {
        throttle = true;
        AppInfo game = game(2011);
        File file = fileOf(game);
        DownloadStarter.getInstance().startDownload(app, game, false);
        waitFor(() -> file.length() >= 8192);
        throttle = false;

        DownloadStarter.getInstance().startDownload(app, game(2011), false);
        waitFor(() -> game.getState() == 5);
        Thread.sleep(300);

        assertEquals(1, ranges.size());
        assertArrayEquals(content, Files.readAllBytes(file.toPath()));
    }

    @Test
    public void pausedGameResumesWithARangeRequestForTheRest() throws Exception {
        throttle = true;
        AppInfo game = game(2002);
        File file = fileOf(game);
        DownloadStarter.getInstance().startDownload(app, game, false);
        waitFor(() -> file.length() >= 8192);

        AppDownloadManager manager = BMDownloadService.getDownloadManager(app);
        manager.pauseDownload(game);
        waitFor(() -> game.getState() == 4);
        long onDisk = waitForStableLength(file);
        assertTrue(onDisk > 0 && onDisk < content.length);

        throttle = false;
        manager.resumeDownload(game, null);
        waitFor(() -> game.getState() == 5);
        assertEquals("bytes=" + onDisk + "-", ranges.get(ranges.size() - 1));
        assertArrayEquals(content, Files.readAllBytes(file.toPath()));
    }

    @Test
    public void aPausedGameWhoseServerIgnoresTheRangeIsWrittenAgainFromTheFirstByte() throws Exception {
        ignoreRange = true;
        AppInfo game = game(2011);
        File file = fileOf(game);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), java.util.Arrays.copyOf(content, 1000));
        game.setState(4);
        BMDownloadService.getDownloadManager(app).resumeDownload(game, null);
        RecordedRequest request = awaitDownload(game);

        assertEquals("bytes=1000-", request.getHeader("RANGE"));
        assertEquals(5, game.getState());
        assertArrayEquals(content, Files.readAllBytes(file.toPath()));
    }

    @Test
    public void aPausedGameWhoseFileIsAlreadyWholeFinishesWhenTheServerAnswers416() throws Exception {
        AppInfo game = game(2013);
        File file = fileOf(game);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), content);
        game.setState(4);
        BMDownloadService.getDownloadManager(app).resumeDownload(game, null);
        RecordedRequest request = awaitDownload(game);

        assertEquals("bytes=" + content.length + "-", request.getHeader("RANGE"));
        assertEquals(5, game.getState());
        assertArrayEquals(content, Files.readAllBytes(file.toPath()));
    }

    @Test
    public void aGameSentInChunksWithoutALengthIsDownloadedWhole() throws Exception {
        chunked = true;
        AppInfo game = downloadWhole(2012);
        assertArrayEquals(content, Files.readAllBytes(fileOf(game).toPath()));
    }

    private static long waitForStableLength(File file) throws InterruptedException {
        long last = -1;
        while (last != file.length()) {
            last = file.length();
            Thread.sleep(300);
        }
        return last;
    }

    @Test
    public void deletingATaskRemovesItAndItsFile() throws Exception {
        AppInfo game = downloadWhole(2003);
        File file = fileOf(game);
        game.setApksavedpath(file.getPath());
        AppCache.getOrCreate(game);

        AppCache.removeApp(game);

        assertFalse(file.exists());
        assertNull(AppCache.getAppInfo(game.getAppid()));
        assertFalse(BMDownloadService.getDownloadManager(app).getAppInfos().contains(game));
    }

    @Test
    public void finishedGameIsHandedToTheInstaller() throws Exception {
        AppInfo game = game(2004);
        File apk = new File(Environment.getExternalStorageDirectory(), "SyvimexDownload/Game2004.apk");
        apk.getParentFile().mkdirs();
        Files.write(apk.toPath(), content);
        game.setApksavedpath(apk.getPath());
        game.setState(5);
        AppCache.getOrCreate(game);

        AppDownloadUtils.installDownloadedApk(app, game, game);

        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("application/vnd.android.package-archive", started.getType());
        assertNotNull(started.getData());

        // The installer finishes: InstallCheckTask sees the new package, marks the game
        // installed and removes the downloaded file.
        PackageInfo installed = new PackageInfo();
        installed.packageName = game.getApppackagename();
        installed.lastUpdateTime = System.currentTimeMillis() + 60_000;
        installed.applicationInfo = new ApplicationInfo();
        installed.applicationInfo.packageName = installed.packageName;
        shadowOf(app.getPackageManager()).installPackage(installed);
        waitFor(() -> AppCache.getAppInfo(2004).getAppstatus() == 2 && !apk.exists());
        assertEquals(2, AppCache.getAppInfo(2004).getAppstatus());
        assertFalse(apk.exists());
    }

    @Test
    public void aFinishedModGameIsInstalledIntoTheSandbox() throws Exception {
        AppInfo game = game(2008);
        File apk = fileOf(game);
        apk.getParentFile().mkdirs();
        Files.write(apk.toPath(), content);
        game.setApksavedpath(apk.getPath());
        game.setModName("mod");
        game.setState(5);
        AppCache.getOrCreate(game);
        PackageInfo archive = new PackageInfo();
        archive.packageName = game.getApppackagename();
        archive.applicationInfo = new ApplicationInfo();
        archive.applicationInfo.packageName = archive.packageName;
        shadowOf(app.getPackageManager()).setPackageArchiveInfo(apk.getPath(), archive);

        AppDownloadUtils.installDownloadedApk(app, game, game);

        waitFor(() -> VirtualCore.getInstance().isAppInstalled(game.getApppackagename()));
    }

    @Test
    public void downloadButtonOfAFinishedGameShowsInstall() throws Exception {
        AppInfo game = game(2005);
        File apk = new File(AppDownloadManager.buildSavePath(game.getAppname(), game.getAppid(), game.getDownloadUrl()));
        apk.getParentFile().mkdirs();
        Files.write(apk.toPath(), content);
        game.setApksavedpath(apk.getPath());
        game.setState(5);
        AppCache.getOrCreate(game);
        BmProgressButton button = new BmProgressButton(app);

        AppDownloadUtils.startDownloadTask(app, game, button, null);

        assertEquals("安装", button.getText().toString());
    }
}
