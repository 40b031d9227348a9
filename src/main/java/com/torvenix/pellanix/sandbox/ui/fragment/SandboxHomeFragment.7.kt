package com.torvenix.pellanix.sandbox.ui.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Environment
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import b0.y1.u_2

import c0.b.e1
import com.alibaba.android.arouter.launcher.ARouter
import com.torvenix.pellanix.sandbox.R
import com.torvenix.pellanix.sandbox.broadcast.StartStatusBroadCast
import com.torvenix.pellanix.sandbox.databinding.SandboxHomeFragmentBinding
import com.torvenix.pellanix.sandbox.presenter.HomeView
import com.torvenix.pellanix.sandbox.utils.MODInstalledAppUtils
import com.torvenix.pellanix.sandbox.utils.ModAloneUtils
import com.torvenix.pellanix.sandbox.vm.AppsViewModel
import com.torvenix.pellanix.sandbox.vm.SandboxHomeVM
import com.torvenix.downframework.data.entity.MODLocalAddAppEvent
import com.torvenix.downframework.ui.fragments.BaseObserverLazyFragment
import com.solrotro.virtualbox_core.VirtualCore
import com.solrotro.virtualbox_core.bean.PackageAppData

import java.io.File
import java.util.ArrayList

import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import u.t.b.h.n.a2
import u.t.b.h.n.j0_2
import u.t.b.h.n.n0
import u.t.b.h.n.p0
import u.t.c.m.k_2

// This file shows part 7 of 8 of the SandboxHomeFragment class: the header bar setup, the
// mod data loading, the observers and the old 32-bit shahe data recovery and copy flow.
// Members declared in other parts that this code uses:
// private fun oldSandboxCover()
// private fun pkgDelModApp(pkg: String)
// private fun refreshModAdapter()
// private fun setStatusBar()
// private fun showOne64Mod()
// var mFlag: Boolean
// var bmUpdate: ModUpdateVersion?
class SandboxHomeFragment : BaseObserverLazyFragment<SandboxHomeFragmentBinding>(), HomeView {

    var isAdapterDeleteStatus = false
    private var startBroadCast: StartStatusBroadCast? = null
    private var coverPathPackageName: ArrayList<String>? = null
    private var addAppListSize = 0
    var isFirst = false
    private var isAppFirstInstall = true
    var is32MODApk = false
    var mSandboxHomeVM: SandboxHomeVM? = null
    private val shahePath = "Android/data/com.shahe.bm/files/shahe/data/user/0"
    var isMagic32 = false

    companion object {
        @JvmField
        var mMagicBoxVM: AppsViewModel? = null
        @JvmField
        val mModDataSelf = ArrayList<PackageAppData>()
        @JvmField
        val mModDataRemote = ArrayList<PackageAppData>()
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
            setHead(u.t.b.j.e.o_2.h0.l()?.n())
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
        if (!VirtualCore.c.a().a(addAppEvent.packageName)) {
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
                withContext(e1.d()) {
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
                    activity?.let { p0.a(it, getString(R.string.addapploading)) }
                }
            }
        }
    }

    /**
     * 老用户充转化魔盒到沙盒
     */
    fun oldShahe64AloneRecover(str: String) {
        if (TextUtils.isEmpty(str)) return
        val newRecoverInfo = str.substring(0, str.length - 1)
        var coverPackageNameList: List<String>? = null
        if (newRecoverInfo.contains(",")) {
            coverPackageNameList = newRecoverInfo.split(",")
            addAppListSize = coverPackageNameList.size
            if (coverPathPackageName == null) coverPathPackageName = ArrayList()
            addAppListSize =
                addAppListSize + coverPackageNameList.size
            coverPathPackageName?.addAll(coverPackageNameList)
            if (addAppListSize != 0) {
                activity?.let { p0.a(it, getString(R.string.addapploading)) }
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
                    if (u_2.d(basePackageName.name, fileName.name, false)) {
                        val cacheData = basePackageName.absoluteFile
                        a2.a(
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
                a2.a(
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
        n0.b("mod_update_isShow_911", true)

        if (n0.e("mod32ToMagic64")) {
            return
        } else {
            n0.b("mod32ToMagic64", true)
        }
        if (isAppFirstInstall) return
        //老版用户首次进沙盒
        if (isFirst) return
        isFirst = true
        if ((TextUtils.equals("182", j0_2.l(context)))
            || TextUtils.equals("1207", j0_2.l(context))
        ) {
            isMagic32 = true
        }
        Log.w("lxy", "isMagic32 = $isMagic32 , ${j0_2.l(context)}")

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
                        if (u_2.d(children[indexChildren].name, "com.google", false))
                            continue
                        if (u_2.d(children[indexChildren].name, "system", false))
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
                            val isInstalledas = VirtualCore.c.a().a(pathInstall)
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
                                k_2.g(context, children[indexChildren].name!!)
                                    ?: continue
                            val isInstalledas = VirtualCore.c.a().a(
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
        p0.b()
        super.onDestroyView()
    }
}
