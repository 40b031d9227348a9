package com.torvenix.pellanix.sandbox.ui.fragment

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torvenix.pellanix.data.appdetails.AppInfoEntity
import com.torvenix.pellanix.basecommons.view.dialog.BmCommonDialog
import com.torvenix.pellanix.download.utils.BmNetWorkUtils
import com.torvenix.pellanix.sandbox.R
import com.torvenix.pellanix.sandbox.adapter.MODAppAdapter
import com.torvenix.pellanix.sandbox.adapter.MODRecommendAdapter
import com.torvenix.pellanix.sandbox.databinding.SandboxHomeFragmentBinding
import com.torvenix.pellanix.sandbox.dialog.DescriptionCommonDialog
import com.torvenix.pellanix.sandbox.presenter.HomeView
import com.torvenix.pellanix.sandbox.utils.LocalCanSpeedDo
import com.torvenix.pellanix.sandbox.utils.Mod64Utils
import com.torvenix.pellanix.sandbox.utils.ModAloneUtils
import com.torvenix.pellanix.sandbox.vm.AppsViewModel
import com.torvenix.pellanix.sandbox.vm.SandboxHomeVM
import com.torvenix.downframework.data.entity.AppInfo
import com.torvenix.downframework.ui.fragments.BaseObserverLazyFragment
import com.solrotro.virtualbox_core.VirtualCore
import com.solrotro.virtualbox_core.bean.PackageAppData
import java.util.ArrayList
import java.util.HashMap
import u.a0.a.a.e.d_2
import u.t.b.h.n.a0_2
import u.t.b.h.n.c1
import u.t.b.h.n.h1
import u.t.b.h.n.j0_2
import u.t.b.h.n.m1
import u.t.b.h.n.n0
import u.t.b.h.n.p0
import u.t.b.h.n.w_2
import u.t.b.h.o.h.v_2
import u.t.b.j.c.c_2
import u.t.c.m.m_2
import u.t.c.m.o_2

class SandboxHomeFragment : BaseObserverLazyFragment<SandboxHomeFragmentBinding>(), HomeView {

    var mModAdapter: MODAppAdapter? = null
    var recommendAdapter: MODRecommendAdapter? = null
    var magic32GameInstall = false
    var mSandboxHomeVM: SandboxHomeVM? = null
    var modApkExist = 0

    var appInfoHashMap: HashMap<String, AppInfo> = HashMap<String, AppInfo>()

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
            val topMargin = o_2.a(context, 100f)
            val itemWidth = o_2.a(context, 95f) * index
            params?.topMargin =topMargin
            // Column 0 gets a fixed inset of 16 instead of 0. Column 2 gets o_2.a(context, 95f) *
            // 2.
            params?.leftMargin = if (index == 0) o_2.a(context, 16f)  else itemWidth
        } else {
            val topMargin = o_2.a(context, 105f)*2
            val itemWidth = o_2.a(context, 95f) * (index-4)
            params?.topMargin =topMargin
            params?.leftMargin  = if (index == 4) o_2.a(context, 16f) else itemWidth
        }
        baseBinding?.apply {
            clearHinde.setOnClickListener {
                baseBinding?.flModUserGuide?.visibility = View.GONE
                // Records the dismissal under this key so it persists beyond this view.
                n0.b("mod_update_isShow_414", true)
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
            a(d_2 {
                if (BmNetWorkUtils.isNetworkConnected()) {
                    mSandboxHomeVM?.getHomeBannerAndModData()
                    requestGoogleAndCloudData()
                    //查询审核中存档
                    mSandboxHomeVM?.getCountUnAuditArchive()
                    mSandboxHomeVM?.getModSpeedList(LocalCanSpeedDo.getInfoMap(), mModDataSelf, mModDataRemote)
                } else {
                    s(false)
                    a0_2.b(context, getString(R.string.network_err))
                }
            })
        }
    }

    /**
     * These are shared by every instance of the fragment. The two lists are handed to
     * getModSpeedList on refresh and in initView.
     */
    companion object {
        @JvmField
        var mMagicBoxVM: AppsViewModel? = null

        @JvmField
        val mModDataSelf = ArrayList<PackageAppData>()

        @JvmField
        val mModDataRemote = ArrayList<PackageAppData>()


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
                    m1.a(
                        c,
                        "沙箱-秒玩专区-进入应用详情"
                    )
                }
                val bundle = Bundle()
                bundle.putString("appId", "${appInfoEntity.app?.id}")
                bundle.putString("mod_t", "mod_t")
                w_2.a(bundle, "/appCenter/BmAppDetailActivity")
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
                    val info = c_2()
                    info.a(appInfoEntity?.androidPackage)
                    info.a(appInfoEntity?.app?.name)
                    bmBaseFragment.context?.let {
                        m1.a(
                            it,
                            "沙箱-秒玩专区-游戏下载"
                        )
                    }
                    info.f(appInfoEntity?.app?.masterName)
                    info.h(appInfoEntity?.app?.nameSuffix)
                    info.e(appInfoEntity?.app?.icon)
                    // A different overload of f from the masterName call above. startMode is
                    // passed only when Z8 or a9 is set; otherwise it is 0.
                    info.f(
                        if (u.t.b.j.a.Z8 || u.t.b.j.a.a9) {
                            appInfoEntity?.app?.startMode ?: 0
                        } else {
                            0
                        }
                    )
                    info.b(appInfoEntity?.app?.categoryId ?: 0)
                    info.a(appInfoEntity?.app?.antiAddictionGameFlag ?: 0)
                    // "4" when either speedMode or startMode equals u.t.b.j.a.k, otherwise "0".
                    info.l(
                        if (appInfoEntity?.app?.speedMode == u.t.b.j.a.k || appInfoEntity?.app?.startMode == u.t.b.j.a.k) {
                            "4"
                        } else {
                            "0"
                        }
                    )
                    info.e(appInfoEntity?.app?.supportSecondPlay ?: 0)
                    info.c(appInfoEntity?.appDetail?.frameworkSign ?: 0)
                    val entity = m_2.b(info)
                    m_2.d(bmBaseFragment.context, entity, null)
                }
            }
        }

        fun oldShahe32BmBinderCallback(bmBaseFragment: SandboxHomeFragment, pkgName: String) {
            bmBaseFragment.oldShahe64AloneRecover(pkgName)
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
        mSandboxHomeVM?.getModSpeedList(LocalCanSpeedDo.getInfoMap(), mModDataSelf, mModDataRemote)
        context?.let {
            val params = h1.c(it)
            params["baseVersionName"] = "bmsq64"
            params["packageVersionCode"] = j0_2.m(it)
            // The update check sends "bmsq64" as the base version name and type 5, on top of the
            // params from h1.c.
            params["type"] = 5
            mSandboxHomeVM?.checkForUpdates(params)
        }
        virtualBoxVm()
    }

    var mModListInfo: HashMap<String, AppInfo> = HashMap<String, AppInfo>()

    val mModDatas: ArrayList<PackageAppData> = ArrayList()
    var isDel = false

    /**
     * 开启提示时检查64位Mod并弹出说明弹窗，否则直接复制游戏
     */
    private fun oldSandboxCover() {
        // With the flag off, the game is copied right away. With it on, the dialog opens only when
        // 64-bit Mod info exists and checkNewMod returned t or u_3. In every other case nothing
        // happens.
        if (n0.e("mod_update_isShow_911")) {
            val mActivity = activity_2
            if (mActivity != null) {
                modApkExist = Mod64Utils.getInstance().checkNewMod(mActivity)
                if (Mod64Utils.getInstance().getMod64Info(mActivity) != null) {
                    if (modApkExist == u.t.b.j.a.t || modApkExist == u.t.b.j.a.u_3) {
                        magic32GameInstall = true
                        val magic64OldInfo =
                            Mod64Utils.getInstance().getMod64Info(mActivity)
                        DescriptionCommonDialog.createNewDialog(
                            mActivity,
                            magic64OldInfo,
                            true,
                            1002,
                            DescriptionCommonDialog.CallBack { }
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
        val json = n0.h(
            "flag_sp_mod_app_install_time"
        ) ?: return
        if (json == "") {
            return
        } else {
            val type = object : TypeToken<Map<String, Long>>() {}.type
            val map: MutableMap<String, Long> = Gson().fromJson(json, type)
            var temp: PackageAppData
            var temp1 = 0L
            var temp2 = 0L
            // Bubble sort by stored install time, newest first. A package missing from the map
            // counts as 0 and sinks to the end. Equal times are never swapped, so ties keep their
            // order. With times {a: 5, b: 9}, [a, b] becomes [b, a].
            for (i in 0 until mPlusApps.size - 1) {
                for (j in 0 until mPlusApps.size - 1 - i) {
                    temp1 = map[mPlusApps[j].packageName] ?: 0L
                    temp2 = map[mPlusApps[j + 1].packageName] ?: 0L
                    if (temp1 < temp2) {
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
            m1.a(it,"沙箱-选择游戏页")
            val bundle = Bundle()
            bundle.putBoolean("installToSandbox", true)
            var url = n0.h("speed_sandbox_page")
            // Falls back to the built-in category page when no URL is stored.
            if (TextUtils.isEmpty(url)) {
                url =
                    "bm://page.classification?customCategoryId=2&title=人气单机&filterRule=1"
            }
            c1.b(it, url, bundle)
        }
    }

    private fun onItemClick(position: Int, down: Boolean) {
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
                                appData.name, appData.icon, true
                            )
                        } else {
                            gotoModDetailPage(
                                appData.isRemotApk, appData.packageName,
                                appData.name, appData.icon, false
                            )
                        }
                    } else {
                        v_2.b(
                            it,
                            getString(R.string.warm_prompt),
                            getString(R.string.mod64_redown_content),
                            getString(R.string.cancel),
                            getString(R.string.re_install),
                            object : BmCommonDialog.b {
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
                        appData.name, appData.icon, true
                    )
                } else {
                    gotoModDetailPage(
                        appData.isRemotApk, appData.packageName,
                        appData.name, appData.icon, false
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
            activity_2?.let { p0.a(it,getString(R.string.addapploading)) }
            // When VirtualCore's check on apkPath returns true, install goes through mMagicBoxVM
            // with the path. Otherwise ModAloneUtils adds the app by package name and path.
            val isInstallPkg = VirtualCore.c.a().a(appData.apkPath)
            if (isInstallPkg) {
                mMagicBoxVM?.install(appData.apkPath)
            } else {
                ModAloneUtils.getInstance().addModApp(appData.packageName, appData.apkPath, false, null)
            }
        }
    }
}
