package com.torvenix.pellanix.sandbox.ui.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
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
import com.torvenix.pellanix.sandbox.widget.ModActionBar
import com.torvenix.downframework.ui.fragments.BaseObserverLazyFragment
import com.solrotro.virtualbox_core.bean.PackageAppData
import u.t.b.h.n.a0_2
import u.t.b.h.n.w_2

class SandboxHomeFragment : BaseObserverLazyFragment<SandboxHomeFragmentBinding>(), HomeView {
    @JvmField
    val mModDatas = ArrayList<PackageAppData>()
    @JvmField
    var mModAdapter: MODAppAdapter? = null

    @JvmField
    var recommendAdapter: MODRecommendAdapter? = null

    @JvmField
    var mFlag = false

    @JvmField
    var mSandboxHomeVM: SandboxHomeVM? = null

    @JvmField
    var isDel = false

    @JvmField
    var advTitleMod = ""

    @JvmField
    var mCategryTitle = ""

    companion object {
        /**
         * This is static and shared by all instances. Each call made through it is skipped while
         * it is null.
         */
        @JvmField
        var mMagicBoxVM: AppsViewModel? = null

        /**
         * These lists live in the companion, so every instance of this fragment shares them.
         */
        val mModDataSelf = ArrayList<PackageAppData>()

        val mModDataRemote = ArrayList<PackageAppData>()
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
            u.t.b.j.a.j -> {
                // Entering delete mode swaps the bottom layouts and redraws the whole grid so
                // every cell shows its delete state.
                baseBinding?.modLayout?.visibility = View.GONE
                baseBinding?.uninstallLayout?.visibility = View.VISIBLE
                isDel = true
                mModAdapter?.setDel(true)
                mModAdapter?.notifyDataSetChanged()
            }
            u.t.b.j.a.k -> {
                // Order matters: unsupported shows a toast, not installed downloads, installed
                // with an update shows a dialog, otherwise a toast says it is already installed.
                if (isSupport32) {
                    if (!isInstalled32) {
                        Mod64Utils.getInstance().downloadMod64(actionBar.context)
                    } else if (hasUpdate32) {
                        // The dialog is shown only when the info is non-null.
                        if (Mod64Utils.getInstance().getMod64Info(actionBar.context) != null) {
                            DescriptionCommonDialog.createNewDialog(
                                actionBar.context,
                                Mod64Utils.getInstance().getMod64Info(actionBar.context),
                                true,
                                1003
                            ) { }.show()
                        }
                    } else {
                        a0_2.c(actionBar.context, "您已安装了32位变速沙箱")
                    }
                } else {
                    a0_2.c(actionBar.context, "当前设备不支持32位变速沙箱")
                }
            }
            u.t.b.j.a.m -> {
                val bundle = Bundle()
                bundle.putString("url", u.t.b.j.a.u4)
                w_2.a_5.a(bundle, "/webModule/WebViewActivity")
            }
            u.t.b.j.a.n -> {
                // mFlag chooses the 32-bit update over the mod update with argument 1.
                if (mFlag) {
                    showBm32Update()
                } else {
                    showModUpdate(1)
                }
            }
            u.t.b.j.a.l -> {
                // GMS is switched in both the view model and ModAloneUtils so they stay in step.
                if (isGmsInstalled) {
                    mMagicBoxVM?.uninstallGms()
                    ModAloneUtils.getInstance().unInstallGms()
                } else {
                    mMagicBoxVM?.installGms()
                    ModAloneUtils.getInstance().installGms()
                }
            }
            u.t.b.j.a.o -> oldShahe32Bm()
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
            baseBinding?.modRefreshLayout?.c()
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

}
