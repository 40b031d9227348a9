package com.torvenix.pellanix.sandbox.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;
import android.widget.ImageView;

import com.syvimex.FinishInfo;
import com.syvimex.bean.PackageAppData;
import com.syvimex.interfaces.VUiKit;
import com.syvimex.utils.PackageAppDataStorage;
import com.sandbox.joke.d.core.SandBoxCore;
import com.sandbox.joke.d.ipc.SActivityManager;

import com.torvenix.pellanix.basecommons.utils.ToastUtils;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class BaseAdvActivity extends BaseSandBoxActivity {

    public static final String PKG_NAME_ARGUMENT = "MODEL_ARGUMENT";
    public static final String KEY_INTENT = "KEY_INTENT";
    public static final String KEY_USER = "KEY_USER";
    public static final String KEY_POSITION = "KEY_POSITION";
    public static final String KEY_SKIPTIME = "KEY_SKIPTIME";
    public ImageView adv_gif;
    public PackageAppData appModel;
    private Disposable mSkipTimer;

    public void init() {
        Intent intent = getIntent().getParcelableExtra(KEY_INTENT);

        // Without a KEY_INTENT extra nothing is launched and this activity stays open.
        if (intent == null) return;
        String pkg = getIntent().getStringExtra(PKG_NAME_ARGUMENT);
        // A missing KEY_USER gives -1, which is passed on unchanged to SActivityManager.
        int userId = getIntent().getIntExtra(KEY_USER, -1);
        appModel = PackageAppDataStorage.get().acquire(pkg, this);

        SandBoxCore.O().a(intent, mUiCallback);
        VUiKit.defer().when(() -> {

            // Open app
            long packageLaunchTime = System.currentTimeMillis();

            // The SandBoxCore.O().j call runs only when fastOpen is false; its exceptions are only
            // printed, and the launch goes on anyway.
            if (!appModel.fastOpen) {
                try {
                    SandBoxCore.O().j(appModel.packageName);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            long packageLaunchTimeAfter = (System.currentTimeMillis() - packageLaunchTime);
            // Keeps the launch step at 500 ms or more so the ad stays up that long; if the step
            // took 120 ms, the thread sleeps for the other 380 ms.
            if (packageLaunchTimeAfter < 500) {
                try {
                    Thread.sleep(500 - packageLaunchTimeAfter);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            intent.putExtra("bmPackageName", BaseAdvActivity.this.getPackageName());
            SActivityManager.j().b(intent, userId);
            BaseAdvActivity.this.finish();

        });
    }

    public final SandBoxCore.UiCallback mUiCallback = new SandBoxCore.UiCallback() {
        @Override
        public void onAppOpened(String packageName, int userId) {
            finish();
        }

        @Override
        public boolean isLaunched(String packageName, int userId) throws RemoteException {

            // Always reports the app as not launched.
            return false;
        }
    };

    public static void launch(Context context, String packageName, int userId, int pos, Class<?> whoClass, Bundle bdl, int time, int accelerator) {
        try {
            Intent intent = SandBoxCore.O().c(packageName, userId);
            if (intent != null) {
                intent.putExtra("KEY_ACCELERATOR", String.valueOf(accelerator));
                Intent adIntent = new Intent(context, whoClass);
                adIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                adIntent.putExtra(PKG_NAME_ARGUMENT, packageName);
                adIntent.putExtra(KEY_INTENT, intent);
                adIntent.putExtra(KEY_USER, userId);
                adIntent.putExtra(KEY_SKIPTIME, time);
                adIntent.putExtra(KEY_POSITION, pos);

                // Added last, so any key in bdl replaces the value set above.
                if (bdl != null) {
                    adIntent.putExtras(bdl);
                }
                context.startActivity(adIntent);
            } else {
                // Reached when no launch intent comes back for the package; nothing is started.
                ToastUtils.show("您的本地游戏已删除");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe
    public void finishEvent(FinishInfo finishInfo) {
        finish();
    }

    @SuppressLint("CheckResult")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Unregistered in onDestroy; any FinishInfo event posted meanwhile closes this screen.
        EventBus.getDefault().register(this);
        // KEY_SKIPTIME is in seconds; 0 or absent runs init at once, otherwise init runs on the
        // main thread after that delay.
        int time = getIntent().getIntExtra(KEY_SKIPTIME, 0);
        if (time == 0) {
            init();
        } else {
            mSkipTimer = Flowable.timer(time, TimeUnit.SECONDS).onBackpressureBuffer().observeOn(AndroidSchedulers.mainThread())
                    .subscribe(aLong -> {
                       init();
                    });
        }
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        if (mSkipTimer != null) {
            mSkipTimer.dispose();
        }
        super.onDestroy();
    }
}
