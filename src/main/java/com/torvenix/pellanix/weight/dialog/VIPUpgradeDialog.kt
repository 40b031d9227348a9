/*
 * Shows the VIP level-up dialog: a congratulation line with the new level, a title, an optional
 * multi-level summary, up to four privilege tiles and a horizontal award list. The init block does
 * all the work at construction time. It drops the title bar, sets the content, clears the window
 * background, and then builds the list, wires the clicks and fills the text. Touches outside the
 * dialog do not close it, and the close and receive buttons both end in dismiss, whose listener
 * calls onDismiss.
 */
package com.torvenix.pellanix.weight.dialog

import com.torvenix.pellanix.basecommons.utils.ImageLoader
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.Window
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.torvenix.pellanix.R
import com.torvenix.pellanix.basecommons.utils.ActivityUtils
import com.torvenix.pellanix.basecommons.utils.setOnDebouncedClick
import com.torvenix.pellanix.basecommons.weight.BindingDialog
import com.torvenix.pellanix.bean.PrivilegesBean
import com.torvenix.pellanix.bean.VipUnreadSumBean
import com.torvenix.pellanix.databinding.DialogVipUpgradeBinding
import com.torvenix.pellanix.weight.adapter.VIPUpgradeAdapter

/**
 * @Description VIP升级弹窗
 */
class VIPUpgradeDialog(
    mContext: Context,
    private val bean: VipUnreadSumBean,
    private val onReceive: () -> Unit,
    private val onDismiss: () -> Unit
) : BindingDialog<DialogVipUpgradeBinding>(mContext) {

    /**
     * Built in setupRecyclerView from the award list; awards reach the list only through this
     * constructor argument.
     */
    private var adapter: VIPUpgradeAdapter? = null

    init {
        // Must come before setContentView, because Android refuses window features once content
        // has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        binding?.let {
            setContentView(it.root)
        }
        // Clears the default dialog background so only the layout's own drawing shows.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setupRecyclerView()
        initEvents()
        bindContent()
    }

    override fun getLayoutId(): Int = R.layout.dialog_vip_upgrade

    @SuppressLint("SetTextI18n")
    fun bindContent() {
        binding?.tvLevelTitle?.text = "恭喜，您已升级至VIP${bean.level}"
        binding?.tvTitle?.text = bean.title
        // An upgradeNum of 1 hides the summary, while 3 shows "连续升级3 级…". INVISIBLE keeps the
        // row's space, so the layout does not shift.
        if (bean.upgradeNum >= 2) {
            binding?.tvUpgradeInfo?.visibility = View.VISIBLE
            binding?.tvUpgradeInfo?.text = "连续升级${bean.upgradeNum} 级，累计获得奖励 ${bean.awardNum}个"
        } else {
            binding?.tvUpgradeInfo?.visibility = View.INVISIBLE
        }
        if (bean.privileges != null) {
            val length = bean.privileges?.size ?: 0
            // Privileges fill four fixed slots by position. With two items, slots 1 and 2 are
            // shown and slots 3 and 4 keep their layout visibility; items past the fourth are
            // ignored.
            if (length > 0) {
                binding?.privilegeItem1?.visibility = View.VISIBLE
                bindPrivilege(binding?.privilegeItem1, bean.privileges?.get(0))
            }
            if (length > 1) {
                binding?.privilegeItem2?.visibility = View.VISIBLE
                bindPrivilege(binding?.privilegeItem2, bean.privileges?.get(1))
            }
            if (length > 2) {
                binding?.privilegeItem3?.visibility = View.VISIBLE
                bindPrivilege(binding?.privilegeItem3, bean.privileges?.get(2))
            }
            if (length > 3) {
                binding?.privilegeItem4?.visibility = View.VISIBLE
                bindPrivilege(binding?.privilegeItem4, bean.privileges?.get(3))
            }
        }
    }

    /**
     * Finds the icon and name views inside the given tile by id. A null tile or bean makes the
     * lookups and the text null.
     */
    fun bindPrivilege(view: View?, bean: PrivilegesBean?) {
        val icon = view?.findViewById<AppCompatImageView>(R.id.iv_privilege_icon)
        ImageLoader.loadImage(context, bean?.sparePrivilegeIcon, icon)
        view?.findViewById<AppCompatTextView>(R.id.tv_privilege_name)?.text = bean?.privilegeName
    }

    fun initEvents() {
        binding?.ivClose?.setOnDebouncedClick {
            dismiss()
        }
        binding?.ivReceive?.setOnDebouncedClick {
            // onReceive runs before dismiss, so the caller sees onReceive before onDismiss.
            onReceive.invoke()
            dismiss()
        }
        setOnDismissListener {
            onDismiss.invoke()
        }
    }

    private fun setupRecyclerView() {
        // Outside touches are turned off here, inside the list setup, and nothing later turns them
        // back on.
        setCanceledOnTouchOutside(false)
        adapter = VIPUpgradeAdapter(bean.awardList)
        binding?.rvAward?.layoutManager = LinearLayoutManager(context).apply {
            orientation = LinearLayoutManager.HORIZONTAL
        }
        binding?.rvAward?.adapter = adapter
    }

    companion object {
        var showing = false
    }
}
