/*
 * Holds one shared ISandboxResultListener binder stub that a remote side calls with app launch
 * results, installed-app lists, add/delete outcomes, connection notices and heartbeats. Most
 * callbacks become EventBus posts or status records for the rest of the app. After connectSuccess
 * stores the reported version, a one-second main-thread timer compares the last keepAlive
 * timestamp with the clock and, while it is over two seconds old, calls
 * Mod64Utils.start64OnePixelActivity up to ten times per connection. The singleton, keepAliveTime
 * and connectCount are the shared state; clearComposite stops this timer set and
 * OnePixelService's.
 */
package com.torvenix.pellanix.sandbox.utils;

import android.annotation.SuppressLint;
import android.os.RemoteException;
import android.util.Log;

import com.syvimex.bean.PackageAppData;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torvenix.pellanix.basecommons.base.BaseApplication;
import com.torvenix.pellanix.sandbox.bean.event.Mod32To64;
import com.torvenix.pellanix.sandbox.vm.SandboxReportVM;
import com.fennonor.aidl.App64AddFail;
import com.fennonor.aidl.App64AddSuccess;
import com.fennonor.aidl.Del64AddSuccess;
import com.fennonor.aidl.ISandboxResultListener;
import com.fennonor.aidl.Mod64AppDatasEventBus;
import com.fennonor.aidl.OnePixelService;

import h.a0.a.d.i.i_2;
import h.t.b.h.m.n0;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class SandboxResultUtil {
    public static SandboxResultUtil sandboxResultUtil;

    public CompositeDisposable compositeDisposable2 = new CompositeDisposable();


    /**
     * Created on the first call; later calls return the same object.
     */
    public static SandboxResultUtil getInstance() {
        if (sandboxResultUtil == null)
            sandboxResultUtil = new SandboxResultUtil();
        return sandboxResultUtil;
    }

    /**
     * Null checks guard the static set owned by OnePixelService; clear disposes current
     * subscriptions but leaves both sets usable for new ones.
     */
    public void clearComposite() {
        if (compositeDisposable2 != null) compositeDisposable2.clear();
        if (OnePixelService.compositeDisposable1 != null)
            OnePixelService.compositeDisposable1.clear();
    }

    public ISandboxResultListener.Stub getSandboxResultListener() {
        return sandboxResultListener;
    }

    public void setSandboxResultListener(ISandboxResultListener.Stub sandboxResultListener) {
        this.sandboxResultListener = sandboxResultListener;
    }

    /**
     * Binder callbacks arrive on binder threads, not the main thread, which is why the timer below
     * observes on the main thread before acting.
     */
    public ISandboxResultListener.Stub sandboxResultListener = new ISandboxResultListener.Stub() {
        @Override
        public void startAppFialed(String pkg, String reason, String detail) throws RemoteException {
            // Launch outcomes are recorded with status fail or success and tag 64, then reported
            // with the second flag set to true.
            TaskUtils.recordStartStatus(BaseApplication.instance, pkg, reason, detail, "fail", "64");
            Log.w("Joy_Test", "gameName6 = " + reason);
            SandboxReportVM.Companion.reportModStartResult(false, true);
        }

        @Override
        public void startAppSuccess(String pkg, String reason, String detail) throws RemoteException {
            TaskUtils.recordStartStatus(BaseApplication.instance, pkg, reason, detail, "success", "64");
            Log.w("Joy_Test", "gameName5 = " + reason);
            SandboxReportVM.Companion.reportModStartResult(true, true);
        }

        @Override
        public void appListResult(String result) throws RemoteException {
            // Parses a JSON array into PackageAppData items; the copy is appended to the static
            // MODInstalledAppUtils.mLists, keeping earlier entries, so repeated calls add the same
            // apps again. A null result makes fromJson return null and the ArrayList copy throw.
            Gson gson = new Gson();
            Type type = new TypeToken<List<PackageAppData>>() {
            }.getType();
            List<PackageAppData> mDatasall = gson.fromJson(result, type);
            List<PackageAppData> mDatas = new ArrayList<>(mDatasall);
            MODInstalledAppUtils.mLists.addAll(mDatas);
            Mod64AppDatasEventBus mod64AppDatasEventBus = new Mod64AppDatasEventBus(mDatas);
            EventBus.getDefault().post(mod64AppDatasEventBus);
        }

        @Override
        public void addSuccess(String pkg, String pkg1) throws RemoteException {
            // Only the first package argument goes into the event; the second one is not used.
            EventBus.getDefault().post(new App64AddSuccess(pkg));
        }

        @Override
        public void addFialed(String pkg, String pkg1) throws RemoteException {
            EventBus.getDefault().post(new App64AddFail(pkg));
        }

        @Override
        public void delSuccess(String pkg) throws RemoteException {
            EventBus.getDefault().post(new Del64AddSuccess(pkg));
            // After the delete event, the icon path dataDir/shahe/icons/<pkg>.png is passed to
            // i_2.c, e.g. pkg com.x gives .../shahe/icons/com.x.png.
            String iconFile = BaseApplication.instance.getApplicationInfo().dataDir + File.separator + "shahe" + File.separator + "icons" + File.separator + pkg + ".png";
            i_2.c(iconFile);
        }

        @Override
        public void delFialed(String pkg) throws RemoteException {

        }

        @Override
        public void connectSuccess(int versionCode, String versionName) throws RemoteException {

            //拿到版本号，刷新记录
            n0.a.a(BMVIRTUAL_VERSIONCODE, versionCode);
            // Version code and name are saved under the two keys declared at the end of the class.
            n0.a.d(BMVIRTUAL_VERSIONNAME, versionName);

            // Clearing first keeps a single timer per connection, and resetting connectCount gives
            // each new connection a fresh budget of ten starts.
            if (compositeDisposable2 != null) compositeDisposable2.clear();
            connectCount = 0;
            checkSyvimexVirtual();
        }

        @Override
        public void keepAlive(long keepAliveTime) throws RemoteException {
            // Stored as sent; the timer compares it with System.currentTimeMillis, so the remote
            // side must send wall-clock milliseconds.
            SandboxResultUtil.this.keepAliveTime = keepAliveTime;
        }

        @Override
        public void mod64ToMod32Data(int type) throws RemoteException {
            // Only type 0 is acted on; other values are ignored.
            if (type == 0) {
                EventBus.getDefault().post(new Mod32To64());
            }
        }

    };


    /**
     * Zero until the first keepAlive, so the first ticks after connectSuccess see a gap far above
     * two seconds.
     */
    public long keepAliveTime;

    /**
     * Counts activity starts since the last connectSuccess and stops growing at 10.
     */
    public int connectCount;

    @SuppressLint("CheckResult")
    private void checkSyvimexVirtual() {

        // Ticks every second; e.g. with the last keepAlive 2500 ms ago and connectCount 3, the
        // tick raises it to 4 and starts the activity, and once it reaches 10 the ticks keep
        // running but do nothing.
        compositeDisposable2.add(Flowable.interval(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    long currentTimeMillis = System.currentTimeMillis();
                    if (currentTimeMillis - keepAliveTime > 2000) {
                        if (currentTimeMillis - keepAliveTime > 2000) {
                            if (connectCount < 10) {
                                connectCount++;
                                Mod64Utils.getInstance().start64OnePixelActivity(BaseApplication.instance);
                            }

                        }
                    }
                }));
    }

    /**
     * Preference keys under which connectSuccess stores the reported version code and name.
     */
    public static final String BMVIRTUAL_VERSIONCODE = "bmVirtual_versionCode";

    public static final String BMVIRTUAL_VERSIONNAME = "bmVirtual_versionName";

}
