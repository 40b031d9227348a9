/*
 * Shows the splash screen while the virtual engine starts, then opens the home screen. startSplash
 * switches to full screen and runs a deferred task through VUiKit that does a one-time
 * FlurryCollector.collect, waits for the engine and pads the wait to a minimum time. The done
 * callback then launches HomeActivity and finishes this activity. TCAgent page tracking is tied to
 * onResume and onPause through getPageName. In the overlay-permission path, the dialog's button
 * requests the permission, and the result dismisses the dialog before being forwarded to
 * EasyPermissions.
 */
package com.fennonor.splash;

import android.Manifest;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.syvimex.interfaces.VUiKit;
import com.pellanix.basecommonlib.utils.LogUtil;
import com.torvenix.virtual.client.core.VirtualCore;
import com.fennonor.home.FlurryCollector;
import com.fennonor.home.HomeActivity;
import com.fennonor.home.VActivity;
import com.fennonor.widgets.dialog.OverlayPermissionDialog;
import com.tendcloud.tenddata.TCAgent;
import com.zhangkongapp.joke.pellanix.R;

import java.util.List;

import org.jdeferred.DoneCallback;

import jonathanfinerty.once.Once;

import pub.devrel.easypermissions.EasyPermissions;

public class SplashActivity extends VActivity
        implements EasyPermissions.PermissionCallbacks {

    /**
     * Request code passed to EasyPermissions for the overlay request and handed back in the
     * permission callbacks.
     */
    private static final int REQUEST_CODE_ALERT_WINDOW = 10;

    private static final int SETTINGS_REQUEST_CODE = 11;

    OverlayPermissionDialog alertDialog;

    /**
     * The single permission that the overlay path checks and requests.
     */
    String[] permissions = {Manifest.permission.SYSTEM_ALERT_WINDOW};

    @Override
    public void startSplash() {
        // the current app's start (BmApplication) does not set up Once, which this screen reads
        Once.initialise(getApplicationContext());
        if (!Once.beenDone(Once.THIS_APP_INSTALL, "First launch new Version")) {
        }

        Window window = getWindow();
        // Flag and mask are the same value, so only the fullscreen bit changes.
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        VUiKit.defer().when(new Runnable() {
            @Override
            public void run() {
                // Once keeps this mark across launches, so collect runs again only until a launch
                // where it completes; if collect throws, markDone is not reached and the next
                // launch retries.
                if (!Once.beenDone("collect_flurry")) {
                    FlurryCollector.collect();
                    Once.markDone("collect_flurry");
                }
                // The clock starts after the collect step, so collection time does not count
                // toward the minimum. If the engine is ready after 1200 ms, delta is 1800 and the
                // task sleeps 1800 ms; if it takes 4000 ms, delta is -1000 and there is no sleep.
                long time = System.currentTimeMillis();
                waitForVirtualEngine();
                // keep the splash visible for at least three seconds
                long delta = 3000 - (System.currentTimeMillis() - time);
                if (delta > 0) {
                    VUiKit.sleep(delta);
                }
            }
        }).done(new DoneCallback<Void>() {
            @Override
            public void onDone(Void result) {
                HomeActivity.launch(SplashActivity.this);
                // Finishing right after the launch takes the splash off the back stack, so Back
                // from the home screen does not return here.
                SplashActivity.this.finish();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }



    @Override
    protected void onResume() {
        super.onResume();
        // The page name with a fixed prefix is used as both event arguments.
        TCAgent.onResume(this, "进入" + getPageName(), "进入" + getPageName());
    }

    @Override
    protected void onPause() {
        super.onPause();
        TCAgent.onPause(this);
    }

    @Override
    public String getPageName() {
        return "启动页";
    }

    private void waitForVirtualEngine() {
        // The wait is skipped when the engine already reports itself launched.
        if (!VirtualCore.get().isEngineLaunched()) {
            VirtualCore.get().waitForEngine();
        }
    }

    private void checkOverlayPermission() {
        if (EasyPermissions.hasPermissions(this, permissions)) {
            LogUtil.info("checkPermission: 拥有悬浮窗权限");
        } else {
            // Kept in a field so onRequestPermissionsResult can dismiss it once the system
            // answers.
            alertDialog = OverlayPermissionDialog.create(this, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EasyPermissions.requestPermissions(SplashActivity.this,
                            getString(com.torvenix.virtual.R.string.request_alert_permission), REQUEST_CODE_ALERT_WINDOW, permissions);
                }
            });
            alertDialog.show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        alertDialog.dismiss();
        // EasyPermissions matches the result and calls onPermissionsGranted or onPermissionsDenied
        // on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        LogUtil.info("onPermissionsGranted  允许权限");
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        LogUtil.info("onPermissionsDenied  拒绝权限");
    }
}
