/*
 * Shows a two-choice installation dialog: the binding is inflated at construction and set as
 * content, and tapping either option runs its matching callback and then closes the dialog, so
 * callers never dismiss it themselves.
 */
package com.torvenix.pellanix.basecommons.view.dialog

import android.content.Context
import android.view.LayoutInflater
import com.torvenix.pellanix.basecommons.databinding.DialogInstallationMethodBinding
import com.torvenix.pellanix.basecommons.utils.setOnNoRepeatClickListener
import com.torvenix.pellanix.forum.dialog.BaseDialog

/**
 * 安装方式选择弹窗
 */
class InstallationMethodDialog(context: Context?,
                               onSelectCustom: () -> Unit, onSelectDefault: () -> Unit) : BaseDialog(context) {

    val binding: DialogInstallationMethodBinding = DialogInstallationMethodBinding.inflate(LayoutInflater.from(context), null, false)

    init {
        setContentView(binding.root)
        binding.tvAssistantInstallation.setOnNoRepeatClickListener {
            onSelectCustom()
            // The callback runs before dismiss, so it still sees the dialog showing.
            dismiss()
        }
        binding.tvBrowserInstallation.setOnNoRepeatClickListener {
            onSelectDefault()
            dismiss()
        }
    }

}
