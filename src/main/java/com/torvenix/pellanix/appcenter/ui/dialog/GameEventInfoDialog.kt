/*
 * Displays one event's title and its content, converted from HTML, in a dialog sized the same way
 * as the event list dialog. The back button closes only this dialog. The close icon first runs the
 * ivClose callback, which GameEventDialog uses to dismiss itself, and then dismisses this one.
 */
package com.torvenix.pellanix.appcenter.ui.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import com.torvenix.pellanix.basecommons.utils.DensityUtils
import wg.ScreenUtils
import com.torvenix.pellanix.appcenter.databinding.DialogGameEventInfoBinding
import com.torvenix.pellanix.download.utils.CommonUtils
import com.torvenix.pellanix.basecommons.utils.setDebouncedClickListener

/**
 * 游戏活动详情弹框
 */
class GameEventInfoDialog(
    context: Context,
    val title: String?,
    val content: String,
    val ivClose: () -> Unit
) : Dialog(context) {
    val binding: DialogGameEventInfoBinding =
        DialogGameEventInfoBinding.inflateViewWithParent(layoutInflater, null, false)

    init {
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
    fun initView() {
        // A null title leaves the title view empty.
        binding.titleText.text = title
        // 设置内容
        binding.contentText.text = CommonUtils.htmlToSpanned(content)
        // 设置返回按钮点击事件
        binding.backButton.setDebouncedClickListener {
            // Leaves whatever dialog opened this one on screen, because ivClose is not called.
            dismiss()
        }
        // 设置关闭按钮点击事件
        binding.closeIcon.setDebouncedClickListener {
            // The callback runs before dismiss, so the caller can close its own dialog on the same
            // tap.
            ivClose.invoke()
            dismiss()
        }
    }

}
