/*
 * Installs an APK file into a sandbox and then starts it. onCreate binds the views and passes the
 * launching intent to handleIntent. handleIntent reads the archive's package name, icon and label,
 * decides from its native library folders whether the 64-bit or 32-bit route is used, shows the
 * app and hands off to a background thread. That thread either installs through AppInstaller and
 * launches directly, or delegates to the AppManager installer, and the activity finishes once a
 * result is reported.
 */
package com.solrotro;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import bridge.AppManager;

import com.solrotro.virtualbox_fun_impl.R;

import virtualapp.AppLauncher;
import virtualapp.AppInstaller;

import java.io.File;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class InstallApkActivity extends Activity {
    public ImageView iconView;
    public TextView nameView;
    public TextView hintView;
    public ImageView backView;

    /**
     * Set on the UI thread in handleIntent before the install thread starts, then read by that
     * thread to choose the install route.
     */
    public boolean is64Bit;

    /**
     * Parsed archive data; the background thread also reads it for the archive path and package
     * name.
     */
    public ApkInfo apkInfo;

    /**
     * Adds an ABI name for every entry under a recognised lib folder, so a name repeats once per
     * library file, and other ABIs such as x86 are ignored. If the archive cannot be opened or
     * read, the error is printed and whatever was collected so far is returned, possibly an empty
     * list.
     */
    public final List<String> listAbis(String filePath) {
        List<String> abis = new ArrayList<>();
        ZipFile zipFile = null;
        try {
            zipFile = new ZipFile(filePath);
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry zipEntry = entries.nextElement();
                String entryName = zipEntry.getName();
                if (entryName.startsWith("lib/arm64-v8a")) {
                    abis.add("arm64-v8a");
                } else if (entryName.startsWith("lib/armeabi-v7a")) {
                    abis.add("armeabi-v7a");
                } else if (entryName.startsWith("lib/armeabi")) {
                    abis.add("armeabi");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // A failure while closing is ignored so it cannot replace the list being returned.
            try {
                if (zipFile != null) {
                    zipFile.close();
                }
            } catch (Exception e) {
            }
        }
        return abis;
    }


    public final void handleIntent(Intent intent) {
        // A missing or empty path extra ends the activity with a toast, and so does a path that
        // does not parse as a package archive.
        String apkPath = intent.getStringExtra("installer_path");
        if (!TextUtils.isEmpty(apkPath)) {
            apkInfo = parseApk(apkPath);
            if (null == apkInfo) {
                Toast.makeText(InstallApkActivity.this, "安装包解析错误", Toast.LENGTH_LONG).show();
                finish();
                return;
            }
            // apkInfo and is64Bit must both be set here, before startInstall spawns the thread
            // that reads them.
            is64Bit = is64BitApk(apkPath);

            iconView.setImageDrawable(apkInfo.icon);
            nameView.setText(apkInfo.label);
            startInstall(apkPath);
        } else {
            Toast.makeText(InstallApkActivity.this, "安装包路径错误", Toast.LENGTH_LONG).show();
            finish();
        }
    }

    public final void startInstall(String apkPath) {
        if (is64Bit) {
            hintView.setText("正在将游戏安装到64位沙箱中...");
        } else {
            hintView.setText("正在将游戏安装到32位沙箱中...");
        }
        // Installing runs off the UI thread, and the worker posts its success or failure text back
        // through runOnUiThread.
        new Thread(this::installInBackground).start();
    }

    public final boolean is64BitApk(String apkPath) {
        List<String> abis = listAbis(apkPath);
        // An archive with no recognised native libraries, including one that could not be read, is
        // treated as 64-bit. Only archives with armeabi or armeabi-v7a libraries and no arm64-v8a
        // take the 32-bit route. Example: entries lib/armeabi-v7a/a.so and lib/armeabi/b.so give
        // false.
        if (abis.isEmpty()) {
            Log.w("InstallApk", "--is64Apk");
            return true;
        }
        if (abis.contains("arm64-v8a")) {
            Log.w("InstallApk", "is64APk");
            return true;
        }
        Log.w("InstallApk", "is32Apk");
        return false;
    }

    public final void onInstallSuccess() {
        if (hintView != null) {
            hintView.setText("安装成功,正在启动中...");
        }
        Toast.makeText(InstallApkActivity.this, "安装成功,在启动中...", Toast.LENGTH_SHORT).show();
    }

    public final void onInstallFailure() {
        if (hintView != null) {
            hintView.setText("安装失败,正在退出当前页面...");
        }
        Toast.makeText(InstallApkActivity.this, "安装失败,正在退出当前页面...", Toast.LENGTH_SHORT).show();
    }

    public final void onLaunchResult(int res,String pkg) {
        // A result of 1 counts as success and starts the installed app; any other value only shows
        // a toast. Both branches close the activity.
        if (res == 1) {
            Toast.makeText(InstallApkActivity.this, "安装成功,在启动中", Toast.LENGTH_SHORT).show();
            AppLauncher.launchInstalledApp();
            finish();
        } else {
            Toast.makeText(InstallApkActivity.this, "安装成功,正在退出当前页面...", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    public final void installInBackground() {
        if (is64Bit) {
            // On the 64-bit route the install call blocks this thread, and any result of zero or
            // more is treated as success.
            int res = AppInstaller.install(apkInfo.path);
            if (res >= 0) {
                runOnUiThread(this::onInstallSuccess);
            } else {
                runOnUiThread(this::onInstallFailure);
            }
            try {
                // The one-second pause leaves the success or failure text on screen before the app
                // is launched and the activity closes; an interrupted sleep is ignored.
                Thread.sleep(1000);
            } catch (Exception e) {
            }
            if (res >= 0) {
                AppLauncher.launch(apkInfo.packageName);
            }
            finish();
        } else {
            // On the 32-bit route the installer supplied by AppManager does the work and reports
            // through onLaunchResult, which closes the activity. Without an installer the failure
            // is shown and the activity closes at once.
            if (AppManager.getInstance().getInstaller() != null) {
                AppManager.getInstance().getInstaller().install(apkInfo.path,this::onLaunchResult);
            } else {
                runOnUiThread(this::onInstallFailure);
                finish();
            }
        }
    }

    public final void onBackClick(View view) {
        finish();
    }

    public class ApkInfo {
        public String packageName;
        public Drawable icon;
        public CharSequence label;
        public String path;
    }

    /**
     * Returns null when the file is not a readable package archive. If reading the icon or label
     * throws, the partly filled ApkInfo is still returned.
     */
    public final ApkInfo parseApk(@NonNull String path) {
        File f = new File(path);
        final PackageManager pm = getPackageManager();
        ApkInfo apkInfo = null;
        try {
            PackageInfo pi = pm.getPackageArchiveInfo(f.getAbsolutePath(), 0);
            if (pi == null) {
                return null;
            }
            apkInfo = new ApkInfo();
            ApplicationInfo appInfo = pi.applicationInfo;
            // Pointing sourceDir and publicSourceDir at the archive lets PackageManager load the
            // icon and label from a package that is not installed.
            appInfo.sourceDir = f.getAbsolutePath();
            appInfo.publicSourceDir = f.getAbsolutePath();
            apkInfo.packageName = pi.packageName;
            apkInfo.icon = appInfo.loadIcon(pm);
            apkInfo.label = appInfo.loadLabel(pm);
            apkInfo.path = path;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return apkInfo;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are bound before handleIntent because it writes the icon and name straight away.
        setContentView(R.layout.activity_layout);
        iconView = findViewById(R.id.iv_app_icon);
        nameView = findViewById(R.id.tv_app_name);
        hintView = findViewById(R.id.tv_app_hint);
        backView = findViewById(R.id.back);

        Intent intent = getIntent();
        handleIntent(intent);

        backView.setOnClickListener(this::onBackClick);
    }


}
