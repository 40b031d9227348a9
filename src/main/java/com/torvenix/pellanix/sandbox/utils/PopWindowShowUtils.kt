package com.torvenix.pellanix.sandbox.utils

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torvenix.pellanix.forum.adapter.commadapter.MultiItemTypeAdapter
import com.torvenix.pellanix.sandbox.R
import com.torvenix.pellanix.sandbox.adapter.ModPopupAdapter
import com.torvenix.pellanix.sandbox.bean.ModMorePopBean

/**
 * 沙盒首页的弹窗：标题栏“更多”的菜单与确认提示。一次只显示一个，dis 关掉它。
 */
object PopWindowShowUtils {

    private var popupWindow: PopupWindow? = null

    /** 在 anchor 下显示菜单，点一行把它的位置交给 callback */
    @JvmStatic
    fun showpopup(anchor: View?, context: Context, menus: List<ModMorePopBean>, callback: (Int?) -> Unit) {
        dis()
        val list = RecyclerView(context)
        list.layoutManager = LinearLayoutManager(context)
        list.setBackgroundColor(Color.WHITE)
        val adapter = ModPopupAdapter(context, menus)
        adapter.setOnItemClickListener(object : MultiItemTypeAdapter.OnItemClickListener {
            override fun onItemClick(view: View, holder: RecyclerView.ViewHolder, position: Int) {
                callback(position)
            }

            override fun onItemLongClick(view: View, holder: RecyclerView.ViewHolder, position: Int) = false
        })
        list.adapter = adapter
        show(anchor, PopupWindow(list, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true))
    }

    /** 在 anchor 下显示一条确认提示：标题、内容、取消与确定两个按钮 */
    @JvmStatic
    fun showTipPopup(
        anchor: View?, cancelText: String, confirmText: String, title: String, content: String,
        determineClick: View.OnClickListener, cancelClick: View.OnClickListener
    ) {
        anchor ?: return
        dis()
        val view = LayoutInflater.from(anchor.context).inflate(R.layout.pop_sandbox_tip, null)
        view.findViewById<TextView>(R.id.tv_tip_title).text = title
        view.findViewById<TextView>(R.id.tv_tip_content).text = content
        view.findViewById<TextView>(R.id.tv_tip_cancel).apply {
            text = cancelText
            setOnClickListener(cancelClick)
        }
        view.findViewById<TextView>(R.id.tv_tip_confirm).apply {
            text = confirmText
            setOnClickListener(determineClick)
        }
        show(anchor, PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true))
    }

    private fun show(anchor: View?, window: PopupWindow) {
        anchor ?: return
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.isOutsideTouchable = true
        window.setOnDismissListener { if (popupWindow === window) popupWindow = null }
        popupWindow = window
        window.showAsDropDown(anchor)
    }

    /** 关掉正在显示的弹窗 */
    @JvmStatic
    fun dis() {
        popupWindow?.dismiss()
        popupWindow = null
    }
}
