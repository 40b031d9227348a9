/*
 * Binds one row per privilege category: the category name, a divider whose drawable depends on how
 * many privileges the category has, and a grid of pre-inflated cells filled from its datas list.
 * convert hands the list to bindPrivilegeGrid, which walks the grid's existing children and calls
 * bindPrivilegeItem for each child that has a matching entry. That method sets the icon, lock, red
 * dot, tag and click for one cell. setVipLevel and vipDayHandle are read only while cells are
 * bound, so a change affects only rows bound after it.
 */
package com.torvenix.pellanix.usercenter.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.gridlayout.widget.GridLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.basecommons.utils.ImageLoader
import com.torvenix.pellanix.basecommons.utils.RedPointConfig
import com.torvenix.pellanix.basecommons.utils.VipDayHandle
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.usercenter.bean.VipPrivilegeBean
import com.torvenix.pellanix.usercenter.bean.VipPrivilegeContentBean
import com.torvenix.pellanix.usercenter.databinding.ItemNewVipPrivilegeNameBinding
import flags.PrivilegeFlags
import com.torvenix.pellanix.basecommons.utils.RedPointManager

/**
 * 新版VIP权益，分类名称及其权益列表
 */
class VipPrivilegeNameAdapter: BaseQuickAdapter<VipPrivilegeBean, BaseViewHolder>(
    R.layout.item_new_vip_privilege_name
) {
    //VIP日标签处理
    var vipDayHandle: VipDayHandle? = null
    //当前选中VIP等级
    private var selectVipLevel = 0
    /**
     * Called when a cell is tapped, with the privilege and its index inside its category's grid,
     * not the adapter position.
     */
    var onSelect: ((bean: VipPrivilegeContentBean, position: Int) -> Unit)? = null

    override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        DataBindingUtil.bind<ViewDataBinding>(viewHolder.itemView)
    }

    override fun convert(holder: BaseViewHolder, item: VipPrivilegeBean) {
        val binding = DataBindingUtil.getBinding<ItemNewVipPrivilegeNameBinding>(holder.itemView)
        binding?.tvPrivilegeType?.text = item.type
        item.datas.let { it ->
            if (it.size > 4) {
                binding?.viewLine?.setBackgroundResource(R.drawable.vip_privilege_long_line)
            } else {
                binding?.viewLine?.setBackgroundResource(R.drawable.vip_privilege_short_line)
            }
            bindPrivilegeGrid(binding?.gridPrivilege, it)
        }
    }

    /**
     * 设置当前选中VIP等级
     */
    fun setVipLevel(vipLevel: Int) {
        selectVipLevel = vipLevel
    }

    /**
     * 单个item
     */
    private fun bindPrivilegeItem(bean: VipPrivilegeContentBean, view: View, position: Int) {
        val ivPrivilegeIcon = view.findViewById<ImageView>(R.id.iv_privilege_icon)
        val imgUrl = if (bean.permissionMark == PrivilegeFlags.NOT_HAVE) bean.spareUnPrivilegeIcon else bean.sparePrivilegeIcon
        ImageLoader.loadImage(context, imgUrl, ivPrivilegeIcon)
        val tvPrivilegeName = view.findViewById<TextView>(R.id.tv_privilege_name)
        tvPrivilegeName.text = bean.privilegeName


        if (bean.permissionMark == PrivilegeFlags.NOT_HAVE) {
            view.findViewById<ImageView>(R.id.iv_privilege_lock).visibility = View.VISIBLE
        } else {
            view.findViewById<ImageView>(R.id.iv_privilege_lock).visibility = View.GONE
        }

        //处理　小红点
        view.findViewById<TextView>(R.id.tv_privilege_introduction).visibility = View.INVISIBLE
        val config = RedPointManager.getRedPointConfig()
        // All three conditions must hold: a loaded config, a manager red point for this code, and
        // a privilege level equal to the selected level. A null config hides the dot.
        if (config != null && config.hasRedPoint(RedPointConfig.MANAGER_KEY, bean.code) && bean.currentLevel == selectVipLevel){
            view.findViewById<ImageView>(R.id.iv_managerHasRedPoint).visibility = View.VISIBLE
        }else{
            view.findViewById<ImageView>(R.id.iv_managerHasRedPoint).visibility = View.GONE
        }

        // A VIP-day privilege takes precedence over bubbleTitle. Otherwise the tag shows only when
        // bubbleTitle is non-empty. Every branch sets visibility explicitly because grid cells are
        // reused along with the holder.
        if (vipDayHandle?.isVipPrivilege(bean.code) == true) {
            //VIP日特权，直接显示标签内容
            view.findViewById<TextView>(R.id.tv_vip_tag).visibility = View.VISIBLE
            view.findViewById<TextView>(R.id.tv_vip_tag).text = vipDayHandle?.getVipDayBean()?.tagContent
        }
        else{
            if (!TextUtils.isEmpty(bean.bubbleTitle)){
                view.findViewById<TextView>(R.id.tv_vip_tag).visibility = View.VISIBLE
                view.findViewById<TextView>(R.id.tv_vip_tag).text = bean.bubbleTitle
            }else{
                view.findViewById<TextView>(R.id.tv_vip_tag).visibility = View.GONE
            }
        }


        view.setOnClickListener {
            onSelect?.invoke(bean, position)
        }

    }

    private fun bindPrivilegeGrid(gridLayout: GridLayout?, items: List<VipPrivilegeContentBean>) {
        val childCount: Int = gridLayout?.childCount ?: 0
        // Only the grid's existing children are used, so entries past childCount are not shown.
        // For example, with six children and two entries, cells 0 and 1 are bound, cells 2 and 3
        // become INVISIBLE and keep their space, and cells 4 and 5 become GONE.
        for (i in 0 until childCount) {
            val childView: View? = gridLayout?.getChildAt(i)
            if (i < items.size) {
                if (childView != null) {
                    childView.visibility = View.VISIBLE
                    bindPrivilegeItem(items[i], childView, i)
                }
            } else {
                if (i < 4) {
                    childView?.visibility = View.INVISIBLE
                } else {
                    childView?.visibility = View.GONE
                }
            }
        }
    }
}
