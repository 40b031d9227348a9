package app.download2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;

import com.torvenix.downframework.data.AppCache;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.pellanix.basecommons.base.BaseApplication;
import com.pellanix.greendaolib.db.SyvimexDBManager;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.download.DownloadDispatcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The play-time check that DownloadLauncher starts after a game opens: a game still running
 * when its play time is up is reported (code 4) with its cached entry.
 */
@RunWith(RobolectricTestRunner.class)
public class PointsPollTaskTest {

    @Test(timeout = 20000)
    public void gameRunningForItsWholePlayTimeIsReported() {
        Application app = RuntimeEnvironment.getApplication();
        BaseApplication.attach(app);
        SyvimexDBManager.getInstance().init(app);
        AppCache.init(app);
        AppInfo game = new AppInfo();
        game.setAppid(5001);
        game.setApppackagename("com.example.game5001");
        AppCache.getOrCreate(game);

        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo();
        process.processName = "com.example.game5001";
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
                .setProcesses(Collections.singletonList(process));

        List<Object[]> sent = new CopyOnWriteArrayList<>();
        DownloadDispatcher dispatcher = new DownloadDispatcher() {
            @Override
            public void sendMessage2(int what, Object obj) {
                sent.add(new Object[]{what, obj});
            }
        };
        PointsPollTask task = new PointsPollTask(app, "com.example.game5001", 5001, 0, dispatcher);
        task.runMinute = 5; // one check, five seconds
        task.run();

        assertEquals(1, sent.size());
        assertEquals(4, sent.get(0)[0]);
        assertEquals(5001L, ((AppInfo) sent.get(0)[1]).getAppid());
    }
}
