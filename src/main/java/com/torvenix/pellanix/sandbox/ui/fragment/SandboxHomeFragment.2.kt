package com.torvenix.pellanix.sandbox.ui.fragment

import android.content.Intent
import android.content.IntentFilter
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.torvenix.pellanix.data.appdetails.AppInfoEntity
import com.torvenix.pellanix.sandbox.adapter.MODAppAdapter
import com.torvenix.pellanix.sandbox.bean.GoogleDownloadBean
import com.torvenix.pellanix.sandbox.bean.ModInstallEntity
import com.torvenix.pellanix.sandbox.bean.ModMorePopBean
import com.torvenix.pellanix.sandbox.broadcast.StartStatusBroadCast
import com.torvenix.pellanix.sandbox.databinding.SandboxHomeFragmentBinding
import com.torvenix.pellanix.sandbox.presenter.HomeView
import com.torvenix.pellanix.sandbox.ui.activity.cloud.ArchiveAuditActivity
import com.torvenix.pellanix.sandbox.utils.LocalCanSpeedDo
import com.torvenix.pellanix.sandbox.utils.Mod64Utils
import com.torvenix.pellanix.sandbox.utils.ModAloneUtils
import com.torvenix.pellanix.sandbox.utils.ModTimerTask
import com.torvenix.pellanix.sandbox.utils.OldSandboxUtils
import com.torvenix.pellanix.sandbox.utils.PermissionUtil
import com.torvenix.pellanix.sandbox.utils.PopWindowShowUtils
import com.torvenix.pellanix.sandbox.vm.AppsViewModel
import com.torvenix.pellanix.sandbox.vm.SandboxHomeVM
import com.torvenix.pellanix.sandbox.widget.ModActionBar
import com.torvenix.downframework.data.entity.AppInfo
import com.torvenix.downframework.ui.fragments.BaseObserverLazyFragment
import com.solrotro.virtualbox_core.VirtualCore
import com.solrotro.virtualbox_core.bean.PackageAppData
import org.greenrobot.eventbus.EventBus
import u.t.b.h.g.d_2 as ActionBarEvent
import u.t.b.h.n.n0 as SpHelper
import u.t.b.h.n.p0 as LogHelper
import u.t.b.j.a as CommonConstants
import u.t.b.k.n.f_2 as AppStatusEvent
import u.t.b.k.s.o_2 as JsonHelper
import u.t.c.e.a as AppInfoDao
import u.t.c.m.p_2 as ModInstallFileUtils

/*
 * 沙盒主界面
 * */
class SandboxHomeFragment : BaseObserverLazyFragment<SandboxHomeFragmentBinding>(), HomeView {
    private var mSandboxHomeVM: SandboxHomeVM? = null
    private var mModAdapter: MODAppAdapter? = null
    private var mFlag = false
    private var isDel = false
    private var googleDnloads: ArrayList<GoogleDownloadBean>? = null
    private var startBroadCast: StartStatusBroadCast? = null
    private var isAppFirstInstall = true
    // 沙盒内存里的集合
    private var appInfoHashMap = HashMap<String, AppInfo>()
    // 存放文件里的集合
    private var modInstallEntity: ModInstallEntity? = null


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

    // 沙盒里的集合
    private val mModDatas = ArrayList<PackageAppData>()
    private var mModListInfo = HashMap<String, AppInfo>()//用于记录沙盒内存在的游戏对象，方便均刷新进度条状态

    /**
     * Does nothing for a null appInfo or a null package name. Any exception inside is swallowed,
     * so a failure here leaves the state partly updated with no sign of it.
     */
    private fun hasPackage(appInfo: AppInfo?) {
        if (appInfo != null) {
            try {
                val apppackagename = appInfo.apppackagename
                if (apppackagename != null) {
                    val core = VirtualCore.c.a()
                    val installed = core.a(apppackagename, 0)
                    Log.w("lxy_home", "运行到此处1")
                    if (installed) {
                        LogHelper.b()
                        // Only packages tracked in mModListInfo are updated. The entry is removed
                        // at the end, so this update runs at most once per tracked package.
                        if (mModListInfo.containsKey(apppackagename)) {
                            val info1 = mModListInfo[apppackagename]
                            info1?.appstatus = 2
                            info1?.state = 5
                            // The tracked object and the record loaded by appid both get appstatus
                            // 2. State 5 is set only on the tracked object.
                            val info = info1?.let { AppInfoDao.a(it.appid) }
                            info?.appstatus = 2
                            AppInfoDao.f(info)
                            // Sticky, so a subscriber that registers later still receives the
                            // latest status. The Message below is a plain post and reaches only
                            // current subscribers.
                            EventBus.getDefault().postSticky(AppStatusEvent(info1))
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
                        if (!VirtualCore.c.a().a(apksavedpath)) {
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
            SpHelper.b("mod32ToMagic64", true)
        } else {
            isAppFirstInstall = false
        }
        if (!SpHelper.e("mod32ToMagic64")) {
            context?.let { OldSandboxUtils.delete(it.filesDir.absolutePath + ModInstallFileUtils.h) }
        }
        // 这里拿到的表中存的是本地和远程App的数据，需要分开
        val stringResult = ModInstallFileUtils.a(context)
        if (!TextUtils.isEmpty(stringResult)) {
            modInstallEntity = JsonHelper.a<ModInstallEntity>(stringResult, ModInstallEntity::class.java)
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
        startBroadCast = StartStatusBroadCast()
        activity?.registerReceiver(startBroadCast, filter)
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
                if (i == CommonConstants.j) {
                    setBannerUrl(any, baseBinding?.ivBannerOne)
                } else if (i == CommonConstants.k) {
                    setBannerUrl(any, baseBinding?.ivBannerTwo)
                }
            }
        }
    }

    private fun setBannerUrl(data: AppInfoEntity?, image: ImageView?) {
        image?.let {
            // Decodes with 32-bit colour instead of a lower-quality format.
            Glide.with(it).load(data?.androidPackage?.bannerUrl).format(DecodeFormat.PREFER_ARGB_8888).into(it)
        }
    }

    private fun requestGoogleAndCloudData() {
        mSandboxHomeVM?.requestGoogle()
    }



    /**
     * These fields live for the whole process and are shared by all instances of the fragment.
     */
    companion object {
        val mModDataSelf = ArrayList<PackageAppData>()// 本地的数据
        val mModDataRemote = ArrayList<PackageAppData>() // 远端的数据
        var mMagicBoxVM: AppsViewModel? = null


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
                        if (!NetworkUtil.isNetConnected(fragment.context)) {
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
                    fragment.mSandboxHomeVM?.requestOldModCrop(BmSharedPref.getInstance(fragment.context).getString(BmSharedPref.BM_USER_INFO))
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
            val isInstalled = VirtualCore.c.a().a()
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
                if (!SpHelper.e("mod32ToMagic64")) {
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
    }

}
