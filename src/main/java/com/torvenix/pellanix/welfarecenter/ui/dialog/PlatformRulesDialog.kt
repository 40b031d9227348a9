/*
 * A fixed-size dialog that cannot be closed by tapping outside it shows the platform rules text
 * from remote config. It falls back to a bundled string when that value is null or empty, and the
 * close icon dismisses it.
 */
package com.torvenix.pellanix.welfarecenter.ui.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import com.torvenix.pellanix.basecommons.utils.ConfigManager
import com.torvenix.pellanix.basecommons.utils.dispatchDebouncedClick
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.usercenter.databinding.DialogPlatformRulesBinding
import com.torvenix.pellanix.basecommons.utils.DensityUtils

/**
 * @Description: 平台规则弹框
 */
class PlatformRulesDialog (context: Context) : Dialog(context) {

    val binding = DialogPlatformRulesBinding.inflate(layoutInflater, null, false)

    init {
        setContentView(binding.root)
        setCanceledOnTouchOutside(false)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Width is the screen width less 32dp and height is a fixed 340dp; for example, a 1080 px
        // screen where 32dp converts to 96 px gives a width of 984 px.
        window?.setLayout(DensityUtils.screenWidth(context) - DensityUtils.dpToPx(context, 32f),DensityUtils.dpToPx(context, 340f))
        initView()
    }

    fun initView() {
        // The config key is read twice, once for the emptiness test and once for the shown value.
        binding.tvIntroduction.text = if (ConfigManager.getString("platform_rules_introduction").isNullOrEmpty()) context.getString(R.string.platform_rules_introduction)
        else ConfigManager.getString("platform_rules_introduction")
        binding.ivClose.dispatchDebouncedClick(action = {
            dismiss()
        })
    }
}
