/*
 * Shows a full-width bottom dialog of actions for the entry at position. Each action button passes
 * an AppConfig code and the position to onSelectCustom, then dismisses. The bundle's "isTop",
 * "isUpdate" and "readPoint" values set the pin label, the update row's label and visibility, and
 * its indicator icon. Cancel and close call onClose instead.
 */
package com.torvenix.pellanix.sandbox.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import app.config.AppConfig
import com.torvenix.pellanix.basecommons.utils.setDebouncedClickListener
import com.torvenix.pellanix.forum.dialog.BaseDialog
import com.torvenix.pellanix.sandbox.R
import com.torvenix.pellanix.sandbox.databinding.DialogModUninstallBinding

/**
 * position is never changed here and is passed back with each selected code.
 */
class CustomModUnInstallDialog(
    bundle: Bundle,
    position: Int,
    context: Context?,
    onSelectCustom: (Int, Int) -> Unit,
    onClose: () -> Unit
) : BaseDialog(context) {
    val binding =
        DialogModUninstallBinding.inflate(LayoutInflater.from(context), null, false)

    init {
        setContentView(binding.root)
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        window?.setWindowAnimations(R.style.BottomAnimStyle)

        //卸载游戏
        binding.confirmUninstall.setDebouncedClickListener {
            onSelectCustom(AppConfig.platformCode, position)
            dismiss()

        }

        //app启动
        binding.appStart.setDebouncedClickListener {
            onSelectCustom(AppConfig.sortMode, position)
            dismiss()
        }

        //取消按钮
        binding.cancel.setDebouncedClickListener {
            // Cancel and close dismiss first and then call onClose; the action buttons never call
            // onClose.
            dismiss()
            onClose()
        }

        binding.dialogClose.setDebouncedClickListener {
            dismiss()
            onClose()
        }

        //创建快捷方式
        binding.appShoruct.setDebouncedClickListener {
            onSelectCustom(AppConfig.maxItems, position)
            dismiss()
        }

        // Bundle.getBoolean returns false when the key is missing, so the entry is then treated as
        // not pinned.
        val isTop = bundle.getBoolean("isTop")
        if (isTop) {
            binding.tvAppTop.text = context?.getString(R.string.cacel_top)
        } else {
            binding.tvAppTop.text = context?.getString(R.string.mod_game_top)
        }

        //置顶游戏
        binding.appTop.setDebouncedClickListener {
            // Uses the isTop read above, so the action always matches the label shown. A pinned
            // entry sends loginType and an unpinned one sends downloadMode.
            if (isTop) {
                onSelectCustom(AppConfig.loginType, position)
            } else {
                onSelectCustom(AppConfig.downloadMode, position)
            }
            dismiss()
        }

        //游戏更新
        val isUpdate = bundle.getInt("isUpdate")
        val readPoint = bundle.getBoolean("readPoint")
        // If isUpdate matches none of these four codes, the row stays visible with its layout
        // label.
        if (isUpdate == AppConfig.sortMode) {
            binding.appUpdate.visibility = View.GONE
        } else if (isUpdate == AppConfig.layoutStyle) {
            binding.tvAppUpdate.text = "更新游戏"
        } else if (isUpdate == AppConfig.loginType) {
            binding.tvAppUpdate.text = "取消更新"
        } else if (isUpdate == AppConfig.downloadMode) {
            binding.tvAppUpdate.text = "继续更新"
        }

        // readPoint only shows or hides the indicator icon on the update row.
        if (readPoint) {
            binding.ivAppUpdate.visibility = View.VISIBLE
        } else {
            binding.ivAppUpdate.visibility = View.GONE
        }

        binding.appUpdate.setDebouncedClickListener {
            // layoutStyle and downloadMode both send cacheLevel, and loginType sends retryCount.
            // Any other state sends nothing, but the dialog still closes.
            if (isUpdate == AppConfig.layoutStyle || isUpdate == AppConfig.downloadMode) {
                onSelectCustom(AppConfig.cacheLevel, position)
            } else if (isUpdate == AppConfig.loginType) {
                onSelectCustom(AppConfig.retryCount, position)
            }
            dismiss()
        }

        //清除存档
        binding.appCleanData.setDebouncedClickListener {
            onSelectCustom(AppConfig.cleanDataType, position)
            dismiss()
        }
    }
}
