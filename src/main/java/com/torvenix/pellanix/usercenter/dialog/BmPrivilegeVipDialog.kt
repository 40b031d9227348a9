/*
 * Shows a fixed-width popup that describes one VIP privilege from an OpenDetails record and reacts
 * to taps on it. The constructor's init block does all the setup: it inflates the layout, sizes
 * the window, then calls bindViews to fill the texts and choose the icon, level badge and visible
 * sections by the record's code (or by its level when the code matches no case). It then calls
 * setListeners to wire the taps. The confirm button closes the dialog, warns about too low a
 * level, or opens the record's newJumpUrl and closes, depending on the same code. Callers only
 * construct it, optionally attach callbacks with the chaining setters, and call show.
 */
package com.torvenix.pellanix.usercenter.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import app.config.AppConfig
import com.torvenix.pellanix.basecommons.utils.ARouterUtils
import com.torvenix.pellanix.basecommons.utils.DensityUtils
import com.torvenix.pellanix.basecommons.utils.PageJumpUtil
import com.torvenix.pellanix.basecommons.utils.ToastUtils
import com.torvenix.pellanix.basecommons.utils.TrackUtils
import com.torvenix.pellanix.basecommons.utils.setDebouncedClickListener
import com.torvenix.pellanix.basecommons.view.MaxHeightRecyclerView
import com.torvenix.pellanix.download.utils.CommonUtils
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.usercenter.adapter.SmallRecyclingAdapter
import com.torvenix.pellanix.usercenter.bean.OpenDetails

class BmPrivilegeVipDialog(
    context: Context,
    bean: OpenDetails,
    cancelOnTouchOutside: Boolean
) : Dialog(context, R.style.ProvinceDialog) {

    interface OnActionListener {
        fun onAction(dialog: BmPrivilegeVipDialog?, action: Int)
    }

    /**
     * Both callback fields are only stored here; each setter returns the dialog so calls can be
     * chained after the constructor.
     */
    var listener: ((dialog: BmPrivilegeVipDialog, action: Int) -> Unit)? = null
    var actionListener: BmPrivilegeVipDialog.OnActionListener? = null
    var titleText: TextView? = null
    var upgradeTv: TextView? = null
    var descriptionTv: TextView? = null
    var confirmTv: TextView? = null
    var closeIv: ImageView? = null
    var iconIv: ImageView? = null
    var vipLevelIv: ImageView? = null
    var rewardLayout: RelativeLayout? = null
    var openTitleTv: TextView? = null // 标题
    var rebateRecycler: MaxHeightRecyclerView? = null // 返利recycler
    var confirmLayout: LinearLayout? = null // 取消确认layout
    /**
     * Set in init before bindViews, which passes it to setCanceledOnTouchOutside.
     */
    private val cancelOnTouchOutside: Boolean
    /**
     * This field hides Dialog's getContext(); the confirm handler passes it to PageJumpUtil, while
     * string lookups go through getContext().
     */
    private var context: Context?
    private var details: OpenDetails? = bean
    /**
     * Inflated once in init and kept so that show can request a fresh layout of the same view.
     */
    val contentView: View

    fun withActionListener(actionListener: BmPrivilegeVipDialog.OnActionListener?): BmPrivilegeVipDialog {
        this.actionListener = actionListener
        return this
    }

    fun withListener(listener: (dialog: BmPrivilegeVipDialog, action: Int) -> Unit): BmPrivilegeVipDialog {
        this.listener = listener
        return this
    }

    /**
     * Runs from init after setContentView, so every findViewById searches the inflated
     * dialog_extra_props layout.
     */
    fun bindViews() {
        titleText = findViewById(R.id.title_tv)
        descriptionTv = findViewById(R.id.privilege_description_content_tv)
        confirmTv = findViewById(R.id.confirm_tv)
        closeIv = findViewById(R.id.close_iv)
        confirmLayout = findViewById(R.id.ll_confirm)
        iconIv = findViewById(R.id.iv_icon)
        vipLevelIv = findViewById(R.id.iv_vip_level)
        openTitleTv = findViewById(R.id.tv_open_title)
        rebateRecycler = findViewById(R.id.rv_rebate)

        this.setCanceledOnTouchOutside(cancelOnTouchOutside)
        titleText?.setText(details?.privilegeName)
        openTitleTv?.setText(details?.openTitle)
        // openIntroduce is treated as HTML and turned into styled text, so tags in it appear as
        // formatting rather than as raw markup.
        descriptionTv?.text = CommonUtils.htmlToSpanned(details?.openIntroduce)
        // These defaults make the confirm text, icon and badge visible and hide the list, so each
        // branch below only changes what differs for its code.
        confirmTv?.visibility = View.VISIBLE
        iconIv?.visibility = View.VISIBLE
        vipLevelIv?.visibility = View.VISIBLE
        rebateRecycler?.visibility = View.GONE

        when (details?.code) {
            "holidayGift" -> {
                confirmTv?.text = getContext().getString(R.string.my_service)
                iconIv?.setBackgroundResource(R.drawable.exclusive_manager_icon)
                vipLevelIv?.setBackgroundResource(R.drawable.vip_vip_8)
            }
            "serviceManager" -> {
                confirmTv?.text = getContext().getString(R.string.my_service)
                iconIv?.setBackgroundResource(R.drawable.exclusive_manager_icon)
                vipLevelIv?.setBackgroundResource(R.drawable.vip_vip_7)
            }

            "newGameRebate" -> {
                // INVISIBLE keeps the empty confirm area's height, whereas accountRecycling below
                // uses GONE and collapses it.
                confirmTv?.visibility = View.GONE
                iconIv?.visibility = View.GONE
                confirmLayout?.visibility = View.INVISIBLE
                vipLevelIv?.setBackgroundResource(R.drawable.vip_vip_2)
            }
            "accountRecycling" -> {
                confirmLayout?.visibility = View.GONE
                vipLevelIv?.visibility = View.GONE
                // Only this code shows the list; a new adapter and layout manager are attached
                // each time bindViews runs, and tableViews becomes its whole data set.
                val list = details?.tableViews
                rebateRecycler?.visibility = View.VISIBLE
                val smallRecyclingAdapter = SmallRecyclingAdapter()
                rebateRecycler?.layoutManager = LinearLayoutManager(getContext())
                rebateRecycler?.adapter = smallRecyclingAdapter
                smallRecyclingAdapter.setNewInstance(list)
            }
            "service" -> {
                confirmTv?.text = getContext().getString(R.string.my_service)
                iconIv?.setBackgroundResource(R.drawable.icon_customer_service)
                vipLevelIv?.setBackgroundResource(R.drawable.vip_vip_1)
                rebateRecycler?.visibility = View.GONE
            }
            "weeklysurprise" -> {
                confirmTv?.text = getContext().getString(R.string.contact_customer_service)
                iconIv?.setBackgroundResource(R.drawable.icon_customer_service)
                vipLevelIv?.setBackgroundResource(R.drawable.vip_vip_5)
            }
            "additionalservice" -> {
                confirmTv?.text = getContext().getString(R.string.contact_customer_service)
                iconIv?.setBackgroundResource(R.drawable.icon_customer_service)
                vipLevelIv?.setBackgroundResource(R.drawable.vip_vip_3)
                rebateRecycler?.visibility = View.GONE
            }

            else -> {
                // For an unknown code the badge follows details.level: level 4 shows vip_vip_4,
                // while null, 0, 9 or any other value outside 1..8 hides the badge.
                confirmTv?.text = getContext().getString(R.string.button_ok)
                iconIv?.visibility = View.GONE
                when(details?.level){
                    1->vipLevelIv?.setBackgroundResource(R.drawable.vip_vip_1)
                    2->vipLevelIv?.setBackgroundResource(R.drawable.vip_vip_2)
                    3->vipLevelIv?.setBackgroundResource(R.drawable.vip_vip_3)
                    4->vipLevelIv?.setBackgroundResource(R.drawable.vip_vip_4)
                    5->vipLevelIv?.setBackgroundResource(R.drawable.vip_vip_5)
                    6->vipLevelIv?.setBackgroundResource(R.drawable.vip_vip_6)
                    7->vipLevelIv?.setBackgroundResource(R.drawable.vip_vip_7)
                    8->vipLevelIv?.setBackgroundResource(R.drawable.vip_vip_8)
                    else-> vipLevelIv?.visibility = View.GONE
                }
            }
        }
    }

    @SuppressLint("CheckResult")
    fun setListeners() {
        // The checks run in order: "adFree" closes before the level test, so that code never shows
        // the warning.
        confirmTv?.setDebouncedClickListener {
            if (details?.code == "adFree") {
                dismiss()
                return@setDebouncedClickListener
            }
            // Level too low: show a hint and keep the dialog open
            if ((details?.currentVipLevel?:0) < (details?.level?:0)){
                ToastUtils.show(getContext(), "vip等级不足")
                return@setDebouncedClickListener
            }
            when (details?.code) {
                "additionalservice" -> {
                    // Each jumping code opens newJumpUrl and then closes the dialog; a code with
                    // no case of its own just closes it.
                    PageJumpUtil.jump(context, details?.newJumpUrl, null)
                    dismiss()
                }
                "serviceManager" -> {
                    PageJumpUtil.jump(context, details?.newJumpUrl, null)
                    dismiss()
                }
                "holidayGift" -> {
                    PageJumpUtil.jump(context, details?.newJumpUrl, null)
                    dismiss()
                }
                "accountRecycling" -> {
                }
                "newGameRebate" -> {}
                "weeklysurprise" -> {
                    PageJumpUtil.jump(context, details?.newJumpUrl, null)
                    dismiss()
                }
                "service" -> {
                    PageJumpUtil.jump(context, details?.newJumpUrl, null)
                    dismiss()
                }
                else -> {
                    dismiss()
                }
            }
        }

        // The close icon always dismisses, with no level check or tracking.
        closeIv?.setDebouncedClickListener {
            dismiss()
        }

        upgradeTv?.setDebouncedClickListener {
            TrackUtils.onEvent(
                it.context,
                "我的_vip中心_弹框_升级宝典",
                "VIP全新升级"
            )
            val bundle = Bundle()
            bundle.putString("url", AppConfig.vipIntroUrl)
            bundle.putString("title", "VIP介绍")
            ARouterUtils.navigate(
                bundle,
                "com.torvenix.pellanix.mvp.ui.activity.BmWebViewActivity",
                getContext()
            )
            dismiss()
        }

        rewardLayout?.setDebouncedClickListener {
            TrackUtils.onEvent(
                it.context,
                "我的_vip中心_弹框_升级奖励",
                "升级奖励"
            )
            val bundle = Bundle()
            bundle.putString("url", "https://h5.example/app-h5/sdk-node/upgrade-award/home")
            bundle.putString("title", "升级奖励")
            ARouterUtils.navigate(
                bundle,
                "com.torvenix.pellanix.mvp.ui.activity.BmWebViewActivity",
                getContext()
            )
            dismiss()
        }
    }

    /**
     * The content view is asked to lay out again each time the dialog is shown, before the window
     * appears.
     */
    override fun show() {
        contentView.requestLayout()
        super.show()
    }

    init {
        this.context = context
        this.cancelOnTouchOutside = cancelOnTouchOutside
        // requestWindowFeature is only accepted before content is set, so this call must stay
        // ahead of setContentView.
        requestWindowFeature(1)
        // A transparent window background lets only the inflated layout's own drawing show,
        // without the default dialog frame.
        this.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        contentView = View.inflate(context, R.layout.dialog_extra_props, null)
        setContentView(contentView)
        // The attributes are read, changed and assigned back, because the window applies new sizes
        // only when they are set again; the width is 280 dp turned into pixels for the device
        // density.
        val params = this.window?.attributes
        params?.width = DensityUtils.dp2px(context, 280F)
        params?.height = WindowManager.LayoutParams.WRAP_CONTENT
        this.window?.attributes = params
        this.window?.setWindowAnimations(R.style.IOSAnimStyle)
        // Views are bound before listeners, because setListeners attaches to the fields that
        // bindViews fills.
        bindViews()
        setListeners()
    }
}
