package com.torvenix.pellanix.mvp.ui.activity.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pellanix.greendaolib.db.SyvimexDBManager;
import com.torvenix.downframework.data.AppCache;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.service.BMDownloadService;
import com.torvenix.downframework.service.FileDownloadService;
import com.torvenix.downloadframework.R;
import com.torvenix.pellanix.basecommons.base.BaseApplication;
import com.torvenix.pellanix.basecommons.view.dialog.BmCommonDialog;
import com.torvenix.pellanix.basecommons.view.dialog.GameTimeTipsDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;

import event.ProgressEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * The download manager lists the downloads by state, one row per game with its name and the
 * action its state allows, and a progress event moves that game's row; tasks ticked in the list
 * are deleted with their files.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadManagerActivityTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        BaseApplication.attach(app);
        SyvimexDBManager.getInstance().init(app);
        SyvimexDBManager.getInstance().getDaoSession().getAppInfoDao().deleteAll();
        AppCache.init(app);
        for (String[] f : new String[][]{{"downloadManager", BMDownloadService.class.getName()}, {"appMap", AppCache.class.getName()}}) {
            Field field = Class.forName(f[1]).getDeclaredField(f[0]);
            field.setAccessible(true);
            field.set(null, null);
        }
        FileDownloadService service = Robolectric.setupService(FileDownloadService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, FileDownloadService.class), service.new FileDownloadBinder());
    }

    private static AppInfo game(long id, int state, int progress) {
        AppInfo info = new AppInfo();
        info.setAppid(id);
        info.setAppname("Game" + id);
        info.setApppackagename("com.example.game" + id);
        info.setState(state);
        info.setProgress(progress);
        AppCache.getOrCreate(info);
        return info;
    }

    @Test
    public void rowsShowEachDownloadAndFollowItsProgress() {
        AppInfo done = game(3002, 5, 100);
        AppInfo paused = game(3001, 4, 40);
        DownloadManagerActivity activity = Robolectric.buildActivity(DownloadManagerActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.download_manager_list);
        ListAdapter adapter = list.getAdapter();

        assertEquals(2, adapter.getCount());
        android.view.View first = adapter.getView(0, null, list);
        android.view.View second = adapter.getView(1, null, list);
        assertEquals("Game3001", ((TextView) first.findViewById(R.id.item_download_list_title)).getText().toString());
        assertEquals("继续", ((Button) first.findViewById(R.id.item_download_list_action)).getText().toString());
        assertEquals("安装", ((Button) second.findViewById(R.id.item_download_list_action)).getText().toString());

        paused.setState(2);
        paused.setProgress(60);
        EventBus.getDefault().post(new ProgressEvent(paused));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(60, ((ProgressBar) first.findViewById(R.id.item_download_list_progressbar)).getProgress());
        assertEquals("暂停", ((Button) first.findViewById(R.id.item_download_list_action)).getText().toString());
    }

    @Test
    public void updatesTabListsTheGamesWithAnUpdateAndCountsThem() {
        AppInfo update = game(4001, 7, 0);
        update.setModListId(1);
        update.setVersion("1.0->1.2");
        update.setGameSize(12L * 1024 * 1024);
        PackageInfo installed = new PackageInfo();
        installed.packageName = update.getApppackagename();
        installed.applicationInfo = new ApplicationInfo();
        installed.applicationInfo.packageName = installed.packageName;
        shadowOf(app.getPackageManager()).installPackage(installed);
        game(4002, 7, 0); // in no update list: not shown
        ActivityController<DownloadManagerActivity> controller = Robolectric.buildActivity(DownloadManagerActivity.class).setup();
        DownloadManagerActivity activity = controller.get();

        TextView updateTab = activity.findViewById(R.id.download_manager_tab_update);
        updateTab.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView recycler = activity.findViewById(R.id.recycler_view);
        recycler.measure(1080, 1920);
        recycler.layout(0, 0, 1080, 1920);
        assertEquals(1, recycler.getAdapter().getItemCount());
        android.view.View row = recycler.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Game4001", ((TextView) row.findViewById(R.id.item_download_list_title)).getText().toString());
        assertEquals("更新", ((TextView) row.findViewById(R.id.item_download_list_action)).getText().toString());
        assertEquals("1.0 -> 1.2 12.0MB", ((TextView) row.findViewById(R.id.item_download_list_note)).getText().toString());
        assertEquals("游戏更新(1)", updateTab.getText().toString());
        controller.pause().stop().destroy(); // the update list stops listening to the engine
    }

    @Test
    public void tickedTasksAreDeletedWithTheirFiles() throws Exception {
        AppInfo keep = game(3101, 4, 40);
        AppInfo gone = game(3102, 4, 30);
        File apk = new File(app.getFilesDir(), "Game3102.apk");
        Files.write(apk.toPath(), new byte[]{1, 2, 3});
        gone.setApksavedpath(apk.getPath());
        DownloadManagerActivity activity = Robolectric.buildActivity(DownloadManagerActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.download_manager_list);
        int row = list.getAdapter().getItem(0) == gone ? 0 : 1;

        list.performItemClick(null, row, row);
        activity.findViewById(R.id.delete_selected_view).performClick();
        BmCommonDialog dialog = (BmCommonDialog) ShadowDialog.getLatestDialog();
        dialog.getViewClickListener().onViewClick(dialog, BmCommonDialog.POSITION_CONFIRM);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, list.getAdapter().getCount());
        assertEquals(keep, list.getAdapter().getItem(0));
        assertNull(AppCache.getAppInfo(3102));
        assertFalse(apk.exists());
    }

    @Test
    public void theDownloadManagerJumpOpensTheScreen() {
        com.torvenix.pellanix.basecommons.utils.PageJumpUtil.INSTANCE.parseJumpIntent(app, "page.download.manager", new android.os.Bundle());
        assertEquals(DownloadManagerActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theGameTimeTipSaysWhatItAsksAndOffersItsButtons() {
        DownloadManagerActivity activity = Robolectric.buildActivity(DownloadManagerActivity.class).setup().get();
        activity.findViewById(R.id.permission_tips_layout).performClick();
        android.app.Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue(tip instanceof GameTimeTipsDialog);
        assertEquals("去开启", ((TextView) tip.findViewById(R.id.tv_setting)).getText().toString());
        assertEquals("不再提示", ((TextView) tip.findViewById(R.id.cb_nomore)).getText().toString());
        assertNotNull(((android.widget.ImageView) tip.findViewById(R.id.iv_close)).getDrawable());
    }
}
