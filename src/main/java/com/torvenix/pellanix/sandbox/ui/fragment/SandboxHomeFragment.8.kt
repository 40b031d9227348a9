package com.torvenix.pellanix.sandbox.ui.fragment

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Environment
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.Toast
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.bean.ModUpdateVersion
import com.torvenix.pellanix.download.utils.BmNetWorkUtils
import com.torvenix.pellanix.forum.bean.LoginComplete
import com.torvenix.pellanix.forum.bean.UpdateInfo
import com.torvenix.pellanix.sandbox.R
import com.torvenix.pellanix.sandbox.adapter.MODAppAdapter
import com.torvenix.pellanix.sandbox.adapter.MODRecommendAdapter
import com.torvenix.pellanix.sandbox.bean.StartedAppInfo
import com.torvenix.pellanix.sandbox.databinding.SandboxHomeFragmentBinding
import com.torvenix.pellanix.sandbox.presenter.HomeView
import com.torvenix.pellanix.sandbox.utils.MODInstalledAppUtils
import com.torvenix.pellanix.sandbox.utils.Mod64Utils
import com.torvenix.pellanix.sandbox.utils.ModAloneUtils
import com.torvenix.pellanix.sandbox.utils.OldSandboxUtils
import com.torvenix.pellanix.sandbox.vm.AppsViewModel
import com.torvenix.pellanix.sandbox.vm.SandboxHomeVM
import com.torvenix.downframework.data.entity.AppInfo
import com.torvenix.downframework.data.entity.InstallSandboxEvent
import com.torvenix.downframework.data.entity.UnSandboxEvent
import com.torvenix.downframework.ui.fragments.BaseObserverLazyFragment
import com.solrotro.virtualbox_core.bean.PackageAppData
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import u.t.b.h.g.ModStartEvent
import u.t.b.h.n.ImageLoader
import u.t.b.h.n.SpUtils
import u.t.b.h.n.ToastUtils
import u.t.b.j.AppConstants
import u.t.b.j.e.UserInfo

class SandboxHomeFragment : BaseObserverLazyFragment<SandboxHomeFragmentBinding>(), HomeView {

    private var mSandboxHomeVM: SandboxHomeVM? = null

    var startedApps = arrayListOf<StartedAppInfo>()

    companion object {
        val mModDataSelf = arrayListOf<PackageAppData>()
        val mModDataRemote = arrayListOf<PackageAppData>()

        @SuppressLint("StaticFieldLeak")
        private var mMagicBoxVM: AppsViewModel? = null

    }




    @Subscribe(sticky = true)
    fun onEvent(event: LoginComplete) {
        if (event.complete) {
            mSandboxHomeVM?.getCountUnAuditArchive()
            val user = UserInfo.current()
            baseBinding?.mbActionbar?.setHead(user?.avatarUrl())
        }
        refreshUnreadPoint()
    }

    private fun initView() {

        if (!SpUtils.getInstance().getBoolean(AppFinalField.FIRST_INPUT_MOD_HOME)) {
            val option = OptionsHomeFragment()
            childFragmentManager.let { option.show(it, OptionsHomeFragment.javaClass.name) }
            SpUtils.getInstance().putBoolean(AppFinalField.FIRST_INPUT_MOD_HOME, true)
        }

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
            if (!ModAloneUtils.getInstance().isConnect) {
                ModAloneUtils.getInstance().start64OnePixelActivity(context)
            } else {
                ModAloneUtils.getInstance().oldShahe32BmRecover(isMagic32) {
                }
                is32MODApk = false
            }
        }
    }

    private fun refreshUnreadPoint() {
        if (UserInfo.getInstance().isLogin) {
            if (SpUtils.getInstance().getInt(SpUtils.BMMESSAGES, 0) == 1) {
                baseBinding?.mbActionbar?.indicateDot?.visibility = View.VISIBLE
            } else {
                baseBinding?.mbActionbar?.indicateDot?.visibility = View.INVISIBLE
            }
            if (SpUtils.getInstance().getInt(SpUtils.DUIKANGMESSAGES, 0) == 1) {
                baseBinding?.mbActionbar?.indicateCircleIv?.visibility = View.VISIBLE
            } else {
                baseBinding?.mbActionbar?.indicateCircleIv?.visibility = View.INVISIBLE
            }
            if (SpUtils.getInstance().getInt(SpUtils.XIAOXI, 0) == 1) {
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

    private fun refreshModAdapter() {
        mModAdapter?.setNewData(mModDataRemote)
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
                    Mod64Utils.getInstance().getOnlineVersionCode(context)
                SpUtils.putInt(
                    "bmVirtual_versionCode",
                    onlineVersionCode
                )
            }
            modApkExist = AppConstants.MOD_APK_EXIST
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
         mMagicBoxVM?.getAppsLiveData()
            ?.observe(viewLifecycleOwner) {
                if (SpUtils.getBoolean("mod32ToMagic64")) {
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
                    delAppVirtualBox(packageName(), false)
                }
            }
        }
    }

    fun getClassName(): String {
        return "MOD管理器-首页"
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun modStartReportEvent(modStartEvent: ModStartEvent) {
    }

    /******************** 以下为32变速部分 ************************************************************/
    var isMagic32 = false
    private var magic32GameInstall = false

    var coverPathPackageName: ArrayList<String>? = null
    var is32MODApk = false

    var modApkExist = 0
    var installPackageName: String? = null
    var flag = false

    fun oldShahe32Bm() {

    }


    fun oldShahe32BmBinder() {
        if (mModAdapter != null) {
            mModAdapter?.notifyDataSetChanged()
        }
        if (!flag) {
            ModAloneUtils.getInstance().oldShahe32BmBinder {
                Log.w("lxy", "oldShahe32BmBinder" + it.toString())
                mModDataRemote.clear()
            }
        } else {
            mModDataRemote.clear()
            magic32GameInstall = false
            MODInstalledAppUtils.add32MODGame(installPackageName)
            MODInstalledAppUtils.getModInstall(context).forEach {
                mModDataRemote.add(
                    PackageAppData(
                        it
                    )
                )
            }
            refreshModAdapter()
        }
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


    var bmUpdate: ModUpdateVersion? = null
    var isFirst: Boolean = false
    var isAdapterDeleteStatus: Boolean = false
    var mModAdapter: MODAppAdapter? = null


    var recommendAdapter: MODRecommendAdapter? = null

    var mFlag = false

    @Subscribe
    fun  updateUserInfo(updateInfo: UpdateInfo){
        val localUserInfo = UserInfo.current()
        if (!TextUtils.isEmpty(localUserInfo?.avatarUrl())) {
            ImageLoader.load(context,localUserInfo?.avatarUrl(),baseBinding?.mbActionbar?.headIcon,R.drawable.weidenglu_touxiang)
        }else{
            baseBinding?.mbActionbar?.headIcon?.setImageResource(R.drawable.header_1)
        }
    }
}
