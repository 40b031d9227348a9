package com.torvenix.pellanix.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.LocalSocket;
import android.net.LocalSocketAddress;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.torvenix.pellanix.components.service.ForegroundService;
import com.torvenix.pellanix.components.views.baseview.FloatWindowMain;
import com.torvenix.pellanix.download.BmConstants;
import com.zhangkongapp.joke.pellanix.R;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.UnixDomainSocketAddress;
import java.nio.channels.Channels;
import java.nio.channels.SocketChannel;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import memoryengine.MemoryEngine;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/**
 * The modifier's floating window, shown by its service over a running game: a value search through
 * the window's own client and the engine's socket narrows to one address, and an edit writes the
 * new value into the game's memory.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ModifierWindowTest.ShadowLocalSocket.class)
public class ModifierWindowTest {

    /**
     * Robolectric runs no native socket code: the platform's local socket goes over this JVM's Unix sockets, to the
     * file that the socket path links to (a socket's own path is limited to about 100 bytes).
     */
    @Implements(LocalSocket.class)
    public static class ShadowLocalSocket {
        private SocketChannel channel;

        @Implementation
        protected void connect(LocalSocketAddress endpoint) throws IOException {
            channel = SocketChannel.open(UnixDomainSocketAddress.of(Paths.get(endpoint.getName()).toRealPath()));
        }

        @Implementation
        protected InputStream getInputStream() {
            return Channels.newInputStream(channel);
        }

        @Implementation
        protected OutputStream getOutputStream() {
            return Channels.newOutputStream(channel);
        }

        @Implementation
        protected void close() throws IOException {
            if (channel != null) {
                channel.close();
            }
        }
    }

    private static final int GAME_PID = 4321;
    private MemoryEngine engine;

    @After
    public void tearDown() throws IOException {
        if (engine != null) {
            engine.stop();
        }
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    private static void runningGame(Context context) {
        ApplicationInfo app = new ApplicationInfo();
        app.packageName = "com.example.game";
        app.nonLocalizedLabel = "Game";
        PackageInfo info = new PackageInfo();
        info.packageName = app.packageName;
        info.applicationInfo = app;
        shadowOf(context.getPackageManager()).installPackage(info);
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(app.packageName, app.packageName + ".GameActivity");
        shadowOf(am).setTasks(Collections.singletonList(task));
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo();
        process.processName = app.packageName;
        process.pid = GAME_PID;
        process.pkgList = new String[]{app.packageName};
        shadowOf(am).setProcesses(Collections.singletonList(process));
    }

    private static void search(FloatWindowMain window, String value, String found) throws InterruptedException {
        Thread.sleep(600); // the window takes no second tap within half a second
        ((EditText) window.findViewById(R.id.main_edit)).setText(value);
        window.findViewById(R.id.main_search_button).performClick();
        TextView tips = window.findViewById(R.id.view_tips);
        waitFor(() -> found.equals(tips.getText().toString()));
    }

    @Test
    public void searchAndChangeValue() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        runningGame(context);
        int[] gameMemory = {500, 7, 500, 12, 500, 3};
        engine = MemoryEngine.start(BmConstants.Hacker.FILE_LINK);
        engine.attach(GAME_PID, gameMemory);

        Robolectric.buildService(ForegroundService.class, new Intent(ForegroundService.ACTION_FOREGROUND))
                .create().startCommand(0, 1);
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        FloatWindowMain window = null;
        for (View view : ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews()) {
            if (view instanceof FloatWindowMain) {
                window = (FloatWindowMain) view;
            }
        }
        TextView title = window.findViewById(R.id.cur_title);
        assertEquals(context.getString(R.string.app_name) + ":Game[" + GAME_PID + "]", title.getText().toString());

        search(window, "500", "已搜到3条数据。");
        gameMemory[2] = 520;
        search(window, "520", "已搜到1条数据。");

        ListView list = window.findViewById(R.id.listview);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals(" 10000008:520", ((TextView) row.findViewById(R.id.content)).getText().toString());
        Thread.sleep(600); // the window takes no second tap within half a second
        list.performItemClick(row, 0, list.getAdapter().getItemId(0));
        AlertDialog edit = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) edit.findViewById(R.id.alertupdate_value)).setText("999");
        edit.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> gameMemory[2] == 999);
        assertEquals(500, gameMemory[0]);
    }
}
