package com.torvenix.pellanix.sandbox.ui.fragment

import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.view.MotionEvent
import com.torvenix.pellanix.basecommons.bean.ModUpdateVersion
import com.torvenix.pellanix.basecommons.utils.ApkDownLoadUtils
import com.torvenix.pellanix.sandbox.R
import com.torvenix.pellanix.sandbox.adapter.MODAppAdapter
import com.torvenix.pellanix.sandbox.adapter.MODRecommendAdapter
import com.torvenix.pellanix.sandbox.bean.GoogleDownloadBean
import com.torvenix.pellanix.sandbox.bean.StartedAppInfo
import com.torvenix.pellanix.sandbox.bean.event.CheckGameStyleEvent
import com.torvenix.pellanix.sandbox.databinding.SandboxHomeFragmentBinding
import com.torvenix.pellanix.sandbox.presenter.HomeView
import com.torvenix.pellanix.sandbox.utils.AcceleratorUtils
import com.torvenix.pellanix.sandbox.utils.LocalCanSpeedDo
import com.torvenix.pellanix.sandbox.utils.ModAloneUtils
import com.torvenix.pellanix.sandbox.vm.AppsViewModel
import com.torvenix.pellanix.sandbox.vm.SandboxHomeVM
import com.torvenix.downframework.data.entity.ApkUninstallReportEvent
import com.torvenix.downframework.data.entity.AppInfo
import com.torvenix.downframework.ui.fragments.BaseObserverLazyFragment
import com.solrotro.virtualbox_core.bean.PackageAppData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import u.e0.b.h.b
import u.t.b.h.n.m1
import u.t.b.h.n.p0
import u.t.c.m.k_2

/**
 * Home screen for sandboxed games. It keeps the installed entries in two shared lists and handles
 * install, uninstall and delete-mode events arriving over EventBus.
 */
class SandboxHomeFragment : BaseObserverLazyFragment<SandboxHomeFragmentBinding>(), HomeView {

    /**
     * The lists live in the companion, so every instance of this fragment shares them.
     * Self-installed entries and standalone-mod entries are kept apart.
     */
    companion object {
        @JvmField
        var mMagicBoxVM: AppsViewModel? = null
        val mModDataSelf = ArrayList<PackageAppData>()
        val mModDataRemote = ArrayList<PackageAppData>()
    }

    private var addAppListSize = 0
    private var appSize = 0
    var bmUpdate: ModUpdateVersion? = null
    var coverPathPackageName: ArrayList<String>? = null
    var flag = false
    var installPackageName: String? = null
    private var isAdapterDeleteStatus = false
    private var isDel = false
    var mFlag = false
    private var mSandboxHomeVM: SandboxHomeVM? = null
    var recommendAdapter: MODRecommendAdapter? = null
    private var mModListInfo = HashMap<String, AppInfo>()
    var startedApps = ArrayList<StartedAppInfo>()
    val mModDatas = ArrayList<PackageAppData>()
    val shahePath: String

    /**
     * 添加毕模域游戏
     */
    override fun addAppVirtualBox(appData: PackageAppData?, aloneMod: Boolean) {
        // This is counted before any filtering, so null results and skipped Google packages still
        // advance the batch.
        appSize++
        Log.w("lxy","添加游戏："+appSize+" ， "+addAppListSize)
        // Once as many callbacks as the batch size from eventAddApplist have arrived, p0.b() runs
        // and both counters reset. With no batch pending, addAppListSize is 0, so the first
        // callback triggers this straight away.
        if (appSize >= addAppListSize) {
            p0.b()
            appSize = 0
            addAppListSize = 0
        }
        // Google service packages are counted but never listed or saved.
        if (appData?.packageName == "com.google.android.gms" || appData?.packageName == "com.android.vending" || appData?.packageName == "com.google.android.gsf") {
            return
        }
        if (appData?.packageName != null) {
            saveInstallTime(appData.packageName)
        }
        activity?.let { m1.c.a(it, getClassName() + "添加应用", "《" + appData?.name + "》") }
        // A null result posts message -6001 and drops the pending entry recorded under
        // installPackageName.
        if (appData == null) {
            val message = Message()
            message.what = -6001
            EventBus.getDefault().post(message)
            this.installPackageName?.let { mModListInfo.remove(it) }
        } else {
            if (aloneMod) {
                // New entries go to index 0, so the newest appears first.
                mModDataRemote.add(0, appData)
            } else {
                // Whatever modInstallApkData returns for this package is removed before the
                // self-list entry is added.
                ModAloneUtils.getInstance().modInstallApkData(appData.packageName)?.let { removeItem(it) }
                mModDataSelf.add(0, appData)
            }
            refreshModAdapter()
        }

        if (appData?.packageName != null) {
            // Only packages first recorded by the -3000 handler refresh the speed list and notify
            // state.
            if (mModListInfo.get(appData.packageName) != null) {
                mSandboxHomeVM?.getModSpeedList(LocalCanSpeedDo.getInfoMap(), mModDataSelf, mModDataRemote)
                appStateNotify(appData.packageName)
            }
        }
        // The saved list holds self entries followed by remote entries.
        GlobalScope.launch(Dispatchers.IO) {
            val list = arrayListOf<PackageAppData>().apply {
                addAll(mModDataSelf)
                addAll(mModDataRemote)
            }
            saveBase64ToLocal(list)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun apkUnInstallEvent(event: ApkUninstallReportEvent) {
        var pkg = event.pkg
        if(!TextUtils.isEmpty(pkg)){
            // The adapter is refreshed only when removeApp reports a change.
            if(LocalCanSpeedDo.removeApp(pkg)){
                refreshModAdapter()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun checkGameStyleEvent(checkGameStyleEvent: CheckGameStyleEvent) {
        val packageName = AcceleratorUtils.getInstance().getPackageName(activity, checkGameStyleEvent.isIs64Apk)
        AcceleratorUtils.getInstance().checkGameStyle(
                checkGameStyleEvent.isAccelerator, packageName, checkGameStyleEvent.isIs64Apk)
    }

    /**
     * 删除毕模域游戏
     */
    override fun delAppVirtualBox(packageName: String, aloneMod: Boolean) {
        // Every entry with a matching name is removed, not just the first. Removing through the
        // iterator keeps the loop valid while the list shrinks.
        if (aloneMod) {
            val iter = mModDataRemote.iterator()
            while (iter.hasNext()) {
                val g1 = iter.next()
                if (g1.packageName == packageName)
                    iter.remove()
            }
        } else {
            val iterSelf = mModDataSelf.iterator()
            while (iterSelf.hasNext()) {
                val g1 = iterSelf.next()
                if (g1.packageName == packageName)
                    iterSelf.remove()
            }
        }
        refreshModAdapter()

        // Delete mode ends once no entry can be deleted.
        if (!hasCanDelete()) {
            isDel = false
            mModAdapter?.isDel = false
        }

        GlobalScope.launch(Dispatchers.IO) {
            val list = arrayListOf<PackageAppData>().apply {
                addAll(mModDataSelf)
                addAll(mModDataRemote)
            }
            removeLocalData(packageName, list)
        }
    }

    var modApkExist = 0
    /**
     * 添加游戏(安装APK)
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventAddApplist(lists: ArrayList<b>?) {

        if (lists != null && lists.size > 0) {
            // The batch size lets addAppVirtualBox tell when the last install callback has
            // arrived.
            addAppListSize = lists.size
            activity?.let {
                p0.a(it, getString(R.string.addapploading))
                p0.a.a()
            }
            val apkDownLoadPath = ApkDownLoadUtils.a_5.b()
            for (i in 0 until lists.size) {
                val b1 = lists[i]
                if (b1.k()) { //64原生安装
                    // For the k() branch, a path under /data/app installs from q(). Any other path
                    // installs from r().
                    if (b1.r().startsWith("/data/app")) {
                        mMagicBoxVM?.install(b1.q())
                    } else {
                        mMagicBoxVM?.install(b1.r())
                    }
                } else { //32位安装
                    ModAloneUtils.getInstance().addModApp(b1.q(), b1.r(), false, null)
                }
                apkDownLoadPath.add(b1.q())
            }
            ApkDownLoadUtils.a_5.a(apkDownLoadPath)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventAutoAddApp(message: Message) {
        when (message.what) {
            -7000 -> {
                isDel = false
                mModAdapter?.isDel = false
                mModAdapter?.notifyDataSetChanged()
            }
            -3000 -> {
                val info = message.obj as AppInfo
                // An arg1 of -3000 keeps the package name already on the AppInfo. Otherwise it is
                // re-read from the saved APK and stored back.
                if (message.arg1 != -3000) {
                    // Read the package name from the saved APK
                    val downloadInfo = u.t.c.e.a.a(info.appid)
                    if (downloadInfo != null) {
                        val apkPackageName = k_2.a(activity, downloadInfo.apksavedpath)
                        if (!TextUtils.isEmpty(apkPackageName)) {
                            info.apppackagename = apkPackageName
                            downloadInfo.apppackagename = apkPackageName
                        }
                        u.t.c.e.a.f(downloadInfo)
                    }
                }
                // A package already pending in mModListInfo is not queued again.
                if (!TextUtils.isEmpty(info.apppackagename) && !mModListInfo.containsKey(info.apppackagename)) {
                    installPackageName = info.apppackagename
                    mModListInfo[info.apppackagename ?: ""] = info
                    hasPackage(info)
                }
            }
            -1008 -> {
                val googleDownloadBeans = message.obj as ArrayList<GoogleDownloadBean>
                var hasModApp = false
                for (i in 0 until googleDownloadBeans.size) {
                    val bean = googleDownloadBeans[i]
                    Log.w("lxy_google", "64--" + (bean.apkType == 1))
                    // apkType 1 sets hasModApp even when the standalone app is not connected and
                    // nothing is added.
                    if (bean.apkType == 1) { // installed through the standalone mod app
                        if (ModAloneUtils.getInstance().isConnect()) {
                            ModAloneUtils.getInstance().addModApp(bean.packageName, bean.apkDoanloadPath, false, null)
                        }
                        hasModApp = true
                    } else {
                        bean.apkDoanloadPath?.let { mMagicBoxVM?.install(it) }
                    }
                }
                // installGms runs only when no bean has apkType 1.
                if (!hasModApp && ModAloneUtils.getInstance().isConnect()) {
                    ModAloneUtils.getInstance().installGms()
                }
            }
            -1007 -> {
                mModDatas.size
            }
            -1004 -> {
                val info = message.obj as? AppInfo
                if (info == null || activity == null) {
                    return
                }
                // With an empty mModDatas, the package is uninstalled without a match check.
                // Otherwise only a matching entry is uninstalled.
                if (mModDatas.size != 0) {
                    for (i in 0 until mModDatas.size) {
                        val appData = mModDatas[i]
                        // The comparison is case-sensitive, and only the first match is acted on.
                        if (info.apppackagename.equals(appData.packageName, false)) {
                            mMagicBoxVM?.unInstall(appData.packageName)
                            return
                        }
                    }
                } else {
                    activity?.let { m1.c.a(it, getClassName(), info.appname + "被删除") }
                    info.apppackagename?.let { mMagicBoxVM?.unInstall(it) }
                }
            }
            -1003 -> {
                val info = message.obj as? AppInfo
                if (info == null || TextUtils.isEmpty(info.apppackagename)) {
                    return
                }
                for (i in 0 until mModDatas.size) {
                    val appData = mModDatas[i]
                    if (info.apppackagename.equals(appData.packageName, false)) {
                        installUpdateApp(info, appData)
                        return
                    }
                }
            }
            -1002 -> {
                // Only arg1 == 1 deletes. Other values are ignored.
                if (message.arg1 == 1) {
                    val pkg = message.obj as String
                    if (!TextUtils.isEmpty(pkg)) {
                        pkgDelModApp(pkg)
                    }
                }
            }
        }
    }


    override fun getLayoutId(): Int {
        return R.layout.sandbox_home_fragment
    }

    /**
     * 应用列表
     */
    var mModAdapter: MODAppAdapter? = null


    fun handleTouchEvent(ev: MotionEvent?) {
        if (mModAdapter == null) return

        // On DOWN, note whether delete mode was on, so UP or CANCEL can decide whether to hide it.
        if(ev?.action == MotionEvent.ACTION_DOWN){
            if(mModAdapter!!.isDel){
                isAdapterDeleteStatus = true
            }
        }else if(ev?.action == MotionEvent.ACTION_UP || ev?.action == MotionEvent.ACTION_CANCEL){
            var isIntersection = false // 是否在某个item中
            // Each range is [left, top, right, bottom] with inclusive edges. For [10, 20, 60, 70],
            // a touch at (60, 70) counts as inside.
            for (range in getDeleteViewRangeList()){
                val x = ev.x
                val y = ev.y
                val left = range[0]
                val top = range[1]
                val right = range[2]
                val bottom = range[3]
                if (x >= left && x <= right && y >= top && y <= bottom) {
                    // 按下点在view的范围内
                    isIntersection = true
                    // A release over a delete view leaves delete mode and the flag unchanged.
                    return
                }
            }
            if(!isIntersection && isAdapterDeleteStatus){
                // 修改删除键状态
                isAdapterDeleteStatus = false
                hideDelete()
            }
        }
    }

}
