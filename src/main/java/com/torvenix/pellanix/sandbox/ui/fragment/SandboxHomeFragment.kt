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
import android.content.IntentFilter
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.torvenix.pellanix.data.appdetails.AppInfoEntity
import com.torvenix.pellanix.sandbox.bean.ModMorePopBean
import com.torvenix.pellanix.sandbox.ui.activity.cloud.ArchiveAuditActivity
import com.torvenix.pellanix.sandbox.utils.LocalCanSpeedDo
import com.torvenix.pellanix.sandbox.utils.ModTimerTask
import com.torvenix.pellanix.sandbox.utils.PermissionUtil
import com.torvenix.pellanix.sandbox.utils.PopWindowShowUtils
import com.torvenix.pellanix.sandbox.widget.ModActionBar
import com.solrotro.virtualbox_core.VirtualCore
import app.config.AppConfig
import com.torvenix.downframework.android.event.DownloadEvent
import com.torvenix.downframework.data.AppCache
import com.torvenix.downframework.utils.AppDownloadUtils
import com.torvenix.pellanix.basecommons.utils.AppChannelUtils
import com.torvenix.pellanix.basecommons.utils.ARouterUtils
import com.torvenix.pellanix.basecommons.utils.ConfigManager
import com.torvenix.pellanix.basecommons.utils.ConvertUtils
import com.torvenix.pellanix.basecommons.utils.DensityUtils
import com.torvenix.pellanix.basecommons.utils.DialogUtils
import com.torvenix.pellanix.basecommons.utils.GsonUtils
import com.torvenix.pellanix.basecommons.utils.ImageLoader
import com.torvenix.pellanix.basecommons.utils.PageJumpUtil
import com.torvenix.pellanix.basecommons.utils.PublicParams
import com.torvenix.pellanix.basecommons.utils.SPUtils
import com.torvenix.pellanix.basecommons.utils.ToastUtils
import com.torvenix.pellanix.basecommons.utils.TrackUtils
import com.torvenix.pellanix.basecommons.utils.ZipFileUtil
import com.torvenix.pellanix.download.bean.DownloadInfo
import com.torvenix.pellanix.download.utils.SystemUserCache
import com.torvenix.pellanix.sandbox.bean.GoogleInstallBean
import com.torvenix.pellanix.sandbox.bean.AppInfoLite
import com.torvenix.pellanix.sandbox.bean.HelpInstructionsEntity
import com.torvenix.pellanix.sandbox.bean.event.ActionBarEvent
import com.torvenix.pellanix.sandbox.bean.event.ModStartEvent
import com.torvenix.pellanix.sandbox.ui.activity.HelpInstructionsActivity
import com.torvenix.pellanix.sandbox.utils.ModInstallFileUtils
import com.torvenix.pellanix.basecommons.constant.FunctionIDConstant
import com.torvenix.pellanix.basecommons.constant.IntConstant
import com.torvenix.pellanix.basecommons.constant.ModuleConstant
import com.torvenix.pellanix.basecommons.constant.ModulePathConstant
import com.torvenix.pellanix.basecommons.constant.PageConstant
import com.torvenix.pellanix.basecommons.utils.BmAppDetail2HelpBeanUtils
import com.torvenix.pellanix.basecommons.utils.SelectHelper
import com.torvenix.pellanix.basecommons.utils.StatisticalManager
import com.torvenix.pellanix.basecommons.utils.SyvimexActionSingle
import com.torvenix.pellanix.basecommons.utils.Trace
import com.torvenix.downframework.utils.ApkUtils
import com.torvenix.downframework.utils.AppUtil
import hotline.HotLine
import razerdp.basepopup.QuickPopupConfig
import razerdp.widget.QuickPopupBuilder
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import android.annotation.SuppressLint
import android.app.Activity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.content.Context
import android.widget.FrameLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torvenix.pellanix.basecommons.view.dialog.BmCommonDialog
import com.torvenix.pellanix.basecommons.view.dialog.BMDialogUtils
import com.torvenix.pellanix.download.utils.BmNetWorkUtils
import java.util.ArrayList
import java.util.HashMap
import android.net.Uri
import com.torvenix.pellanix.basecommons.utils.ApkDownLoadUtils
import com.torvenix.pellanix.basecommons.utils.setDebouncedClickListener
import com.torvenix.pellanix.sandbox.dialog.SanboxUpdateDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import android.view.MotionEvent
import com.torvenix.pellanix.sandbox.bean.event.CheckGameStyleEvent
import com.torvenix.pellanix.sandbox.utils.AcceleratorUtils
import com.torvenix.downframework.data.entity.ApkUninstallReportEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import android.os.Environment
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.launcher.ARouter
import com.torvenix.downframework.data.entity.MODLocalAddAppEvent
import android.content.BroadcastReceiver
import android.widget.Toast
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.forum.bean.LoginComplete
import com.torvenix.pellanix.forum.bean.UpdateInfo
import com.torvenix.downframework.data.entity.InstallSandboxEvent
import com.torvenix.downframework.data.entity.UnSandboxEvent

class SandboxHomeFragment : BaseObserverLazyFragment<SandboxHomeFragmentBinding>(),
    HomeView {
    companion object {
        @JvmField
        var mMagicBoxVM: AppsViewModel? = null
        val mModDataSelf: ArrayList<PackageAppData> = ArrayList()
        val mModDataRemote: ArrayList<PackageAppData> = ArrayList()

        /** The presenter that adds games to the tab (ModAloneUtils, to which the tab hands itself as its HomeView). */
        var homePresenter: ModAloneUtils? = null

        /**
         * Handles a click in the "more" menu. Each position matches the order in which
         * initHeaderViewMoreClick adds items: 0 uninstall management, 1 install or update entry, 2
         * Google service, 3 help, 4 about version, 5 recover install. The recover item is the only
         * optional one and is always added last, so the indices before it do not shift.
         */
        private fun initHeaderViewPopCallback(fragment: SandboxHomeFragment, is64PhoneAbi: Boolean, checkAppInstalled: Boolean, modActionBar: ModActionBar, hasVirtualUpdata: Boolean, isInstalled: Boolean, position: Int?) {
            when (position) {
                // 卸载游戏
                0 -> {
                    // hideDelete only acts while isDel is true, so it must run before isDel is
                    // set. Called afterwards, it would undo the delete mode just entered.
                    fragment.hideDelete()
                    fragment.isDel = true
                    fragment.baseBinding?.modLayout?.visibility = View.GONE
                    fragment.baseBinding?.uninstallLayout?.visibility = View.VISIBLE
                    fragment.mModAdapter?.setDel(true)
                    fragment.mModAdapter?.notifyDataSetChanged()
                }

                //检测更新
                //请求服务器数据进行检测更新//传递是否有任意兼容包的更新flag
                1 -> {
                    // 如果是64位系统，并且32位兼容包已安装，则需要弹出黑色的更新框，否则弹出红色的安装框
                    if (!is64PhoneAbi) { // 手机是32位的 弹出感叹号框
                        fragment.reuestNetArray()
                    } else { // 手机是64位的 如果安装了32_Mod兼容包，则弹出更新框，否则弹出安装框
                        if (checkAppInstalled) { // 安装了32_Mod兼容包
                            // 弹出更新框
                            if (!hasVirtualUpdata) {
                                fragment.isVirtualBox32Updata()
                            } else {
                                fragment.reuestNetArray()
                            }
                        } else { // 没安装32_Mod兼容包
                            //请求服务器安装
                            fragment.reuestNetArray()
                        }
                    }
                }

                //是否安装谷歌三件装
                2 -> {
                    if (isInstalled) {
                        // 弹框确认卸载
                        val title = modActionBar.context.getString(com.torvenix.pellanix.sandbox.R.string.system_tip)
                        val content = modActionBar.context.getString(com.torvenix.pellanix.sandbox.R.string.current_to_uninstall_google)
                        val determineClick = View.OnClickListener { v ->
                            PopWindowShowUtils.dis()
                            fragment.unInstallGoogle()
                        }
                        val cancelClick = View.OnClickListener { v -> PopWindowShowUtils.dis() }
                        PopWindowShowUtils.showTipPopup(fragment.baseBinding?.mbActionbar?.modMoreView, modActionBar.context.getString(com.torvenix.pellanix.sandbox.R.string.button_cancel), modActionBar.context.getString(com.torvenix.pellanix.sandbox.R.string.button_enter), title, content, determineClick, cancelClick)
                    } else {
                        // 弹框确认安装
                        if (!BmNetWorkUtils.isNetworkConnected()) {
                            ToastUtils.showToast(fragment.context, R.string.billing_network_error)
                            return
                        }
                        val title = modActionBar.context.getString(com.torvenix.pellanix.sandbox.R.string.system_tip)
                        val content = modActionBar.context.getString(com.torvenix.pellanix.sandbox.R.string.current_to_install_google)
                        val determineClick = View.OnClickListener { v ->
                            PopWindowShowUtils.dis()
                            // The current time in milliseconds, as a decimal string, is sent with
                            // the install request.
                            val timestamp = System.currentTimeMillis().toString()
                            val appGoogle = GoogleInstallBean(timestamp, com.torvenix.pellanix.sandbox.BuildConfig.BAMENGAME_APPID)
                            fragment.mSandboxHomeVM?.requestGoogleInstallData(appGoogle)
                        }
                        val cancelClick = View.OnClickListener { v -> PopWindowShowUtils.dis() }
                        PopWindowShowUtils.showTipPopup(fragment.baseBinding?.mbActionbar?.modMoreView, modActionBar.context.getString(com.torvenix.pellanix.sandbox.R.string.button_cancel), modActionBar.context.getString(com.torvenix.pellanix.sandbox.R.string.button_enter), title, content, determineClick, cancelClick)
                    }
                }

                //使用说明
                3 -> {
                    val instructionsArray = fragment.resources.getStringArray(com.torvenix.pellanix.sandbox.R.array.instructions)
                    val keyInstructions = ArrayList<HelpInstructionsEntity>()
                    instructionsArray.forEach {
                        keyInstructions.add(HelpInstructionsEntity(it))
                    }
                    HelpInstructionsActivity.startActivity(fragment.context, keyInstructions)
                }

                //关于版本
                4 -> {

                }

                5 -> {
                    // 恢复安装
                    fragment.mSandboxHomeVM?.requestOldModCrop(GsonUtils.toJson(SystemUserCache.getSystemUserCache()))
                }
            }
            // Runs after every branch except the network-error return in branch 2, which leaves
            // before reaching this line.
            PopWindowShowUtils.dis()
        }

        private fun initHeaderViewMoreClick(modActionBar: ModActionBar, fragment: SandboxHomeFragment) {
            if (modActionBar.context == null) return
            // These flags are read once, when the menu opens. They pick the labels and are passed
            // unchanged into the click callback, so each action matches the label shown even if
            // the state changes while the popup is open.
            val is64PhoneAbi = Mod64Utils.getInstance().is64PhoneAbi(modActionBar.context)
            val checkAppInstalled = ModAloneUtils.instance.checkAppInstalled(modActionBar.context)
            val hasVirtualUpdata = Mod64Utils.getInstance().hasVirtualUpdata(modActionBar.context)
            val menus: MutableList<ModMorePopBean> = mutableListOf()
            menus.add(ModMorePopBean(com.torvenix.pellanix.sandbox.R.drawable.icon_mod_manage, modActionBar.context.getString(com.torvenix.pellanix.sandbox.R.string.app_uninstall_manage)))
            if (!is64PhoneAbi) {
                menus.add(ModMorePopBean(com.torvenix.pellanix.sandbox.R.drawable.icon_mod_updata_64, fragment.getString(com.torvenix.pellanix.sandbox.R.string.install_manager), -0x6f6f70))
            } else {
                if (checkAppInstalled) {
                    if (!hasVirtualUpdata) {
                        menus.add(ModMorePopBean(com.torvenix.pellanix.sandbox.R.drawable.icon_mod_updata_64, fragment.getString(com.torvenix.pellanix.sandbox.R.string.upgrade_manager), -0x6f6f70))
                    } else {
                        menus.add(ModMorePopBean(com.torvenix.pellanix.sandbox.R.drawable.icon_mod_updata_64, fragment.getString(com.torvenix.pellanix.sandbox.R.string.update_manager), ContextCompat.getColor(modActionBar.context, com.torvenix.pellanix.sandbox.R.color.main_color)))
                    }
                } else {
                    menus.add(ModMorePopBean(com.torvenix.pellanix.sandbox.R.drawable.icon_mod_updata_64, fragment.getString(com.torvenix.pellanix.sandbox.R.string.install_manager), ContextCompat.getColor(modActionBar.context, com.torvenix.pellanix.sandbox.R.color.main_color)))
                }
            }
            // Also captured for branch 2: it decides between the uninstall and install
            // confirmation dialogs.
            val isInstalled = VirtualCore.getInstance().isAppInstalled("com.google.android.gms")
            if (isInstalled) {
                menus.add(ModMorePopBean(com.torvenix.pellanix.sandbox.R.drawable.icon_google_service, fragment.getString(com.torvenix.pellanix.sandbox.R.string.uninstall_google_service), false))
            } else {
                menus.add(ModMorePopBean(com.torvenix.pellanix.sandbox.R.drawable.icon_google_service, fragment.getString(com.torvenix.pellanix.sandbox.R.string.install_google_service), false))
            }

            menus.add(ModMorePopBean(com.torvenix.pellanix.sandbox.R.drawable.icon_mod_help, fragment.getString(com.torvenix.pellanix.sandbox.R.string.user_help)))
            menus.add(ModMorePopBean(com.torvenix.pellanix.sandbox.R.drawable.icon_about_version, fragment.getString(com.torvenix.pellanix.sandbox.R.string.about_version), fragment.mFlag))
            // 增加恢复安装的判断
            if (!fragment.isAppFirstInstall) {
                // 如果是第一次安装APP， 这个就是false
                if (!ConfigManager.getBoolean("mod32ToMagic64")) {
                    menus.add(ModMorePopBean(com.torvenix.pellanix.sandbox.R.drawable.icon_file_save, fragment.getString(com.torvenix.pellanix.sandbox.R.string.recover_install), false))
                }
            }
            // Leaves delete mode before the menu is shown.
            fragment.hideDelete()
            PopWindowShowUtils.showpopup(modActionBar.modMoreView, modActionBar.context, menus) { position -> initHeaderViewPopCallback(fragment, is64PhoneAbi, checkAppInstalled, modActionBar, hasVirtualUpdata, isInstalled, position) }
        }

        private fun initHeaderViewArchiveClick(fragment: SandboxHomeFragment, modActionBar: ModActionBar, view: View) {
            fragment.startActivity(Intent(modActionBar.context, ArchiveAuditActivity::class.java))
        }

        private fun initHeaderViewPostEvent(view: View?) {
            EventBus.getDefault().post(ActionBarEvent())
        }

        fun onModGmsItemClick(
            data: List<AppInfoEntity?>?,
            bmBaseFragment: SandboxHomeFragment,
            adapter: BaseQuickAdapter<*, *>,
            view: View, position: Int
        ) {
            // A position outside data throws. A null entry at that position does nothing.
            val appInfoEntity = data?.get(position)
            appInfoEntity?.let {
                bmBaseFragment.context?.let { c ->
                    TrackUtils.onEvent(
                        c,
                        "沙箱-秒玩专区-进入应用详情"
                    )
                }
                val bundle = Bundle()
                bundle.putString("appId", "${appInfoEntity.app?.id}")
                bundle.putString("mod_t", "mod_t")
                ARouterUtils.navigate(bundle, "/appCenter/BmAppDetailActivity")
            }
        }

        fun onModGmsRecommendItemClick(
            bmBaseFragment: SandboxHomeFragment,
            adapter: BaseQuickAdapter<*, *>,
            view: View,
            position: Int
        ) {
            when (view.id) {
                R.id.common_item_down -> {
                    val appInfoEntity =
                        bmBaseFragment.recommendAdapter?.getItem(position)
                    val info = DownloadInfo()
                    info.setListInfo(appInfoEntity?.androidPackage)
                    info.setAppName(appInfoEntity?.app?.name)
                    bmBaseFragment.context?.let {
                        TrackUtils.onEvent(
                            it,
                            "沙箱-秒玩专区-游戏下载"
                        )
                    }
                    info.setMasterName(appInfoEntity?.app?.masterName)
                    info.setNameSuffix(appInfoEntity?.app?.nameSuffix)
                    info.setIcon(appInfoEntity?.app?.icon)
                    // A different overload of f from the masterName call above. startMode is
                    // passed only when isSplashShown or isModIconEnabled is set; otherwise it is 0.
                    info.setStartMode(
                        if (AppConfig.isSplashShown || AppConfig.isModIconEnabled) {
                            appInfoEntity?.app?.startMode ?: 0
                        } else {
                            0
                        }
                    )
                    info.setCategoryId(appInfoEntity?.app?.categoryId ?: 0)
                    info.setAntiAddictionGameFlag(appInfoEntity?.app?.antiAddictionGameFlag ?: 0)
                    // "4" when either speedMode or startMode equals AppConfig.layoutStyle, otherwise "0".
                    info.setSign(
                        if (appInfoEntity?.app?.speedMode == AppConfig.layoutStyle || appInfoEntity?.app?.startMode == AppConfig.layoutStyle) {
                            "4"
                        } else {
                            "0"
                        }
                    )
                    info.setSecondPlay(appInfoEntity?.app?.supportSecondPlay ?: 0)
                    info.setFrameworkSign(appInfoEntity?.appDetail?.frameworkSign ?: 0)
                    val entity = AppDownloadUtils.buildAppInfoWithSpeed(info)
                    AppDownloadUtils.startDownload(bmBaseFragment.context, entity, null)
                }
            }
        }

        fun oldShahe32BmBinderCallback(bmBaseFragment: SandboxHomeFragment, pkgName: String) {
            bmBaseFragment.oldShahe64AloneRecover(pkgName)
        }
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

    /** The banner's video entries, which PlayStateListener reports; this tab's banners are two pictures, so none is set. */
    var mBannerAdapter: BaseQuickAdapter<AppInfoEntity, BaseViewHolder>? = null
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
        appInfo?.let { AppCache.deleteTask(it) }
        appInfo?.let { AppCache.updateAppInfo(it) }
        EventBus.getDefault().postSticky(DownloadEvent(appInfo))
        mModListInfo.remove(packageName)
    }

    private fun copyGame(){
        //是否第一次打开
        if(isAppFirstInstall){
            activity?.let {
                modApkExist = Mod64Utils.getInstance().checkNewMod(it)
                if(ModAloneUtils.getInstance().getMod64Info(it) != null){
                    if(modApkExist == Mod64Utils.MOD_APK_MISSING || modApkExist == Mod64Utils.MOD_APK_OLD ) {
                        magic32GameInstall = true
                        val dialog = DescriptionCommonDialog.createNewDialog(it, ModAloneUtils.getInstance()
                            .getMod64Info(it)!!,true, 1002, onConfirmClick = {
                        })
                        dialog.show()
                    }
                }
            }
        }else{
            activity?.let {
                modApkExist = Mod64Utils.getInstance().checkNewMod(it)
                if(ModAloneUtils.getInstance().getMod64Info(it) != null){
                    // Later launches also accept status s. Every branch here ends in oldShahe32Bm:
                    // after confirmation when the dialog shows, and directly otherwise.
                    if(modApkExist == Mod64Utils.MOD_APK_MISSING || modApkExist == Mod64Utils.MOD_APK_OLD || modApkExist == Mod64Utils.MOD_APK_EXIST) {
                        val dialog = DescriptionCommonDialog.createNewDialog(it, ModAloneUtils.getInstance()
                            .getMod64Info(it)!!,true, 1002, onConfirmClick = {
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
            inAppDebug.close()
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
            inAppDebug.close()

        }

    }

    private fun delAppCachedata(pkg: String) {
        // The loop works on a snapshot of the map's values. Entries without a package are
        // skipped.
        val list: ArrayList<AppInfo>? = AppCache.getAppMap()?.values?.let { ArrayList(it) }
        var i = 0
        val size = list?.size ?: 0
        while (i < size) {
            val info = list?.get(i) ?: AppInfo()
            if (TextUtils.isEmpty(info.apppackagename)) {
                i++
                continue
            }
            if (!TextUtils.isEmpty(info.apppackagename)) {
                // 通过应用在下载列表中移除
                if (!TextUtils.isEmpty(pkg)) {
                    // Matching uses the exact package name.
                    if (info.apppackagename == pkg) {
                        AppCache.removeApp(info)
                        info.state = -1
                        EventBus.getDefault().postSticky(DownloadEvent(info))
                        EventBus.getDefault().post(UnInstallAppEvent(info))
                    }
                }
            }
            i++
        }

        // With an empty pkg nothing is reported, and the loop above matched nothing.
        if (TextUtils.isEmpty(pkg)) return
        // The game's id as the installed MOD games record it.
        val apk = MODInstalledAppUtils.getAppId(pkg)
        if (!TextUtils.isEmpty(apk)) {
            Log.i("lxy", "mod卸载:$apk")
            //上报给后端
            EventBus.getDefault().post(ModApkUninstallReportEvent(apk ?: "0", pkg))
        }
    }

    private fun dialogHintShow(position: Int) {
        context?.let {
            CustomModUnInstallDialog(Bundle(), position, it, { flag, pos ->
                when (flag) {
                    // Flag j opens the item as a normal click. Flag k switches the page into
                    // delete mode: it hides modLayout, shows uninstallLayout and redraws the
                    // adapter.
                    AppConfig.sortMode -> {
                        onItemClick(pos, false)
                    }

                    AppConfig.platformCode -> {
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
            val appInfo = AppCache.getAppInfo(appInfo.appid) ?: run{
                AppDownloadUtils.startDownloadTask(context, appInfo, null, null)
                context?.let { context ->
                    ToastUtils.show(context, R.string.mod64downing)
                }
                return
            }
            // State 2 is left untouched.
            if (appInfo.state != 2) {
                // appstatus 2 is reset to appstatus 0 and state -1 before AppDownloadUtils.startDownloadTask is called.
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
                AppDownloadUtils.startDownloadTask(context, appInfo, null, null)
                // The toast is skipped for state 5.
                if (appInfo.state != 5) {
                    context?.let { it1 ->
                        ToastUtils.show(
                            it1,
                            R.string.mod64downing
                        )
                    }
                }
            }
        }

    }

    private fun getBase64AppInfoMap(modInstallEntity: ModInstallEntity?): HashMap<String, AppInfo>{
        return HashMap<String, AppInfo>()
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
            ConvertUtils.getStatusBarHeight(requireContext())
        )
        return layoutParams
    }

    private fun gotoAddLocalAppPage(allAdd: Boolean) {
        context?.let {
            TrackUtils.onEvent(it, "沙箱-导入本地页")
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
            TrackUtils.onEvent(it, "${getClassName()} 跳转MOD启动页",appName)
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

    /**
     * 隐藏删除按钮
     */
    private fun hideDelete() {
        // Does nothing unless delete mode is active.
        if (isDel) {
            baseBinding?.modLayout?.visibility = View.VISIBLE
            baseBinding?.uninstallLayout?.visibility = View.GONE
            isDel = false
            mModAdapter?.setDel(false)
            mModAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * Does nothing for a null appInfo or a null package name. Any exception inside is swallowed,
     * so a failure here leaves the state partly updated with no sign of it.
     */
    private fun hasPackage(appInfo: AppInfo?) {
        if (appInfo != null) {
            try {
                val apppackagename = appInfo.apppackagename
                if (apppackagename != null) {
                    val core = VirtualCore.getInstance()
                    val installed = core.isAppInstalled(apppackagename)
                    Log.w("lxy_home", "运行到此处1")
                    if (installed) {
                        DialogUtils.dismissDialog()
                        // Only packages tracked in mModListInfo are updated. The entry is removed
                        // at the end, so this update runs at most once per tracked package.
                        if (mModListInfo.containsKey(apppackagename)) {
                            val trackedInfo = mModListInfo[apppackagename]
                            trackedInfo?.appstatus = 2
                            trackedInfo?.state = 5
                            // The tracked object and the record loaded by appid both get appstatus
                            // 2. State 5 is set only on the tracked object.
                            val info = trackedInfo?.let { AppCache.getAppInfo(it.appid) }
                            info?.appstatus = 2
                            info?.let { AppCache.updateAppInfo(it) }
                            // Sticky, so a subscriber that registers later still receives the
                            // latest status. The Message below is a plain post and reaches only
                            // current subscribers.
                            EventBus.getDefault().postSticky(DownloadEvent(trackedInfo))
                            val message = Message()
                            message.what = -6000
                            EventBus.getDefault().post(message)
                            mModListInfo.remove(apppackagename)
                        }
                    } else {
                        Log.w("lxy_home", "运行到此处2")
                        // Without a saved APK path there is nothing to add or install, so it
                        // returns silently.
                        val apksavedpath = appInfo.apksavedpath ?: return
                        if (!VirtualCore.getInstance().isPathSupported(apksavedpath)) {
                            Log.w("lxy_home", "运行到此处3$apppackagename,$apksavedpath")
                            ModAloneUtils.instance.addApp(apppackagename, apksavedpath, context, false)
                            // Records the app by package name. initData replaces this map, so
                            // entries added here before it runs are dropped.
                            appInfo.apppackagename?.let { appInfoHashMap[it] = appInfo }
                        } else {
                            Log.w("lxy_home", "运行到此处4")
                            // Skipped without error while mMagicBoxVM is null.
                            mMagicBoxVM?.install(apksavedpath)
                            Log.w("lxy_home", "运行到此处5")
                        }
                    }
                }
            } catch (e: Exception) {
            }
        }
    }

    /**
     * On a first install the "mod32ToMagic64" flag is written as true, so the delete below never
     * runs on a first install. Otherwise isAppFirstInstall becomes false.
     */
    private fun initData() {
        val installstatus: Boolean = PermissionUtil.isFirstInstall(activity)
        if (installstatus) {
            ConfigManager.put("mod32ToMagic64", true)
        } else {
            isAppFirstInstall = false
        }
        if (!ConfigManager.getBoolean("mod32ToMagic64")) {
            context?.let { OldSandboxUtils.delete(it.filesDir.absolutePath + ModInstallFileUtils.FILE_NAME) }
        }
        // 这里拿到的表中存的是本地和远程App的数据，需要分开
        val stringResult = ModInstallFileUtils.read(context)
        if (!TextUtils.isEmpty(stringResult)) {
            modInstallEntity = GsonUtils.getGson().fromJson(stringResult, ModInstallEntity::class.java)
            if (modInstallEntity?.allModInstallApp != null) {
                // The companion lists outlive this fragment instance. The stored entries are split
                // only while mModDataRemote is still empty.
                if (mModDataRemote.size == 0) {
                    modInstallEntity?.allModInstallApp?.forEach {
                        mModDatas.add(PackageAppData(it.packageName).also { it1 ->
                            it1.name = it.name
                            it1.apkPath = it.apkPath
                            it1.type = it.type
                            it1.canAccelerate = it.canAccelerate
                            it1.isRemotApk = it.isRemotApk
                            it1.accelerateSize = it.accelerateSize
                            it1.appId = it.appId
                            it1.isOpenState = it.isOpenState
                        })
                    }
                    // Entries with isRemotApk go to mModDataRemote, all others to mModDataSelf.
                    mModDatas.forEach {
                        if (it.isRemotApk) {
                            mModDataRemote.add(it)
                        } else {
                            mModDataSelf.add(it)
                        }
                    }
                }
            }
            // With no stored string the map is replaced by an empty one.
            appInfoHashMap = getBase64AppInfoMap(modInstallEntity)
        } else {
            appInfoHashMap = HashMap()
        }
        copyPluginManager()
        // Clears statuses left from any earlier run before the receiver below starts reporting.
        ModTimerTask.StatusMap.clear()
        // 广播相关
        val filter = IntentFilter("mod.game.start.status")
        if (startBroadCast == null) {
            startBroadCast = StartStatusBroadCast()
            activity?.registerReceiver(startBroadCast, filter)
        }
        // Observers are bound to viewLifecycleOwner, so they stop when the view is destroyed.
        mSandboxHomeVM?.mAuditArchive?.observe(viewLifecycleOwner, Observer {
            baseBinding?.mbActionbar?.setUnreadCount(it)
        })
        // Null values are ignored. The accelerate list is set before the adapter refresh, so the
        // refresh sees the new data.
        mSandboxHomeVM?.mCanSpeedLD?.observe(viewLifecycleOwner) {
            if (it != null) {
                LocalCanSpeedDo.initAccelerateAbleDataList(it)
                refreshModAdapter()
            }
        }
        // The request goes out before the observer below is attached. LiveData hands the latest
        // value to an observer when it becomes active, so a result that arrives first is still
        // delivered.
        requestGoogleAndCloudData()
        mSandboxHomeVM?.mGoogleUrlDatas?.observe(viewLifecycleOwner) {
            it?.let { list ->
                googleDnloads = ArrayList()
                for (i in list.indices) {
                    // Throws ClassCastException if an element is not an AppInfoEntity.
                    val gameAppInfoForGoogleInstall = list[i] as AppInfoEntity
                    val googleDownloadBean = GoogleDownloadBean(gameAppInfoForGoogleInstall.androidPackage?.downloadUrl
                            ?: "", gameAppInfoForGoogleInstall.appDetail?.frameworkSign
                            ?: 0, gameAppInfoForGoogleInstall.androidPackage?.packageName
                            ?: "", gameAppInfoForGoogleInstall.androidPackage?.appId
                            ?: -10, gameAppInfoForGoogleInstall.androidPackage?.size ?: 0)
                    googleDnloads?.add(googleDownloadBean)
                }
            }
        }
    }

    private fun initBanner() {
        // The refresh indicator is finished on every emission, including null.
        mSandboxHomeVM?.mBanner?.observe(viewLifecycleOwner) {
            baseBinding?.modRefreshLayout?.finishRefresh()
            it?.forEachIndexed { i, any ->
                any as AppInfoEntity
                // Only the two positions given by these constants fill the banners. Other items
                // are ignored.
                if (i == AppConfig.sortMode) {
                    setBannerUrl(any, baseBinding?.ivBannerOne)
                } else if (i == AppConfig.layoutStyle) {
                    setBannerUrl(any, baseBinding?.ivBannerTwo)
                }
            }
        }
    }

    private fun setBannerUrl(data: AppInfoEntity, image: ImageView?) {

        ImageLoader.loadImage(context, data.imgUrl, image, 20)
        image?.setDebouncedClickListener {
            TrackUtils.onEvent(
                context,
                "${getClassName()}轮播图",
                data.name
            )

            // Types 1 and 4 open only when jumpUrl is non-null, 2 passes the name as title, and 3
            // opens the URL with ACTION_VIEW; any other type only records the click.
            when (data.jumpType) {
                1, 4 -> {
                    data.jumpUrl?.let {
                        PageJumpUtil.openWebView(
                            context,
                            it,
                            data.jumpType,
                            data.name
                        )
                    }
                }
                2 -> {
                    val bundle = Bundle()
                    bundle.putString("title", data.name)
                    PageJumpUtil.jump(context, data.jumpUrl, bundle)
                }
                3 -> {
                    val intent = Intent().apply {
                        action = Intent.ACTION_VIEW
                        setData(Uri.parse(data.jumpUrl))
                    }
                    context?.startActivity(intent)
                }
            }
        }

    }

    private fun requestGoogleAndCloudData() {
        mSandboxHomeVM?.requestGoogle()
    }

    // 顶部菜单项点击处理
    private fun onHeaderMenuClick(
        isSupport32: Boolean,
        isInstalled32: Boolean,
        actionBar: ModActionBar,
        hasUpdate32: Boolean,
        isGmsInstalled: Boolean,
        action: Int?
    ) {
        when (action) {
            AppConfig.sortMode -> {
                // Entering delete mode swaps the bottom layouts and redraws the whole grid so
                // every cell shows its delete state.
                baseBinding?.modLayout?.visibility = View.GONE
                baseBinding?.uninstallLayout?.visibility = View.VISIBLE
                isDel = true
                mModAdapter?.setDel(true)
                mModAdapter?.notifyDataSetChanged()
            }
            AppConfig.layoutStyle -> {
                // Order matters: unsupported shows a toast, not installed downloads, installed
                // with an update shows a dialog, otherwise a toast says it is already installed.
                if (isSupport32) {
                    if (!isInstalled32) {
                        Mod64Utils.getInstance().downloadMod64(actionBar.context)
                    } else if (hasUpdate32) {
                        // The dialog is shown only when the info is non-null.
                        if (ModAloneUtils.getInstance().getMod64Info(actionBar.context) != null) {
                            DescriptionCommonDialog.createNewDialog(
                                actionBar.context,
                                ModAloneUtils.getInstance().getMod64Info(actionBar.context)!!,
                                true,
                                1003,
                                { }
                            ).show()
                        }
                    } else {
                        ToastUtils.show(actionBar.context, "您已安装了32位变速沙箱")
                    }
                } else {
                    ToastUtils.show(actionBar.context, "当前设备不支持32位变速沙箱")
                }
            }
            AppConfig.MOD_MENU_HELP -> {
                val bundle = Bundle()
                bundle.putString("url", AppConfig.sandboxHelpUrl)
                ARouterUtils.navigate(bundle, "/webModule/WebViewActivity")
            }
            AppConfig.MOD_MENU_UPDATE -> {
                // mFlag chooses the 32-bit update over the mod update with argument 1.
                if (mFlag) {
                    showBm32Update()
                } else {
                    showModUpdate(1)
                }
            }
            AppConfig.MOD_MENU_GMS -> {
                // GMS is switched in both the view model and ModAloneUtils so they stay in step.
                if (isGmsInstalled) {
                    mMagicBoxVM?.uninstallGms()
                    ModAloneUtils.getInstance().unInstallGms()
                } else {
                    mMagicBoxVM?.installGms()
                    ModAloneUtils.getInstance().installGms()
                }
            }
            AppConfig.MOD_MENU_RECOVER -> oldShahe32Bm()
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initLaunchpad() {
        addButtonToEnd()
        baseBinding?.virtualRecyclerView?.apply {
            setHasFixedSize(false)
            isNestedScrollingEnabled = false
            layoutManager = GridLayoutManager(activity, 4)
            mModAdapter = MODAppAdapter(mModDatas)
            mModAdapter?.setOnItemClickListener { adapter, view, position ->
                if (isDel) {
                    val packageAppData = mModDatas[position]
                    val prepareDel = mModAdapter?.getPrepareDel()
                    // Tapping in delete mode toggles the entry in the pending list. When the
                    // adapter returns no list, nothing is recorded.
                    if (prepareDel != null && prepareDel.contains(packageAppData)) {
                        prepareDel.remove(packageAppData)
                    } else {
                        prepareDel?.add(packageAppData)
                    }
                    mModAdapter?.notifyItemChanged(position)
                } else {
                    onItemClick(position)
                }
            }
            mModAdapter?.addChildClickViewIds(R.id.tv_open_state)

            mModAdapter?.setOnItemChildClickListener { adapter, view, position ->

                if (view.id == R.id.tv_open_state) {

                    val app = mModDatas[position]
                    // Only type 3 entries react to this button. The state written to
                    // LocalCanSpeedDo is global, not per entry.
                    if (app.type == 3) {
                        if (app.isOpenState) {
                            LocalCanSpeedDo.showState = LocalCanSpeedDo.STATE_CLOSE
                            app.isOpenState = false //设置未打开
                        } else {
                            LocalCanSpeedDo.showState = LocalCanSpeedDo.STATE_SHOW_ALL
                            app.isOpenState = true
                        }
                        refreshModAdapter()
                    }
                }

            }

            // Returning true consumes the long press. In delete mode it does nothing; otherwise
            // type 0 asks through a dialog and type 1 opens the add page.
            mModAdapter?.setOnItemLongClickListener { _, _, position ->
                if (!isDel) {
                    if (mModDatas[position].type == 0) {
                        dialogHintShow(position)
                    }
                }

                if (!isDel) {
                    val app = mModDatas[position]
                    if (app.type == 1) {
                        gotoAddLocalAppPage(true)
                    }
                }

                true
            }

            adapter = mModAdapter
        }
        baseBinding?.confirmInstall?.setOnClickListener {
            // The adapter's own pending list is walked by index up to the size taken before the
            // loop, then cleared, so a confirm never carries entries over. When the adapter has no
            // list, an empty one stands in and nothing is removed.
            val prepareDel = mModAdapter?.getPrepareDel() ?: ArrayList()
            val size = prepareDel.size
            for (i in 0 until size) {
                removeItem(prepareDel[i])
            }
            prepareDel.clear()
            hideDelete()
        }
        baseBinding?.cancelInstall?.setOnClickListener {
            Log.w("lxy", "取消")
            mModAdapter?.getPrepareDel()?.clear()
            hideDelete()
        }
    }

    private fun initModGms() {
        // Stops when the fragment is not attached to an activity.
        activity ?: return
        baseBinding?.modRecyclerView?.apply {
            setHasFixedSize(false)
            isNestedScrollingEnabled = false
            val manager = LinearLayoutManager(activity)
            manager.orientation = RecyclerView.HORIZONTAL
            layoutManager = manager
        }
        mSandboxHomeVM?.mHotData?.observe(viewLifecycleOwner){
            Log.w("lxy","orderStyle${mSandboxHomeVM?.orderStyle?.value}")
            baseBinding?.modRefreshLayout?.finishRefresh()
            // A null emission hides the whole recommend block.
            baseBinding?.modLayout?.visibility = if (it == null) View.GONE else View.VISIBLE
            // Falls back to layout style 3 when orderStyle has no value yet.
            val layoutId = mSandboxHomeVM?.orderStyle?.value ?: 3
            // A new adapter is built and attached on every emission, so the listeners below must
            // be set again each time.
            recommendAdapter = MODRecommendAdapter(R.layout.item_mod_recommend, it, layoutId)
            // When the step action returns true, the click is dropped before any reward is shown.
            recommendAdapter?.setOnItemClickListener { adapter, view, position ->
                if (SyvimexActionSingle.getInstance().commonAddCrashStepAction(if (mCategryTitle == "") "其他类" else mCategryTitle, mSandboxHomeVM?.categoryName ?: "categoryName")) return@setOnItemClickListener
                // The title stays empty until the observer below delivers a non-null value, so
                // "爆款推荐" is used until then.
                showWelfareReward(activity as Activity, it, position, if (advTitleMod == "") "爆款推荐" else advTitleMod)
            }
            recommendAdapter?.addChildClickViewIds(R.id.common_item_down)
            recommendAdapter?.setOnItemChildClickListener { adapter, view, position ->
                if (SyvimexActionSingle.getInstance().commonDownloadAddCrashStepAction(if (mCategryTitle == "") "其他类" else mCategryTitle, mSandboxHomeVM?.categoryName ?: "categoryName")) return@setOnItemChildClickListener
                recommendAdapter?.getItem(position)?.let { //下载
                    val helpBean = BmAppDetail2HelpBeanUtils.createHelpBeanWitchAppDetailInfoBean(it)?.apply {
                        advName = if (mCategryTitle == "") "爆款推荐" else mCategryTitle
                        moduleName = mSandboxHomeVM?.categoryName ?: "categoryName"
                        positionId = StatisticalManager.getInstance()?.getPositionNumber(16)
                    }
                    down(activity as Activity, it, helpBean)
                }
            }
            baseBinding?.modRecyclerView?.adapter = recommendAdapter
        }
        mSandboxHomeVM?.mTitleData?.observe(viewLifecycleOwner){
            // Null titles are ignored and the previous title is kept.
            if (it != null){
                advTitleMod = it
            }
        }
        mSandboxHomeVM?.mCategoryTitleData?.observe(viewLifecycleOwner){
            if (it != null){
                mCategryTitle = it
            }
        }
        mSandboxHomeVM?.mMoreJump?.observe(viewLifecycleOwner){
            if (it != null){
                baseBinding?.tvModDataMore?.visibility = View.VISIBLE
                baseBinding?.modDataTitle?.visibility = View.VISIBLE
                baseBinding?.modDataTitle?.text = it.leftTitle
                baseBinding?.tvModDataMore?.setOnClickListener { _ ->
                    if (SyvimexActionSingle.getInstance().commonSeeMoreAddCrashStepAction(if (mCategryTitle == "") "其他类" else mCategryTitle, mSandboxHomeVM?.categoryName ?: "categoryName")) return@setOnClickListener
                    // This `it` is the more-jump value. With no actionUrl the tap does nothing
                    // beyond the step action.
                    it?.actionUrl?.apply {
                        SelectHelper.getInstance().getDetail(this, it.rightTitle, if (mCategryTitle == "") "其他类" else mCategryTitle, mSandboxHomeVM?.categoryName ?: "categoryName"
                            , StatisticalManager.getInstance()?.getPositionNumber(it.id), activity)
                    }
                }
            }else{
                baseBinding?.tvModDataMore?.visibility = View.GONE
                baseBinding?.modDataTitle?.visibility = View.GONE
            }
        }
    }

    /**
     * Picks the first type-0 item that is not in the last column of a four-wide grid, since (index
     * + 1) % 4 == 0 marks columns 3, 7, and so on. If every type-0 item sits in such a column, or
     * there are none, index stays -1 and no guide is shown.
     */
    private fun initModNewbieGuide(context: Context) {
        var index = -1 // 为-1代表不需要显示
        for (item in mModAdapter?.data.orEmpty()) {
            if (item.type == 0) {
                index = (mModAdapter?.getItemPosition(item) ?: 0).also { Log.w("lxy", "index = $it") }
                // Stops at the first usable position. Otherwise index is reset so that a
                // last-column match never survives the loop.
                if ((index + 1) % 4 != 0) break;
                index = -1
            }
        }
        if (index == -1) return
        val params = baseBinding?.flModUserGuide?.layoutParams as FrameLayout.LayoutParams?
        if (index < 4) {
            val topMargin = DensityUtils.dp2px(context, 100f)
            val itemWidth = DensityUtils.dp2px(context, 95f) * index
            params?.topMargin =topMargin
            // Column 0 gets a fixed inset of 16 instead of 0. Column 2 gets DensityUtils.dp2px(context, 95f) *
            // 2.
            params?.leftMargin = if (index == 0) DensityUtils.dp2px(context, 16f)  else itemWidth
        } else {
            val topMargin = DensityUtils.dp2px(context, 105f)*2
            val itemWidth = DensityUtils.dp2px(context, 95f) * (index-4)
            params?.topMargin =topMargin
            params?.leftMargin  = if (index == 4) DensityUtils.dp2px(context, 16f) else itemWidth
        }
        baseBinding?.apply {
            clearHinde.setOnClickListener {
                baseBinding?.flModUserGuide?.visibility = View.GONE
                // Records the dismissal under this key so it persists beyond this view.
                ConfigManager.put("mod_update_isShow_414", true)
            }
            flModUserGuide.visibility = View.VISIBLE
            flModUserGuide.layoutParams = params
        }
    }

    /**
     * 初始化刷新布局和内容，只负责刷新布局，不重新初始化布局。
     */
    private fun initRefreshLayout() {
        baseBinding?.modRefreshLayout?.apply {
            // The reloads run only when BmNetWorkUtils.isNetworkConnected() is true. Otherwise s(false) is called
            // and a network error toast is shown.
            setOnRefreshListener(OnRefreshListener {
                if (BmNetWorkUtils.isNetworkConnected()) {
                    mSandboxHomeVM?.getHomeBannerAndModData()
                    requestGoogleAndCloudData()
                    //查询审核中存档
                    mSandboxHomeVM?.getCountUnAuditArchive()
                    mSandboxHomeVM?.getModSpeedList(LocalCanSpeedDo.infoMap, mModDataSelf, mModDataRemote)
                } else {
                    finishRefresh(false)
                    ToastUtils.show(context, getString(R.string.network_err))
                }
            })
        }
    }

    private fun initView() {
        // initData runs before the banner, list and refresh setup, and before the first speed-list
        // request.
        initData()
        initBanner()
        initModGms()
        initRefreshLayout()
        initLaunchpad()
        mSandboxHomeVM?.getModSpeedList(LocalCanSpeedDo.infoMap, mModDataSelf, mModDataRemote)
        context?.let {
            val params = PublicParams.getPublicParams(it)
            params["baseVersionName"] = "bmsq64"
            params["packageVersionCode"] = AppChannelUtils.getVersionCode(it)
            // The update check sends "bmsq64" as the base version name and type 5, on top of the
            // public params.
            params["type"] = 5
            mSandboxHomeVM?.checkForUpdates(params)
        }
        virtualBoxVm()
    }

    /**
     * 开启提示时检查64位Mod并弹出说明弹窗，否则直接复制游戏
     */
    private fun oldSandboxCover() {
        // With the flag off, the game is copied right away. With it on, the dialog opens only when
        // 64-bit Mod info exists and checkNewMod returned MOD_APK_MISSING or MOD_APK_OLD. In every other case nothing
        // happens.
        if (ConfigManager.getBoolean("mod_update_isShow_911")) {
            val mActivity = activity
            if (mActivity != null) {
                modApkExist = Mod64Utils.getInstance().checkNewMod(mActivity)
                if (ModAloneUtils.getInstance().getMod64Info(mActivity) != null) {
                    if (modApkExist == Mod64Utils.MOD_APK_MISSING || modApkExist == Mod64Utils.MOD_APK_OLD) {
                        magic32GameInstall = true
                        val magic64OldInfo =
                            ModAloneUtils.getInstance().getMod64Info(mActivity)
                        DescriptionCommonDialog.createNewDialog(
                            mActivity,
                            magic64OldInfo!!,
                            true,
                            1002,
                            { }
                        ).show()
                    }
                }
            }
        } else copyGame()
    }

    //======================添加应用相关======================
    private fun installTimeSort(mPlusApps: MutableList<PackageAppData>?) {
        // Nothing is sorted for a null or empty list, a detached fragment, or a missing or empty
        // stored JSON.
        if (mPlusApps == null || mPlusApps.size <= 0 || context == null) {
            return
        }
        val json = ConfigManager.getString(
            "flag_sp_mod_app_install_time"
        ) ?: return
        if (json == "") {
            return
        } else {
            val type = object : TypeToken<Map<String, Long>>() {}.type
            val map: MutableMap<String, Long> = Gson().fromJson(json, type)
            var temp: PackageAppData
            var installTime = 0L
            var nextInstallTime = 0L
            // Bubble sort by stored install time, newest first. A package missing from the map
            // counts as 0 and sinks to the end. Equal times are never swapped, so ties keep their
            // order. With times {a: 5, b: 9}, [a, b] becomes [b, a].
            for (i in 0 until mPlusApps.size - 1) {
                for (j in 0 until mPlusApps.size - 1 - i) {
                    installTime = map[mPlusApps[j].packageName] ?: 0L
                    nextInstallTime = map[mPlusApps[j + 1].packageName] ?: 0L
                    if (installTime < nextInstallTime) {
                        temp = mPlusApps[j]
                        mPlusApps[j] = mPlusApps[j + 1]
                        mPlusApps[j + 1] = temp
                    }
                }
            }
        }
    }

    /**
     * 安装、更新应用
     */
    private fun installUpdateApp(
        appModel: AppInfo,
        appData: PackageAppData
    ) {
        // Only the first AppInfo per package name is kept. Later ones for the same package are
        // ignored.
        if (!mModListInfo.containsKey(
                appModel.apppackagename
            )
        ) {
            appModel.apppackagename?.let {
                mModListInfo.put(
                    it, appModel
                )
            }
        }
        // The item leaves the list and the adapter is refreshed before install is requested.
        mModDatas.remove(appData)
        mModAdapter?.notifyDataSetChanged()
        mMagicBoxVM?.install(appData.packageName)
    }

    /**
     * "添加"按钮的点击事件/跳转应用选择页面
     */
    private fun onAddAppButtonClickMod() {
        context?.let {
            TrackUtils.onEvent(it,"沙箱-选择游戏页")
            val bundle = Bundle()
            bundle.putBoolean("installToSandbox", true)
            var url = ConfigManager.getString("speed_sandbox_page")
            // Falls back to the built-in category page when no URL is stored.
            if (TextUtils.isEmpty(url)) {
                url =
                    "bm://page.classification?customCategoryId=2&title=人气单机&filterRule=1"
            }
            PageJumpUtil.jump(it, url, bundle)
        }
    }

    private fun onItemClick(position: Int, down: Boolean = false) {
        val appData = mModDatas[position]
        // No item acts while in delete mode. The item at position is still read first, so a bad
        // position throws even then.
        if (isDel) {
            return
        }
        // Type 0 opens a Mod game. Type 1 adds from local. Type 2 opens the app picker. Type 3
        // installs an already added game.
        if (appData.type == 0) {
            if (appData.isRemotApk) {
                context?.let {
                    if (ModAloneUtils.getInstance().checkAppInstalled(it)) {
                        // Both branches differ only in passing down as the last argument.
                        if (down) {
                            gotoModDetailPage(
                                appData.isRemotApk, appData.packageName,
                                appData.name ?: "", appData.icon, true
                            )
                        } else {
                            gotoModDetailPage(
                                appData.isRemotApk, appData.packageName,
                                appData.name ?: "", appData.icon, false
                            )
                        }
                    } else {
                        BmCommonDialog.create(it, 1)
                            .setTitleText(getString(R.string.warm_prompt))
                            .setContentText(getString(R.string.mod64_redown_content))
                            .setCancelText(getString(R.string.cancel))
                            .setConfirmText(getString(R.string.re_install))
                            .withListener(object : BmCommonDialog.OnDialogClickListener {
                                override fun onViewClick(bmCommonDialog: BmCommonDialog?, sum: Int) {
                                    when (sum) {
                                        // Only click code 3 does anything. Every other code leaves
                                        // the dialog's own handling unchanged.
                                        3 -> {
                                            val info = appInfoHashMap[appData.packageName]
                                            // The game is re-downloaded when state is not 5, or
                                            // when state is 5 and appstatus is 2. State 5 with any
                                            // other appstatus skips the download.
                                            if (info != null
                                                && info.appstatus == 2
                                                && info.state == 5
                                            ) {
                                                gameClickDownApp(info)
                                            } else if (info != null && info.state != 5) {
                                                gameClickDownApp(info)
                                            }
                                            // The third argument to downloadMod64 is true only
                                            // when no AppInfo is recorded for this package.
                                            if (info == null) {
                                                Mod64Utils.getInstance()
                                                    .downloadMod64(
                                                        context,
                                                        true,
                                                        true
                                                    )
                                            } else {
                                                Mod64Utils.getInstance()
                                                    .downloadMod64(
                                                        context,
                                                        true,
                                                        false
                                                    )
                                            }
                                        }
                                    }
                                }
                            }).show()
                    }
                }
            } else {
                if (down) {
                    gotoModDetailPage(
                        appData.isRemotApk, appData.packageName,
                        appData.name ?: "", appData.icon, true
                    )
                } else {
                    gotoModDetailPage(
                        appData.isRemotApk, appData.packageName,
                        appData.name ?: "", appData.icon, false
                    )
                }
                return
            }
        } else if (appData.type == 1) {
            // 从本地添加游戏
            gotoAddLocalAppPage(false)
        } else if (appData.type == 2) {
            onAddAppButtonClickMod()
        } else if (appData.type == 3) {
            // 安装已添加的游戏
            activity?.let { DialogUtils.showDialog(it,getString(R.string.addapploading)) }
            // When VirtualCore's check on apkPath returns true, install goes through mMagicBoxVM
            // with the path. Otherwise ModAloneUtils adds the app by package name and path.
            val isInstallPkg = VirtualCore.getInstance().isPathSupported(appData.apkPath)
            if (isInstallPkg) {
                mMagicBoxVM?.install(appData.apkPath)
            } else {
                ModAloneUtils.getInstance().addModApp(appData.packageName, appData.apkPath, false, null)
            }
        }
    }
    /**
     * Order matters: the shared mirror gets only real apps, sorting runs before the two add
     * entries are appended so those stay after the apps, and speed items are inserted at index 0
     * last so they lead the list.
     */
    private fun refreshModAdapter() {
        val newData: ArrayList<PackageAppData> = ArrayList()
        newData.addAll(mModDataSelf)
        newData.addAll(mModDataRemote)
        MODInstalledAppUtils.mLists.clear()
        MODInstalledAppUtils.mLists.addAll(newData)
        installTimeSort(newData)

        val data: PackageAppData = PackageAppData("")
        data.name = getString(R.string.add_mod_app)
        data.icon = resources.getDrawable(R.drawable.icon_mod_add_game)
        data.type = 2
        newData.add(data)
        val pai: PackageAppData = PackageAppData("")
        pai.name = getString(R.string.add_local_app)
        pai.icon = resources.getDrawable(R.drawable.icon_local_add_game)
        pai.type = 1
        newData.add(pai)
        localCanSpeedList = LocalCanSpeedDo.getShowSpeedList(mModDataSelf, mModDataRemote)

        if ((localCanSpeedList?.size ?: 0) > 0) {
            localCanSpeedList?.let {
                newData.addAll(0, it)
            }
        }
        mModAdapter?.setList(newData)
    }

    private fun refreshUnreadPoint() {
        if (SystemUserCache.getSystemUserCache()?.loginStatus == true) {
            if (ConfigManager.getInt(SPUtils.BMMESSAGES) == 1) {
                baseBinding?.mbActionbar?.indicateDot?.visibility = View.VISIBLE
            } else {
                baseBinding?.mbActionbar?.indicateDot?.visibility = View.INVISIBLE
            }
            if (ConfigManager.getInt(SPUtils.DUIKANGMESSAGES) == 1) {
                baseBinding?.mbActionbar?.indicateCircleIv?.visibility = View.VISIBLE
            } else {
                baseBinding?.mbActionbar?.indicateCircleIv?.visibility = View.INVISIBLE
            }
            if (ConfigManager.getInt(SPUtils.XIAOXI) == 1) {
                baseBinding?.mbActionbar?.indicateMessage?.visibility = View.VISIBLE
            } else {
                baseBinding?.mbActionbar?.indicateMessage?.visibility = View.INVISIBLE
            }
        } else {
            baseBinding?.mbActionbar?.indicateDot?.visibility = View.INVISIBLE
            baseBinding?.mbActionbar?.indicateCircleIv?.visibility = View.INVISIBLE
            baseBinding?.mbActionbar?.indicateMessage?.visibility = View.INVISIBLE
        }
    }

    /**
     * 删除单条自定义应用
     */
    private fun pkgDelModApp(pkg: String) {
        // Because forEachIndexed is inline, the return below ends the whole method, so a missing
        // record stops the scan instead of skipping one item.
        mModDatas.forEachIndexed { _, packageData ->
            val pkgName = packageData.packageName
            if (pkgName == pkg) {
                //1.卸载
                mMagicBoxVM?.unInstall(pkgName)

                //2.数据库标记
                val gids =
                    MODInstalledAppUtils.getAppId(packageData.packageName)
                // The record is only updated when the package maps to a non-empty id; state -1 is
                // posted sticky so subscribers that register later still get it.
                if (!TextUtils.isEmpty(gids)) {
                    val id = gids.toLongOrNull() ?: -10L
                    val gameEntity: AppInfo? = AppCache.getAppInfo(id)
                    if (gameEntity == null) return
                    AppCache.removeApp(gameEntity)
                    gameEntity.setState(-1)
                    EventBus.getDefault().postSticky(DownloadEvent(gameEntity))
                }
            }
        }

    }

    /**
     * 删除单条自定应用
     */
    internal fun removeItem(data: PackageAppData) {
        with(data) {
            val pkgName = packageName
            // Remote apps are either handed to the standalone helper or dropped from the remote
            // list here; every match is removed, not just the first.
            if (isRemotApk) {    //是自定义游戏时
                if (ModAloneUtils.getInstance().checkAppInstalled(context)) {
                    ModAloneUtils.getInstance().delApp(packageName,context)
                } else {
                    val it = mModDataRemote.iterator()
                    while (it.hasNext()) {
                        val info = it.next()
                        if (info.packageName == packageName)
                            it.remove()
                    }
                    refreshModAdapter()
                    // Leaves delete mode once nothing deletable is left, so the adapter stops
                    // showing delete controls.
                    if (!hasCanDelete()) {
                        isDel = false
                        mModAdapter?.isDel = false
                    }
                    // Writes the remaining self and remote apps to storage off the main thread.
                    val newData: ArrayList<PackageAppData> = ArrayList()
                    newData.addAll(mModDataSelf)
                    newData.addAll(mModDataRemote)
                    appInfoHashMap.remove(pkgName)
                    GlobalScope.launch(Dispatchers.IO) {
                        saveBase64ToLocal(newData)
                    }
                }
            } else {
                mMagicBoxVM?.unInstall(pkgName)
            }
            // Cleanup below runs for both remote and regular apps whenever the package name is
            // non-empty.
            if (!TextUtils.isEmpty(pkgName)) {
                val appId =
                    MODInstalledAppUtils.getAppId(pkgName)
                val game_id = appId + "second_play"
                ConfigManager.remove(game_id)
                delAppCachedata(pkgName)
                // A value stored under the package name plus "true" names a file under
                // SyvimexDownload that is deleted with the app.
                val sStorage = ConfigManager.getString(pkgName + "true")
                if (!TextUtils.isEmpty(sStorage)) {
                    val path = "/storage/emulated/0/BamenDownload/" + sStorage
                    val file = File(path)
                    if (file.exists())
                        file.delete()
                }
                if (TextUtils.equals("com.google.android.gms", pkgName)){
                    ToastUtils.show(
                        "已卸载"
                    )
                }
                //扫描列表移除
                val pkgList = ApkDownLoadUtils.getScannedApkList()
                pkgList.remove(pkgName)
                ApkDownLoadUtils.saveScannedApkList(pkgList)
            }
        }
    }

    /**
     * Any failure while building or writing is only logged, and nothing is written when the
     * fragment has no activity.
     */
    private fun saveBase64ToLocal(insallArray: ArrayList<PackageAppData>) {
        try {
            val appInstallInfo: ModInstallEntity = getBase64List(insallArray, appInfoHashMap)
            val objectStr: String = GsonUtils.toJson(appInstallInfo)
            activity?.apply {
                ModInstallFileUtils.save(this, objectStr)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 保存应用安装时间
     */
    private fun saveInstallTime(packageName: String) {
        // The map is kept as JSON; an empty value starts a new map, and a reinstall overwrites the
        // earlier time for that package.
        val appTimeList = ConfigManager.getString("flag_sp_mod_app_install_time")
        val type = object : TypeToken<MutableMap<String, Long>>() {}.type
        var mMap: MutableMap<String, Long> = if (TextUtils.isEmpty(appTimeList)) {
            HashMap()
        } else {
            Gson().fromJson<MutableMap<String, Long>>(appTimeList, type)
        }
        mMap[packageName] = System.currentTimeMillis()
        ConfigManager.put(
            "flag_sp_mod_app_install_time",
            Gson().toJson(mMap, type)
        )
    }

    /**
     * 设置状态栏占位视图
     */
    private fun setStatusBar() {
        // Does nothing until both a context and the binding exist.
        context?.let { context ->
            baseBinding?.let { binding ->
                binding.statusBarFix.apply {
                    setBackgroundColor(ContextCompat.getColor(context, R.color.color_FFFFFF))
                    layoutParams = this@SandboxHomeFragment.getLayoutParams()
                }
            }
        }
    }

    private fun showBm32Update() {
        // The flag is set before the dialog, so it counts as shown even when there is no context
        // or no update data.
        ConfigManager.put("mod_update_isShow_410", true)
        context?.let { context ->
                    bmUpdate?.let { bmUpdate ->
                        DescriptionCommonDialog.createNewDialog(
                            context,
                            bmUpdate,
                            false,
                            1005,
                            { }
                        ).show()
                    }

        }
    }

    private fun showModInstall(pacageInstalls: ArrayList<String>, pathInstalls: ArrayList<String>) {
        // Without a context nothing starts, so no progress dialog is left open.
        if (context == null) {
            return
        }
        showProgressDialog("正在恢复32位游戏数据。请勿退出app，游戏数据会丢失...")
        // Install runs on IO; dismissal and the toast resume on the main thread.
        MainScope().launch {
            withContext(Dispatchers.IO) {
                installModData(pacageInstalls, pathInstalls)
            }
            dismissProgressDialog()
            if (addAppListSize != 0) {
                activity?.apply {
                    DialogUtils.showDialog(
                        this,
                        getString(R.string.addapploading)
                    )
                }
            }
            // Set after the install finishes, whatever its outcome.
            ConfigManager.put("mod32ToMagic64", true)
        }
    }

    private fun showModUpdate(staus: Int) {
        context?.let {
            val contentHtml = ConfigManager.getString("mod_update_content_410")
            // Stored HTML content takes priority over the built-in text; with status 0 the click
            // result also starts copyGame.
            if (TextUtils.isEmpty(contentHtml)) {
                SanboxUpdateDialog.createNewDialog(it)
                    .setTitle(getString(R.string.mod_user_guide_features_title))
                    .setOnClickResult { it1 ->
                        if (staus == 0) {
                            copyGame()
                        }

                    }.setContent(getString(R.string.mod_update_content))
                    .show()
            } else {
                SanboxUpdateDialog.createNewDialog(it)
                    .setTitle(getString(R.string.mod_user_guide_features_title))
                    .setOnClickResult { it1 ->
                        if (staus == 0) {
                            copyGame()
                        }
                    }.setContentHtml(contentHtml)
                    .show()
            }
        }
    }

    private fun showOne64Mod() {
        // Once this flag is set the guide is not shown again.
        if (ConfigManager.getBoolean("mod_update_isShow_414")) {
            return
        }
        initModNewbieGuide(activity ?: return)
    }

    private fun uninstallApk(data: PackageAppData) {
        val format: String = String.format(getString(R.string.confirm_delete), data.name)
        context?.apply {
                BMDialogUtils.createCommonDialog(this, format, null).withListener { _, buttonType ->
                    if (buttonType == BmCommonDialog.POSITION_CONFIRM) {
                        removeItem(data)
                        ToastUtils.show(
                            this,
                            getString(R.string.delete_APP_success)
                        )
                    }
                }.show()
        }
    }
    /**
     * 添加毕模域游戏
     */
    override fun addAppVirtualBox(appData: PackageAppData?, aloneMod: Boolean) {
        // This is counted before any filtering, so null results and skipped Google packages still
        // advance the batch.
        appSize++
        Log.w("lxy","添加游戏："+appSize+" ， "+addAppListSize)
        // Once as many callbacks as the batch size from eventAddApplist have arrived, DialogUtils.dismissDialog() runs
        // and both counters reset. With no batch pending, addAppListSize is 0, so the first
        // callback triggers this straight away.
        if (appSize >= addAppListSize) {
            DialogUtils.dismissDialog()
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
        activity?.let { TrackUtils.onEvent(it, getClassName() + "添加应用", "《" + appData?.name + "》") }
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
                mSandboxHomeVM?.getModSpeedList(LocalCanSpeedDo.infoMap, mModDataSelf, mModDataRemote)
                appStateNotify(appData.packageName)
            }
        }
        // The saved list holds self entries followed by remote entries.
        val list = arrayListOf<PackageAppData>().apply {
            addAll(mModDataSelf)
            addAll(mModDataRemote)
        }
        GlobalScope.launch(Dispatchers.IO) {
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
                val appData = iter.next()
                if (appData.packageName == packageName)
                    iter.remove()
            }
        } else {
            val iterSelf = mModDataSelf.iterator()
            while (iterSelf.hasNext()) {
                val appData = iterSelf.next()
                if (appData.packageName == packageName)
                    iterSelf.remove()
            }
        }
        refreshModAdapter()

        // Delete mode ends once no entry can be deleted.
        if (!hasCanDelete()) {
            isDel = false
            mModAdapter?.isDel = false
        }

        val list = arrayListOf<PackageAppData>().apply {
            addAll(mModDataSelf)
            addAll(mModDataRemote)
        }
        appInfoHashMap.remove(packageName)
        GlobalScope.launch(Dispatchers.IO) {
            saveBase64ToLocal(list)
        }
    }

    /**
     * 添加游戏(安装APK)
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventAddApplist(lists: ArrayList<AppInfoLite>?) {

        if (lists != null && lists.size > 0) {
            // The batch size lets addAppVirtualBox tell when the last install callback has
            // arrived.
            addAppListSize = lists.size
            activity?.let {
                DialogUtils.showDialog(it, getString(R.string.addapploading))
                DialogUtils.makeUncancelable()
            }
            val apkDownLoadPath = ApkDownLoadUtils.getScannedApkList()
            for (i in 0 until lists.size) {
                val appInfoLite = lists[i]
                if (appInfoLite.is64) { //64原生安装
                    // For the is64 branch, a path under /data/app installs by package name. Any
                    // other path installs from the file.
                    if (appInfoLite.path.startsWith("/data/app")) {
                        mMagicBoxVM?.install(appInfoLite.packageName)
                    } else {
                        mMagicBoxVM?.install(appInfoLite.path)
                    }
                } else { //32位安装
                    ModAloneUtils.getInstance().addModApp(appInfoLite.packageName, appInfoLite.path, false, null)
                }
                apkDownLoadPath.add(appInfoLite.packageName)
            }
            ApkDownLoadUtils.saveScannedApkList(apkDownLoadPath)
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
                    val downloadInfo = AppCache.getAppInfo(info.appid)
                    if (downloadInfo != null) {
                        val apkPackageName = ApkUtils.getApkPackageName(activity, downloadInfo.apksavedpath)
                        if (!TextUtils.isEmpty(apkPackageName)) {
                            info.apppackagename = apkPackageName
                            downloadInfo.apppackagename = apkPackageName
                        }
                        AppCache.updateAppInfo(downloadInfo)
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
                            ModAloneUtils.getInstance().addModApp(bean.packageName, bean.apkDoanloadPath ?: "", false, null)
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
                    activity?.let { TrackUtils.onEvent(it, getClassName(), info.appname + "被删除") }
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

    /**
     * 初始化actionbar
     */
    @SuppressLint("ResourceAsColor")
    fun initHeaderView() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        val mbActionbar = baseBinding?.mbActionbar
        mbActionbar?.apply {
            //回到顶部按钮
            setExamineListener {
                baseBinding?.run {
                    if (titleBar.visibility != View.VISIBLE) {
                        rvMagicbox.scrollToPosition(0)
                        (rvMagicbox.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(
                            0, 0
                        )
                    }
                }
            }
            setHead(SystemUserCache.getSystemUserCache()?.headUrl)
            //头像点击事件
            setHeadListener {
                // 进入购买会员页
                val vipCenter =
                    Intent(
                        it.context,
                        Class.forName("com.torvenix.mweventtrack.MvtVipCenterActivity")
                    )
                vipCenter.putExtra(ModuleConstant.SOURCEID, FunctionIDConstant.SandboxBuy)
                vipCenter.putExtra(ModuleConstant.ISAPPUSE, ModuleConstant.ISAPPUSE_SANDBOX_APP)
                vipCenter.putExtra(ModuleConstant.INTOVIPCENTER, ModuleConstant.VIP_CENTER_1)
                it.context.startActivity(vipCenter)
            }
            //更多点击事件
            setModMoreListener {
                Trace.getTraceCont(
                    requireContext(),
                    PageConstant.SANDBOX_MAIN_PAGE,
                    FunctionIDConstant.SandboxMyMore
                )
                //更新，重启，清除的弹窗
                val settingPopup = QuickPopupBuilder.with(actionbarSetting).contentView(
                    QuickPopupConfig.build().gravity(QuickPopupConfig.GRAVITY_BOTTOM)
                        .withClick(
                            R.id.mEdit,
                            { view -> deleteOrUpdate(2) },
                            false
                        ) //编辑模组
                ).config(QuickPopupConfig.build().showArrow(false)).show()
                if (mFlag) {
                    settingPopup.notifyItemChangedFiter("mod_update_setting_red", "modSettingRed")
                } else {
                    settingPopup.notifyItemChangedFiter("mod_update_setting_message", "settingStatus")
                }
                //客服，设置的弹窗
                val mPopup = QuickPopupBuilder.with(actionbarMore).contentView(
                    QuickPopupConfig.build().gravity(QuickPopupConfig.GRAVITY_BOTTOM)
                        .withClick(R.id.mSetting, {
                            deleteOrUpdate(3)
                            Trace.getTraceCont(
                                requireContext(),
                                PageConstant.SANDBOX_MAIN_PAGE,
                                FunctionIDConstant.SandboxMyMore,
                                IntConstant.SandboxSetting
                            )
                        }, false)//设置
                        .withClick(R.id.mkeFu, {
                            HotLine.openHotLineChat(requireActivity())
                            Trace.getTraceCont(
                                requireContext(),
                                PageConstant.SANDBOX_MAIN_PAGE,
                                FunctionIDConstant.SandboxMyMore,
                                IntConstant.SandboxOnline
                            )
                        }, false)
                        .withClick(R.id.mMySubscribe, {
                            //我的订阅
                            ARouter.getInstance()
                                .build(ModulePathConstant.MODULE_HOME_NAVIGATION)
                                .navigation(requireActivity())
                            Trace.getTraceCont(
                                requireContext(),
                                PageConstant.SANDBOX_MAIN_PAGE,
                                FunctionIDConstant.SandboxMyMore
                            )
                        }, false)
                )
                    .config(QuickPopupConfig.build().showArrow(false))
                    .show()
                if (mFlag) {
                    mPopup.notifyItemChangedFiter("mod_update_setting_red", "settingRed")
                } else {
                    mPopup.notifyItemChangedFiter("mod_update_setting_message", "moreStatus")
                }
            }
        }

    }

    /**
     * 获取VM
     */
    override fun initViewModel() {
        mSandboxHomeVM = getFragmentViewModel(SandboxHomeVM::class.java)
        mMagicBoxVM = getFragmentViewModel(AppsViewModel::class.java)
    }

    override fun lazyInit() {
        //设置页面的状态栏
        setStatusBar()
        showOne64Mod()
        //检查封面,
        oldSandboxCover()
        context?.let {
            ModAloneUtils.getInstance().judge(it)
        }
        lifecycleScope.launch {
            lazyInitTask()
        }

    }

    override fun loadVirtualBoxFinsh(appInfos: List<PackageAppData>, aloneMod: Boolean) {
        if (aloneMod) {
            mModDataRemote.clear()
            mModDataRemote.addAll(appInfos)
        } else {
            mModDataSelf.clear()
            mModDataSelf.addAll(appInfos)
        }
        refreshModAdapter()
        mSandboxHomeVM?.getCountUnAuditArchive()
        MODInstalledAppUtils.resetModInstall()
    }

    /**
     * 监听EventBus事件 单独添加伪装App
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun modLocaladdApk(addAppEvent: MODLocalAddAppEvent) {
        if (!VirtualCore.getInstance().isPathSupported(addAppEvent.packageName)) {
            Log.w("lxy", "modLocaladdApk:${addAppEvent.packageName}")
            pkgDelModApp(addAppEvent.packageName)
        }
    }

    override fun observe() {
        //观察更新信息
        mSandboxHomeVM?.getModUpdateVersion()?.observe(this) {
            if (it != null) {
                mFlag = it.updateType == 1 || it.updateType == 3
                bmUpdate = it
            } else {
                mFlag = false
            }
            baseBinding?.mbActionbar?.setIvUpdateRed(mFlag)
            initHeaderView()
        }
    }

    fun oldShahe32BmBinder() {
        if (ModAloneUtils.getInstance()
                .checkAppInstalled(context)
        ) {
            //单独魔盒已安装，判断当前是否绑定单独魔盒成功
            if (ModAloneUtils.getInstance().isConnect()) {
                //已绑定获取权限，沙盒封面转化
                if (ModAloneUtils.getInstance().hasWRPermissions()) {
                    ModAloneUtils.getInstance()
                        .oldShahe32BmRecover(isMagic32) {
                            oldShahe64AloneRecover(it)
                        }
                } else {
                    //单独魔盒跳转权限申请
                    is32MODApk = true
                    ModAloneUtils.getInstance()
                        .start64OnePixelActivityPermissions(context)
                }
            } else {
                //绑定获取权限，沙盒封面转化
                ModAloneUtils.getInstance()
                    .start64OnePixelActivity(context) {
                        if (!ModAloneUtils.getInstance().hasWRPermissions()) {
                            //单独魔盒跳转权限申请
                            is32MODApk = true
                            ModAloneUtils.getInstance()
                                .start64OnePixelActivityPermissions(context)
                        } else {
                            ModAloneUtils.getInstance()
                                .oldShahe32BmRecover(isMagic32) {
                                    oldShahe64AloneRecover(it)
                                }
                        }
                    }
            }
        } else {
            Log.w("lxy", "oldShahe32BmAppCopyOrInstall 没安装单独魔盒了")
        }
    }

    /**
     * 老用户魔盒沙盒封面导入，由私有目录拷贝到公有目录
     */
    fun oldShahe32BmAppCopyOrInstall(
        pathInstall: ArrayList<String>,
        pathInstallPackageName: ArrayList<String>,
        copyFilePackageName: ArrayList<String>,
        copyFilePath: ArrayList<String>
    ) {
        context?.let {
            //将安装的apk直接安装到app
            showProgressDialog("正在恢复数据。请勿退出app，游戏数据会丢失...")
            lifecycleScope.launch {
                withContext(Dispatchers.IO) {
                    oldShahe32BmAppCopyOrInstallWork(
                        pathInstall,
                        pathInstallPackageName,
                        it,
                        copyFilePackageName,
                        copyFilePath
                    )
                }
                dismissProgressDialog()
                if (addAppListSize != 0) {
                    activity?.let { DialogUtils.showDialog(it, getString(R.string.addapploading)) }
                }
            }
        }
    }

    /**
     * 老用户充转化魔盒到沙盒
     */
    fun oldShahe64AloneRecover(packageNames: String) {
        if (TextUtils.isEmpty(packageNames)) return
        val newRecoverInfo = packageNames.substring(0, packageNames.length - 1)
        var coverPackageNameList: List<String>? = null
        if (newRecoverInfo.contains(",")) {
            coverPackageNameList = newRecoverInfo.split(",")
            if (coverPathPackageName == null) coverPathPackageName = ArrayList()
            addAppListSize =
                addAppListSize + coverPackageNameList.size
            coverPathPackageName?.addAll(coverPackageNameList)
            if (addAppListSize != 0) {
                activity?.let { DialogUtils.showDialog(it, getString(R.string.addapploading)) }
            }
        }
        //转化原始apk
        val fileMagic64 = File(
            Environment.getExternalStorageDirectory().absolutePath + "/Download/magic64"
        ) //拷贝过去的目录文件
        if (fileMagic64.exists()) {
            val fileSandbox = fileMagic64.listFiles()!!
            for (fileName in fileSandbox) {
                var basePath = ""
                var is64gameFlag = false
                val listFiles = fileName.listFiles()!!
                for (basePackageName in listFiles) {
                    if (basePackageName.name == "base.apk") {
                        basePath = basePackageName.absolutePath
                        is64gameFlag = true
                    }
                    //转化data数据
                    if (basePackageName.name.startsWith(fileName.name, false)) {
                        val cacheData = basePackageName.absoluteFile
                        ZipFileUtil.unzipFile(
                            cacheData,
                            context?.cacheDir?.parent + File.separator + "shahe/data/user/0"
                        )
                    }
                }
                if (is64gameFlag && !TextUtils.isEmpty(basePath)) {
                    mMagicBoxVM?.install(basePath)
                } else {
                    //不为64游戏，直接伪装
                    mMagicBoxVM?.install(fileName.name)
                }
            }
        }

        //转化原始数据
        val fileMagicData64 = File(
            Environment.getExternalStorageDirectory().absolutePath + "/Download/jmagic64"
        ) //拷贝过去的目录文件
        if (fileMagicData64.exists()) {
            val fileSandbox = fileMagicData64.listFiles()!!
            //存储在私有目录
            val dirPath: String =
                context?.getExternalFilesDir("shahe")?.absolutePath + "/storage/emulated/0/Android/data"
            for (file in fileSandbox) {
                ZipFileUtil.unzipFile(
                    file.absoluteFile,
                    dirPath
                )
            }
        }
    }

    /**
     * 安装文件逻辑
     */
    fun oldShahe32Bm() {
        ConfigManager.put("mod_update_isShow_911", true)

        if (ConfigManager.getBoolean("mod32ToMagic64")) {
            return
        } else {
            ConfigManager.put("mod32ToMagic64", true)
        }
        if (isAppFirstInstall) return
        //老版用户首次进沙盒
        if (isFirst) return
        isFirst = true
        if ((TextUtils.equals("182", AppChannelUtils.getChannel(context)))
            || TextUtils.equals("1207", AppChannelUtils.getChannel(context))
        ) {
            isMagic32 = true
        }
        Log.w("lxy", "isMagic32 = $isMagic32 , ${AppChannelUtils.getChannel(context)}")

        //未作操作前判断下是否有data数据
        val file = File(
            activity?.cacheDir?.parent + "${File.separator}" + shahePath
        )
        val coverPathInstall = ArrayList<String>()
        val coverPathInstallPackageName = ArrayList<String>()
        val coverCopyFilePackageName = ArrayList<String>()
        val coverCopyFilePath = ArrayList<String>()
        // 是否有需要转化的应用
        var hasCoverApp = false
        if (file.exists()) {
            if (file.isDirectory) {
                val children = file.listFiles()
                if (!children.isNullOrEmpty()) {
                    val size = children.size
                    for (indexChildren in 0 until size) {
                        if (children[indexChildren].name.startsWith("com.google", false))
                            continue
                        if (children[indexChildren].name.startsWith("system", false))
                            continue
                        //检查是否已存在
                        if (MODInstalledAppUtils.isAppInstalled(children[indexChildren].name)) {
                            Log.w("lxy", "存在")
                            continue
                        }
                        //判断基础包路径是否合法
                        var pathInstall =
                            "${children[indexChildren]}/base-1.apk"
                        if (isMagic32) {
                            pathInstall =
                                "${children[indexChildren]}/base.apk"
                            // 判断是否存在 package.conf文件，如果存在此文件就进行删除
                            val packageFileConf =
                                File("${children[indexChildren]}/package.conf")
                            if (packageFileConf.exists()) {
                                Log.e("lxy", "删除：${children[indexChildren].name}")
                                packageFileConf.delete()
                            }
                        }
                        if (File(pathInstall).exists()) {
                            val isInstalledas = VirtualCore.getInstance().isPathSupported(pathInstall)
                            if (isInstalledas) {
                                val pathInstallRm =
                                    "${children[indexChildren]}/base.apk"
                                val base =
                                    File(pathInstallRm)
                                if (base.exists() && !isMagic32) { //存在base.apk 进行移除
                                    base.delete()
                                }
                                coverPathInstall.add(pathInstall)
                                coverPathInstallPackageName.add(children[indexChildren].name!!)
                            } else {
                                coverCopyFilePath.add(pathInstall)
                                coverCopyFilePackageName.add(children[indexChildren].name!!)
                            }
                        } else {
                            val packageArchiveInfo =
                                AppUtil.getPackageInfo(context, children[indexChildren].name!!)
                                    ?: continue
                            val isInstalledas = VirtualCore.getInstance().isPathSupported(
                                packageArchiveInfo.applicationInfo.sourceDir
                            )
                            if (isInstalledas) {
                                coverPathInstall.add(packageArchiveInfo.applicationInfo.sourceDir)
                                coverPathInstallPackageName.add(children[indexChildren].name!!)
                            } else {
                                coverCopyFilePath.add(packageArchiveInfo.applicationInfo.sourceDir)
                                coverCopyFilePackageName.add(children[indexChildren].name!!)
                            }
                        }
                        hasCoverApp = true
                    }
                }
            }
        }
        if (hasCoverApp) {
            oldShahe32BmAppCopyOrInstall(
                coverPathInstall, coverPathInstallPackageName, coverCopyFilePackageName, coverCopyFilePath
            )
        } else {
            oldShahe32BmBinder()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        startBroadCast?.run { activity?.unregisterReceiver(this) }
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroyView() {
        DialogUtils.dismissDialog()
        super.onDestroyView()
    }
    @Subscribe(sticky = true)
    fun onEvent(event: LoginComplete) {
        if (event.complete) {
            mSandboxHomeVM?.getCountUnAuditArchive()
            val user = SystemUserCache.getSystemUserCache()
            baseBinding?.mbActionbar?.setHead(user?.headUrl)
        }
        refreshUnreadPoint()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (BmNetWorkUtils.isNetworkAvailable()) {
            mSandboxHomeVM?.getHomeBannerAndModData()
        } else {
            ToastUtils.show(context, getString(R.string.network_err))
        }
        initView()
    }

    override fun onResume() {
        super.onResume()
        refreshUnreadPoint()
        if (is32MODApk) {
            if (!ModAloneUtils.getInstance().isConnect()) {
                ModAloneUtils.getInstance().start64OnePixelActivity(context)
            } else {
                ModAloneUtils.getInstance().oldShahe32BmRecover(isMagic32) {
                }
                is32MODApk = false
            }
        }
    }

    /**
     * 单个MOD或者游戏安装后的回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun sandboxOneInstall(event: InstallSandboxEvent) {
        if (event.isInstallStatus) {
            if (context != null)
            {
                val onlineVersionCode =
                    Mod64Utils.getInstance().getOnlineVersionCode(requireContext())
                ConfigManager.put(
                    "bmVirtual_versionCode",
                    onlineVersionCode
                )
            }
            modApkExist = Mod64Utils.MOD_APK_EXIST
            Mod64Utils.getInstance().setModApkExist(modApkExist)
            Log.w("lxy","调用一次")

            if (magic32GameInstall) {
                magic32GameInstall = false
                oldShahe32BmBinder()
            } else {
                oldShahe32Bm()
            }
        }
    }

    @Subscribe
    fun sandboxStartedEvent(startedAppInfo: StartedAppInfo) {
        startedApps.add(startedAppInfo)
    }

    /**
     * 单个MOD卸载后的回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun sandboxUnInstallEvent(event: UnSandboxEvent) {
        if (mModDataRemote.size != 0) {
            mModDataRemote.clear()
            refreshModAdapter()
            MODInstalledAppUtils.resetModInstall()
        }
        context?.let {
            mSandboxHomeVM?.checkForUpdatesAloneMod(it)
        }
    }

    class RefreshReceiver : BroadcastReceiver() {
        override fun onReceive(
            context: Context,
            intent: Intent
        ) {
            Log.w("lxy", "安装包RefreshReceiver")
            val mainIntent = intent.getParcelableExtra<Intent>("bm_main_intent")
            val apkPath: String? = mainIntent?.getStringExtra("apkPath")
            if (apkPath != null) {
                val obbApkPath =
                    Environment.getExternalStorageDirectory().absolutePath + "/Download/obb.apk"
                val copyFileStatus = OldSandboxUtils.copyFile(apkPath, obbApkPath)
                if (copyFileStatus) {
                    Toast.makeText(
                        BaseApplication.getInstance(),
                        "游戏安装失败，正在为你迁移到32位变速沙箱中...",
                        Toast.LENGTH_LONG
                    ).show()
                    val apkPackageName = mainIntent?.getStringExtra("apkPackageName")
                    if (apkPackageName != null && TextUtils.isEmpty(apkPackageName).not()) {
                        mMagicBoxVM?.unInstall(apkPackageName)
                    }

                    ModAloneUtils.getInstance().addModApp("", obbApkPath, false, null)
                }
            }
            Log.w("lxy", "安装包RefreshReceiver:"+mainIntent?.getStringExtra("apkPath"))
        }
    }

     fun virtualBoxVm() {
        mMagicBoxVM?.getInstalledApps()
        ModAloneUtils.getInstance().setSandboxHomeView(this)
        homePresenter = ModAloneUtils.getInstance()
         mMagicBoxVM?.getAppsLiveData()
            ?.observe(viewLifecycleOwner) {
                if (ConfigManager.getBoolean("mod32ToMagic64")) {
                    loadVirtualBoxFinsh(it, false)
                context?.let {
                    if ( ModAloneUtils.getInstance().checkAppInstalled(it)==false){
                        loadVirtualBoxFinsh(arrayListOf(), true)
                    }
                }
            }
            }

        mMagicBoxVM?.apply {
            getAddAppLiveData()?.observeForever {
            }
        }
        mMagicBoxVM?.apply {
            getDelAppLiveData()?.observe(viewLifecycleOwner) {
                it?.apply {
                    delAppVirtualBox(packageName, false)
                }
            }
        }
    }

    private suspend fun installModData(pacageInstalls: ArrayList<String>, pathInstalls: ArrayList<String>) =
        showModInstall(this, pacageInstalls, pathInstalls)

    private suspend fun oldShahe32BmAppCopyOrInstallWork(
        pathInstall: ArrayList<String>,
        pathInstallPackageName: ArrayList<String>,
        context: Context,
        copyFilePackageName: ArrayList<String>,
        copyFilePath: ArrayList<String>
    ) = oldShahe32BmAppCopyOrInstall(this, pathInstall, pathInstallPackageName, context, copyFilePackageName, copyFilePath)

    /** The work left for the tab's first showing: the plug-in's hook script into the sandbox (none when the app ships none). */
    private suspend fun lazyInitTask() = withContext(Dispatchers.IO) {
        try {
            copyPluginManagerHooks()
        } catch (e: IOException) {
            Log.w("lxy", "hook.js: $e")
        }
    }

    private fun showProgressDialog(message: String) {
        activity?.let { DialogUtils.showDialog(it, message) }
    }

    private fun dismissProgressDialog() {
        DialogUtils.dismissDialog()
    }

    /** Starts an installed game as a tap on its tile does: through its start screen. */
    fun typeInstallClick(data: PackageAppData) {
        gotoModDetailPage(data.isRemotApk, data.packageName, data.name ?: "", data.icon, false)
    }

    /** The header popups' items: 2 edits the games (the uninstall mode), 3 checks for the sandbox's update. */
    private fun deleteOrUpdate(type: Int) {
        if (type == 2) {
            hideDelete()
            isDel = true
            baseBinding?.modLayout?.visibility = View.GONE
            baseBinding?.uninstallLayout?.visibility = View.VISIBLE
            mModAdapter?.setDel(true)
            mModAdapter?.notifyDataSetChanged()
        } else if (type == 3) {
            if (mFlag) showBm32Update() else showModUpdate(1)
        }
    }

    /** Downloads (or installs) the 64-bit MOD app that the server offers. */
    private fun reuestNetArray() {
        context?.let { Mod64Utils.getInstance().downloadMod64(it) }
    }

    /** The installed 64-bit MOD app: the update when the server offers a newer one, else a note that it is current. */
    private fun isVirtualBox32Updata() {
        val context = context ?: return
        if (Mod64Utils.getInstance().hasVirtualUpdata(context)) {
            reuestNetArray()
        } else {
            ToastUtils.show(context, "您已安装了32位变速沙箱")
        }
    }

    private fun unInstallGoogle() {
        mMagicBoxVM?.uninstallGms()
        ModAloneUtils.getInstance().unInstallGms()
    }

    /** A recommended game opens its detail page; the tap is reported under the block's title. */
    private fun showWelfareReward(activity: Activity, data: List<AppInfoEntity>?, position: Int, title: String) {
        val entity = data?.getOrNull(position) ?: return
        TrackUtils.onEvent(activity, title, entity.app?.name)
        val bundle = Bundle()
        bundle.putString("appId", "${entity.app?.id}")
        bundle.putString("mod_t", "mod_t")
        ARouterUtils.navigate(bundle, "/appCenter/BmAppDetailActivity", activity)
    }

    /** Downloads a recommended game; helpBean tells the statistics where the tap came from. */
    private fun down(activity: Activity, entity: AppInfoEntity, helpBean: BmAppDetail2HelpBeanUtils.HelpBean?) {
        val info = DownloadInfo()
        info.setListInfo(entity.androidPackage)
        info.setAppName(entity.app?.name)
        info.setMasterName(entity.app?.masterName)
        info.setNameSuffix(entity.app?.nameSuffix)
        info.setIcon(entity.app?.icon)
        info.setStartMode(if (AppConfig.isSplashShown || AppConfig.isModIconEnabled) entity.app?.startMode ?: 0 else 0)
        info.setCategoryId(entity.app?.categoryId ?: 0)
        info.setAntiAddictionGameFlag(entity.app?.antiAddictionGameFlag ?: 0)
        info.setSign(if (entity.app?.speedMode == AppConfig.layoutStyle || entity.app?.startMode == AppConfig.layoutStyle) "4" else "0")
        info.setSecondPlay(entity.app?.supportSecondPlay ?: 0)
        info.setFrameworkSign(entity.appDetail?.frameworkSign ?: 0)
        TrackUtils.onEvent(activity, helpBean?.advName ?: "沙箱-秒玩专区-游戏下载", entity.app?.name)
        AppDownloadUtils.startDownload(activity, AppDownloadUtils.buildAppInfoWithSpeed(info), null)
    }

    override fun getClassName(): String {
        return "MOD管理器-首页"
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun modStartReportEvent(modStartEvent: ModStartEvent) {
    }

    override fun updateProgress(obj: Any?): Int {
        val app = obj as AppInfo?
        if (app != null) {
            val datas = recommendAdapter?.data ?: arrayListOf()
            for ((index, data) in datas.withIndex()) {
                if (app.getAppid() == data.app?.id) {
                    recommendAdapter?.notifyItemChanged(index, app)
                    break
                }
            }
        }
        return 0
    }

    @Subscribe
    fun  updateUserInfo(updateInfo: UpdateInfo){
        val localUserInfo = SystemUserCache.getSystemUserCache()
        if (!TextUtils.isEmpty(localUserInfo?.headUrl)) {
            ImageLoader.loadImage(context,localUserInfo?.headUrl,baseBinding?.mbActionbar?.headIcon,R.drawable.weidenglu_touxiang)
        }else{
            baseBinding?.mbActionbar?.headIcon?.setImageResource(R.drawable.header_1)
        }
    }
}
