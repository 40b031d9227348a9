package com.torvenix.pellanix.sandbox.ui.fragment

import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.torvenix.pellanix.basecommons.bean.ModUpdateVersion
import com.torvenix.pellanix.sandbox.R
import com.torvenix.pellanix.sandbox.adapter.MODAppAdapter
import com.torvenix.pellanix.sandbox.adapter.MODRecommendAdapter
import com.torvenix.pellanix.sandbox.bean.BmSavePackageAppData
import com.torvenix.pellanix.sandbox.bean.GoogleDownloadBean
import com.torvenix.pellanix.sandbox.bean.ModInstallEntity
import com.torvenix.pellanix.sandbox.bean.StartedAppInfo
import com.torvenix.pellanix.sandbox.broadcast.StartStatusBroadCast
import com.torvenix.pellanix.sandbox.databinding.SandboxHomeFragmentBinding
import com.torvenix.pellanix.sandbox.dialog.CustomModUnInstallDialog
import com.torvenix.pellanix.sandbox.dialog.DescriptionCommonDialog
import com.torvenix.pellanix.sandbox.presenter.HomeView
import com.torvenix.pellanix.sandbox.ui.activity.SandboxAppStartActivity
import com.torvenix.pellanix.sandbox.ui.activity.SandboxListAppsActivity
import com.torvenix.pellanix.sandbox.utils.MODInstalledAppUtils
import com.torvenix.pellanix.sandbox.utils.Mod64Utils
import com.torvenix.pellanix.sandbox.utils.ModAloneUtils
import com.torvenix.pellanix.sandbox.utils.OldSandboxUtils
import com.torvenix.pellanix.sandbox.vm.AppsViewModel
import com.torvenix.pellanix.sandbox.vm.SandboxHomeVM
import com.torvenix.downframework.data.entity.AppInfo
import com.torvenix.downframework.data.entity.ModApkUninstallReportEvent
import com.torvenix.downframework.data.entity.UnInstallAppEvent
import com.torvenix.downframework.ui.fragments.BaseObserverLazyFragment
import com.solrotro.virtualbox_core.bean.PackageAppData

import java.io.File
import java.io.IOException

import org.greenrobot.eventbus.EventBus
import u.t.b.h.n.a0_2
import u.t.b.h.n.m1
import u.t.b.j.c.d_2
import u.t.b.k.n.f_2
import u.t.b.k.s.k0_2
import u.t.c.m.m_2

class SandboxHomeFragment : BaseObserverLazyFragment<SandboxHomeFragmentBinding>(),
    HomeView {
    companion object {
        @JvmField
        var mMagicBoxVM: AppsViewModel? = null
        val mModDataSelf: ArrayList<PackageAppData> = ArrayList()
        val mModDataRemote: ArrayList<PackageAppData> = ArrayList()
    }

    val shahePath = "shahe/data/app"
    var advTitleMod: String = ""
    var mCategryTitle: String = ""

    var appInfoHashMap: HashMap<String, AppInfo> = HashMap()
    var mModListInfo: HashMap<String, AppInfo> = HashMap()

    var startedApps: ArrayList<StartedAppInfo> = arrayListOf()
    val mModDatas: ArrayList<PackageAppData> = ArrayList()

    var addAppListSize: Int = 0
    var appSize: Int = 0
    var bmUpdate: ModUpdateVersion? = null
    var isFirst: Boolean = false
    var isAppFirstInstall = true
    var coverPathPackageName: ArrayList<String>? = null
    var flag: Boolean = false
    var googleDnloads: ArrayList<GoogleDownloadBean>? = null
    var installPackageName: String? = null
    var is32MODApk: Boolean = false
    var isAdapterDeleteStatus: Boolean = false
    var isDel: Boolean = false
    var isMagic32: Boolean = false
    var localCanSpeedList: ArrayList<PackageAppData>? = null
    var mFlag: Boolean = false
    var mModAdapter: MODAppAdapter? = null
    var mSandboxHomeVM: SandboxHomeVM? = null
    var magic32GameInstall: Boolean = false
    var modApkExist: Int = 0
    var modInstallEntity: ModInstallEntity? = null
    var recommendAdapter: MODRecommendAdapter? = null
    var startBroadCast: StartStatusBroadCast? = null

    /**
     * Two placeholder entries are appended, the mod entry (type 2) first and the local entry (type
     * 1) last. Real apps carry type 0, which is what hasCanDelete and getBase64List filter on.
     */
    private fun addButtonToEnd() {
        val addPackageAppData = PackageAppData("")
        addPackageAppData.name = getString(R.string.add_local_app)
        addPackageAppData.icon =
            resources.getDrawable(R.drawable.icon_local_add_game)
        addPackageAppData.type = 1
        val addRemotePackageAppData = PackageAppData("")
        addRemotePackageAppData.name = getString(R.string.add_mod_app)
        addRemotePackageAppData.icon =
            resources.getDrawable(R.drawable.icon_mod_add_game)
        addRemotePackageAppData.type = 2

        mModDatas.add(addRemotePackageAppData)
        mModDatas.add(addPackageAppData)
    }

    //通知app状态
    private fun appStateNotify(packageName: String) {
        // Message with what = -6000 carries the package name to EventBus subscribers. It is posted
        // before the local record is touched.
        val message = Message()
        message.what = -6000
        message.obj = packageName
        EventBus.getDefault().post(message)

        // A missing saved path becomes an empty File, for which exists() is false, so nothing is
        // deleted.
        val appInfo = mModListInfo[packageName]
        val path = appInfo?.apksavedpath ?: ""
        val appFile = File(path)
        if (appFile.exists()){
            appFile.delete()
        }
        // The record is copied into appInfoHashMap before it is removed from mModListInfo at the
        // end. This lets gotoModDetailPage still pass the full AppInfo for this package.
        if (appInfo != null) {
            appInfoHashMap[packageName] = appInfo
        }
        appInfo?.appstatus = 2
        appInfo?.state = 5
        // iconUrl receives the current time in milliseconds as a string, e.g. "1700000000000".
        appInfo?.iconUrl = System.currentTimeMillis().toString()+""
        appInfo?.modListId = 0L
        appInfo?.timeseconds = 6
        u.t.c.e.a.c(appInfo)
        u.t.c.e.a.f(appInfo)
        EventBus.getDefault().postSticky(f_2(appInfo))
        mModListInfo.remove(packageName)
    }



    private fun copyGame(){
        //是否第一次打开
        if(isAppFirstInstall){
            activity?.let {
                modApkExist = Mod64Utils.getInstance().checkNewMod(it)
                if(Mod64Utils.getInstance().getMod64Info(it) != null){
                    if(modApkExist == u.t.b.j.a.t || modApkExist == u.t.b.j.a.u_3 ) {
                        magic32GameInstall = true
                        val dialog = DescriptionCommonDialog.createNewDialog(it, Mod64Utils.getInstance()
                            .getMod64Info(it),true, 1002, onConfirmClick = {
                        })
                        dialog.show()
                    }
                }
            }
        }else{
            activity?.let {
                modApkExist = Mod64Utils.getInstance().checkNewMod(it)
                if(Mod64Utils.getInstance().getMod64Info(it) != null){
                    // Later launches also accept status s. Every branch here ends in oldShahe32Bm:
                    // after confirmation when the dialog shows, and directly otherwise.
                    if(modApkExist == u.t.b.j.a.t || modApkExist == u.t.b.j.a.u_3 || modApkExist == u.t.b.j.a.s) {
                        val dialog = DescriptionCommonDialog.createNewDialog(it, Mod64Utils.getInstance()
                            .getMod64Info(it),true, 1002, onConfirmClick = {
                            oldShahe32Bm()
                        })
                        dialog.show()
                    }else{
                        oldShahe32Bm()
                    }
                }else{
                    oldShahe32Bm()
                }
            }
        }

    }


    private fun copyPluginManager() {
        activity?.let {
            val inAppDebug = it.assets.open("app-debug.apk")
            // File(parent, child) treats the absolute-looking child as relative. The result is
            // <external files>/shahe/storage/emulated/0/Android/data/<package>/files.
            val saheDir = File(it.getExternalFilesDir("shahe"), "storage/emulated/0/Android/data/"+it.packageName +"/files")
            if (!saheDir.exists()) {
                saheDir.mkdirs()
            }
            val fileAppDebug = File(saheDir, "app-debug.apk")
            if (!fileAppDebug.exists()) {
                try {
                    fileAppDebug.createNewFile()
                } catch (e: java.lang.Exception) {
                }
            }
            if (fileAppDebug.exists()) {
                // A refresh is triggered only by a size difference. The asset's available() count
                // is compared with the file length, so equal-sized but different content is not
                // recopied.
                if (inAppDebug.available() != fileAppDebug.length().toInt()) {
                    OldSandboxUtils.copyFile(
                        inAppDebug,
                        fileAppDebug
                    )
                    // 现位置
                    val appDir = it.getExternalFilesDir("")
                    val newFileAppDebug = File(appDir, "app-debug.apk")
                    OldSandboxUtils.copyFile(
                        fileAppDebug.absolutePath,
                        newFileAppDebug.absolutePath
                    )
                } else {
                    // 现位置
                    val appDir = it.getExternalFilesDir("")
                    val newFileAppDebug = File(appDir, "app-debug.apk")
                    if (!newFileAppDebug.exists()) {
                        OldSandboxUtils.copyFile(
                            fileAppDebug.absolutePath,
                            newFileAppDebug.absolutePath
                        )
                    }
                }
            } else {
                // Reached only when createNewFile failed, which was silently ignored above.
                OldSandboxUtils.copyFile(
                    inAppDebug,
                    fileAppDebug
                )

                // 现位置
                var appDir = it.getExternalFilesDir("")
                val newFileAppDebug = File(appDir, "app-debug.apk")
                OldSandboxUtils.copyFile(
                    fileAppDebug.absolutePath,
                    newFileAppDebug.absolutePath
                )
            }
        }

    }



    /**
     * assets.open throws IOException if the asset is absent, and it propagates to the caller.
     */
    @Throws(IOException::class)
    private fun copyPluginManagerHooks() {
        activity?.let {
            val inAppDebug =  it.assets.open("hook.js")
            val saheDir = File(it.getExternalFilesDir("shahe"), "storage/emulated/0/Android/data/"+it.packageName +"/files")
            if (!saheDir.exists()) {
                saheDir.mkdirs()
            }
            val fileAppDebug = File(saheDir, "hook.js")
            if (!fileAppDebug.exists()) {
                try {
                    fileAppDebug.createNewFile()
                } catch (e: java.lang.Exception) {
                }
            }
            if (fileAppDebug.exists()) {
                // Same size check as copyPluginManager, but there is no second copy under the
                // external files root.
                if (inAppDebug.available() != fileAppDebug.length().toInt()) {
                    OldSandboxUtils.copyFile(
                        inAppDebug,
                        fileAppDebug
                    )
                }
            } else {
                OldSandboxUtils.copyFile(
                    inAppDebug,
                    fileAppDebug
                )
            }

        }

    }



    private fun delAppCachedata(pkg: String) {
        // The loop works on a snapshot of the map's values. Entries that d_2.a.a accepts are
        // skipped.
        val list: ArrayList<AppInfo>? = u.t.c.e.a.a()?.values?.let { ArrayList(it) }
        var i = 0
        val size = list?.size ?: 0
        while (i < size) {
            val info = list?.get(i) ?: AppInfo()
            if (d_2.a.a(info)) {
                i++
                continue
            }
            if (!TextUtils.isEmpty(info.apppackagename)) {
                // 通过应用在下载列表中移除
                if (!TextUtils.isEmpty(pkg)) {
                    // Matching uses contains, so a pkg that is a substring of another package name
                    // also matches that entry.
                    if (info.apppackagename.contains(pkg)) {
                        u.t.c.e.a.b(info)
                        info.state = -1
                        EventBus.getDefault().postSticky(f_2(info))
                        EventBus.getDefault().post(UnInstallAppEvent(info))
                    }
                }
            }
            i++
        }

        val file = File(u.t.c.e.a.g)
        // With an empty pkg or a missing file, nothing is reported, and the loop above matched
        // nothing.
        if (!file.exists() || TextUtils.isEmpty(pkg)) return
        val apk = u.t.b.j.e.d_2.b.a(file).h(pkg)
        if (!TextUtils.isEmpty(apk)) {
            Log.i("lxy", "mod卸载:$apk")
            //上报给后端
            EventBus.getDefault().post(ModApkUninstallReportEvent(apk ?: "0", pkg))
        }
    }

    private fun dialogHintShow(position: Int) {
        context?.let {
            CustomModUnInstallDialog(position, it, { flag, pos ->
                when (flag) {
                    // Flag j opens the item as a normal click. Flag k switches the page into
                    // delete mode: it hides modLayout, shows uninstallLayout and redraws the
                    // adapter.
                    u.t.b.j.a.j -> {
                        onItemClick(pos, false)
                    }

                    u.t.b.j.a.k -> {
                        baseBinding?.modLayout?.visibility = View.GONE
                        baseBinding?.uninstallLayout?.visibility = View.VISIBLE
                        isDel = true
                        mModAdapter?.setDel(isDel)
                        mModAdapter?.notifyDataSetChanged()
                    }

                    else -> {}
                }

            }) {
            }.show()
        }

    }


    private fun gameClickDownApp(appInfo: AppInfo?) {
        if (appInfo == null){
            return
        }
        appInfo.let {
            // With no stored record for this appid, a download starts with the passed object, a
            // toast shows, and the method returns.
            val appInfo = u.t.c.e.a.a(appInfo.appid) ?: run{
                m_2.a(context, appInfo, null, null)
                context?.let { context ->
                    a0_2.a.a(context, R.string.mod64downing)
                }
                return
            }
            // State 2 is left untouched.
            if (appInfo.state != 2) {
                // appstatus 2 is reset to appstatus 0 and state -1 before m_2.a is called.
                if (appInfo.appstatus == 2) {
                    appInfo.appstatus = 0
                    appInfo.state = -1
                }
                // With state 5 nothing happens unless checkAppInstalled returns true.
                if (appInfo.state == 5) {
                    if (!ModAloneUtils.getInstance()
                            .checkAppInstalled(context)
                    ) {
                        return
                    }
                }
                m_2.a(context, appInfo, null, null)
                // The toast is skipped for state 5.
                if (appInfo.state != 5) {
                    context?.let { it1 ->
                        a0_2.a.a(
                            it1,
                            R.string.mod64downing
                        )
                    }
                }
            }
        }

    }

    private fun getBase64AppInfoMap(modInstallEntity: ModInstallEntity?): HashMap<String, AppInfo>{
        val appInfoMap = HashMap<String, AppInfo>()
        return appInfoMap
    }

    private fun getBase64List(
        mModDatas: ArrayList<PackageAppData>?,
        appInfoMap: HashMap<String, AppInfo>?
    ): ModInstallEntity {
        val modInstallEntity = ModInstallEntity()
        val modInstallList: ArrayList<BmSavePackageAppData> = ArrayList()
        mModDatas?.let {
            var it = it.iterator()
            while (it.hasNext()) {
                val data = it.next()
                // This mutates the caller's list. Non-zero types, such as the placeholders from
                // addButtonToEnd, are removed through the iterator, and only type 0 entries are
                // copied.
                if (data.type != 0) {
                    it.remove()
                } else {
                    val install = BmSavePackageAppData()
                    install.name = data.name
                    install.packageName = data.packageName
                    install.apkPath = data.apkPath
                    install.type = data.type
                    install.canAccelerate = data.canAccelerate
                    install.isRemotApk = data.isRemotApk
                    install.accelerateSize = data.accelerateSize
                    install.appId = data.appId
                    install.isOpenState = data.isOpenState
                    modInstallList.add(install)
                }
            }
        }
        modInstallEntity.allModInstallApp = modInstallList
        return modInstallEntity
    }

    private fun getDeleteViewRangeList() : List<IntArray> {
        val viewRangeList = mutableListOf<IntArray>()
        // Entries are [minX, minY, maxX, maxY] in screen pixels. An icon at (100, 200) measuring
        // 80x80 gives [100, 200, 180, 280]. Items without a bound icon_layout, or with it not
        // VISIBLE, are left out, so list indices need not match adapter positions.
        mModAdapter?.data?.forEachIndexed { index , _ ->
            val itemView = mModAdapter?.getViewByPosition(index,R.id.icon_layout)
            itemView?.let {
                if (itemView.visibility == View.VISIBLE){
                    val position = IntArray(2)
                    it.getLocationOnScreen(position)
                    val minX = position[0]
                    val maxX = position[0] + it.width
                    val minY = position[1]
                    val maxY = position[1] + it.height
                    viewRangeList.add(intArrayOf(minX,minY,maxX,maxY))
                }
            }
        }
        return viewRangeList
    }


    private fun getLayoutParams(): ConstraintLayout.LayoutParams {
        val layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            k0_2.c(activity)
        )
        return layoutParams
    }

    private fun gotoAddLocalAppPage(allAdd: Boolean) {
        context?.let {
            m1.c.a(it, "沙箱-导入本地页")
        }
        val intent = Intent(activity, SandboxListAppsActivity::class.java)
        val bundle = Bundle()
        // "allAdd" is put only when true. The result returns to onActivityResult with request code
        // 5.
        if (allAdd) {
            bundle.putBoolean("allAdd", true)
        }
        intent.putExtras(bundle)
        startActivityForResult(intent, 5)
    }

    private fun gotoModDetailPage(
        is64apk: Boolean,
        packageName: String,
        appName: String,
        icon: Drawable?,
        state: Boolean
    ) {
        // The icon is kept in a static map keyed by package name, so it outlives this fragment.
        icon?.let {
            MODInstalledAppUtils.SANDBOXAPPICON[packageName] = it
        }
        val intent = Intent(activity, SandboxAppStartActivity::class.java)
        activity?.let {
            m1.c.a(it, "$className 跳转MOD启动页",appName)
        }
        // The full AppInfo goes out only for 64-bit apks with a non-null entry in appInfoHashMap.
        // All other cases send the package name, app name and is64apk flag instead.
        if (is64apk){
            if( appInfoHashMap.containsKey(packageName)){
                val appInfo = appInfoHashMap[packageName]
                if (appInfo != null){
                    intent.putExtra("apk_info", appInfo)
                }else{
                    intent.putExtra("apk_packageName", packageName)
                    intent.putExtra("apk_name", appName)
                    intent.putExtra("is64apk", is64apk)
                }
            }else{
                intent.putExtra("apk_packageName", packageName)
                intent.putExtra("apk_name", appName)
                intent.putExtra("is64apk", is64apk)
            }
        }else{
            intent.putExtra("apk_packageName", packageName)
            intent.putExtra("apk_name", appName)
            intent.putExtra("is64apk", is64apk)
        }
        val bundle = Bundle()
        bundle.putBoolean("mod_second", state)
        // startedApps is put as Serializable, so every StartedAppInfo it holds must be
        // serializable.
        bundle.putSerializable("startedApps",startedApps)
        intent.putExtras(bundle)
        startActivity(intent)
    }


    /**
     * True as soon as one real app (type 0) is present. Placeholders alone give false.
     */
    private fun hasCanDelete(): Boolean {
        for (data in mModDatas) {
            if (data.type == 0) {
                return true
            }
        }
        return false
    }

}
