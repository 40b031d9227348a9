/*
 * Shows a list of game events in a dialog with a fixed size that touches outside do not close, and
 * sends each tapped event to one of three outcomes. The events list goes to the adapter once,
 * during construction. Taps come back through onItemClick, which reads the row from the stored
 * adapter field. Depending on the event's jumpType and fields, it opens a WeChat mini program,
 * navigates with PageJumpUtil, or shows a GameEventInfoDialog whose close icon also dismisses this
 * dialog.
 */
package com.torvenix.pellanix.appcenter.ui.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.config.AppConfig
import com.torvenix.pellanix.basecommons.utils.DensityUtils
import wg.ScreenUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.torvenix.pellanix.appcenter.databinding.DialogGameEventBinding
import com.torvenix.pellanix.appcenter.ui.adapter.GameEventAdapter
import com.torvenix.pellanix.basecommons.bean.EventInfoEntity
import com.torvenix.pellanix.basecommons.utils.PageJumpUtil
import com.torvenix.pellanix.basecommons.utils.WeChatMiniGameUtils
import com.torvenix.pellanix.basecommons.utils.setDebouncedClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener

/**
 * 游戏活动 Dialog 弹框
 */
class GameEventDialog(context: Context, private val events: MutableList<EventInfoEntity>?) :
    Dialog(context), OnItemClickListener {

    /**
     * Built as a property initializer, which runs before the init block below, so binding.root is
     * ready when init calls setContentView.
     */
    val binding: DialogGameEventBinding = DialogGameEventBinding.inflateViewWithParent(layoutInflater, null, false)
    private var adapter: GameEventAdapter? = null

    init {
        // Content is set first, then the window is sized to the screen width minus 40dp by 360dp;
        // if dp2px scales by a density of 3, a 1080px-wide screen gives 960 by 1080px.
        setContentView(binding.root)
        // 设置点击外部不可关闭
        setCanceledOnTouchOutside(false)
        // 设置 Dialog 背景透明
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // 设置 Dialog 大小
        window?.setLayout(
            ScreenUtils.getScreenWidth(context) - DensityUtils.dp2px(context, 40f),
            DensityUtils.dp2px(context, 360f)
        )
        initView()
    }

    /**
     * 初始化视图
     */
    private fun initView() {
        // 初始化 RecyclerView
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            // Inside apply, adapter is the RecyclerView's own property; the also block copies the
            // same instance into the dialog's field so initView and onItemClick can reach it.
            adapter = GameEventAdapter().also {
                this@GameEventDialog.adapter = it
            }
        }
        // 更新事件列表
        adapter?.setNewInstance(events)
        // 设置列表项点击监听
        adapter?.setOnItemClickListener(this)
        // 设置关闭按钮点击事件
        binding.closeIcon.setDebouncedClickListener {
            // Closes only this list dialog.
            dismiss()
        }
    }

    /**
     * Ignores the adapter parameter and reads the row from the stored field. A null item falls
     * into the else branch, where the safe calls make both checks fail, so the tap does nothing.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val eventInfo = this.adapter?.getItem(position)
        // Events whose jumpType equals AppConfig.loginType prefer the mini program when an app id
        // is set and otherwise fall back to the content dialog; with neither, nothing happens.
        if (eventInfo != null && eventInfo.jumpType == AppConfig.loginType) {
            val appId = eventInfo.wechatAppId
            if (!appId.isNullOrEmpty()) {
                WeChatMiniGameUtils.openMiniProgram(
                    context, appId.orEmpty(), "", ""
                )
                // Returning here keeps the content dialog from also opening.
                return
            }
            val content = eventInfo.content
            if (!content.isNullOrEmpty()) {
                // The trailing lambda runs when the info dialog's close icon is tapped, so it
                // dismisses this list as well; the info dialog's back button leaves this list
                // open.
                GameEventInfoDialog(
                    context = context,
                    title = eventInfo.title,
                    content = eventInfo.content ?: ""
                ) {dismiss()}.show()
            }
        }else {

                // Other events try the jump URL first and show the content dialog only when no URL
                // is set.
                if (eventInfo?.jumpUrl.isNullOrEmpty().not()) {
                    // 1. 跳转
                    PageJumpUtil.jump(
                        context,
                        eventInfo?.jumpUrl,
                        null
                    )
                    return
                } else if (eventInfo?.content.isNullOrEmpty().not()) {
                    // 2. 弹框展示内容
                    GameEventInfoDialog(
                        context = context,
                        title = eventInfo?.title,
                        content = eventInfo?.content ?: ""
                    ){dismiss()}.show()
                }
            }

    }
}
