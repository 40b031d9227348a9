/*
 * Shows a full-screen new-user welfare dialog that cannot be cancelled by back key or outside
 * touch. Construction wires the views and records the claim; onCreate then asks MainVM to load the
 * welfare data, and the result is applied through bindWelfare, which fills the coupon title,
 * reward lists and gift section. Every button ends by calling dismiss, and however the dialog
 * closes, the caller's dismiss callback runs.
 */
package com.torvenix.pellanix.weight.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.torvenix.pellanix.R
import com.torvenix.pellanix.basecommons.utils.ARouterUtils
import com.torvenix.pellanix.basecommons.utils.ImageLoader
import com.torvenix.pellanix.basecommons.utils.PublicParams
import com.torvenix.pellanix.basecommons.utils.TrackUtils
import com.torvenix.pellanix.basecommons.weight.BindingDialog
import com.torvenix.pellanix.bean.BmNewUserWelfare
import com.torvenix.pellanix.databinding.DialogNewerWelfareBinding
import com.torvenix.pellanix.download.bean.ObjectUtils
import com.torvenix.pellanix.download.utils.CommonUtils
import com.torvenix.pellanix.download.utils.SPUtils
import com.torvenix.pellanix.download.utils.SystemUserCache
import com.torvenix.pellanix.ui.adapter.NewerWelfareAdapter
import com.torvenix.pellanix.usercenter.utils.UserCenterHelper
import com.torvenix.pellanix.vm.MainVM
import event.ActivityDestroyEvent
import org.greenrobot.eventbus.EventBus

class NewerWelfareDialog(
    private val mContext: Context,
    var viewModel: MainVM?, private val dismiss: () -> Unit,
) : BindingDialog<DialogNewerWelfareBinding?>(mContext) {
    /**
     * Shared by both horizontal lists, so the rewards set in bindWelfare show up in each.
     */
    private var adapter: NewerWelfareAdapter? = null

    override fun getLayoutId(): Int =R.layout.dialog_newer_welfare


    init {
            // binding can be null, so the content view is only set when a root exists; every later
            // binding access is null-safe for the same reason.
            binding?.root?.let { setContentView(it) }
            if (window != null) {
                window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            }
            setCanceledOnTouchOutside(false)
            setCancelable(false)
            initViews()
    }

    @SuppressLint("CheckResult")
    private fun initViews() {
        adapter = NewerWelfareAdapter(null)

        binding?.recyclerView?.layoutManager = LinearLayoutManager(mContext).apply{
            orientation = LinearLayoutManager.HORIZONTAL
        }
        binding?.recyclerView?.adapter = adapter

        binding?.recyclerViewGame?.layoutManager = LinearLayoutManager(mContext).apply {
            orientation = LinearLayoutManager.HORIZONTAL
        }
        binding?.recyclerViewGame?.adapter = adapter

        // Logged-in users see the claimed label, while anyone else, or a missing cached user, sees
        // the claim-now label. Both labels share the same click handler.
        val user = SystemUserCache.getSystemUserCache()
        if (user != null && user.loginStatus) {
            binding?.receiveButton?.text = "已领取"
        } else {
            binding?.receiveButton?.text = "立即领取"
        }
        binding?.freeGameButton?.setOnClickListener {
            onOpenFreeGame(it)
        }
        binding?.receiveButton?.setOnClickListener {
            onCloseClick(it)
        }
        binding?.eventButton?.setOnClickListener {
            onEventButtonClick(it)
        }
        setOnDismissListener {
            onDismiss(it)
        }
        UserCenterHelper.refreshUserInfo()
        // Runs on every construction, before any data loads: it refreshes the user, stores the
        // new-user flag and logs the success event, the same three steps as markRewardClaimed.
        SPUtils.putValue(mContext, "exclusiv_for_new_users", true)
        TrackUtils.onEvent(mContext, "新人专享弹窗", "领取成功")
    }



    private fun onOpenFreeGame(view: View) {
        // Opens the free-game screen by class name through the router, then closes the dialog.
        ARouterUtils.navigate("com.torvenix.pellanix.ui.activity.GameFreeActivity", mContext)
        dismiss()
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    private fun onEventButtonClick(view: View) {
        // The event is posted on the default bus before the dialog closes.
        EventBus.getDefault().post(ActivityDestroyEvent())
        dismiss()
    }

    private fun onDismiss(dialog: DialogInterface) {
        // Reached whichever way the dialog closes, so the caller's callback runs once per
        // dismissal.
        dismiss.invoke()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The load starts at creation, not construction, so a dialog that is never shown requests
        // nothing.
        requestWelfareData()
    }

    /**
     * 领取成功
     */
    fun markRewardClaimed() {
        UserCenterHelper.refreshUserInfo()
        SPUtils.putValue(mContext, "exclusiv_for_new_users", true)
        TrackUtils.onEvent(mContext, "新人专享弹窗", "领取成功")
    }

    /**
     * 获取新人专享福利数据
     */
    fun requestWelfareData() {
    val map = PublicParams.getParams(mContext)
    // Adds the activity code selecting new-user welfare to the shared request parameters; with no
    // viewModel the request is silently skipped.
    map["activityCode"] = "newUser-Welfare"
        viewModel?.loadNewUserWelfare(map)
    }

    /**
     * 处理结果
     */
    fun bindWelfare(userWelfare: BmNewUserWelfare) {
        // An empty bean leaves the view untouched. The coupon text is the string resource with
        // commonContent filled in, rendered from HTML.
        if (!ObjectUtils.isEmpty(userWelfare)) {
            binding?.couponTitle?.text = CommonUtils.htmlToSpanned(
                String.format(
                    mContext.getString(R.string.coupon_title),
                    userWelfare.commonContent
                )
            )
            // A null or empty reward list keeps the current items rather than clearing them.
            if (userWelfare.reward != null && (userWelfare.reward?.size ?: 0) > 0) {
                adapter?.setNewInstance(userWelfare.reward)
            }
            if (ObjectUtils.isNotEmpty(userWelfare.giftBagGoods)) {
                binding?.giftBagLayout?.visibility = View.VISIBLE
                binding?.emptyGiftLayout?.visibility = View.GONE
                // Wraps the content in dots, so a content of ABC shows as "· ABC ·".
                binding?.giftContent?.text = String.format("· %1\$s ·", userWelfare.giftBagContent)
                ImageLoader.loadImage(mContext, userWelfare.giftBagGoods?.icon, binding?.giftIcon)
                binding?.giftName?.text = userWelfare.giftBagGoods?.name
            } else {
                // Without goods, the empty placeholder replaces the gift block.
                binding?.giftBagLayout?.visibility = View.GONE
                binding?.emptyGiftLayout?.visibility = View.VISIBLE
            }
        }
    }


}
