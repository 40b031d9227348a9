/*
 * Lets the user pick one of two installation modes and saves the choice as a boolean under the
 * cache key "installation_method". On entry, initView checks the switch that matches the saved
 * value. The listeners added in loadData keep the two switches from both being on. The confirm
 * button writes the current choice back to the cache and closes the screen.
 */
package com.torvenix.pellanix.mvp.ui.activity.download

import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity
import com.torvenix.pellanix.basecommons.utils.CacheUtils
import com.torvenix.pellanix.basecommons.utils.setDebouncedClickListener
import com.torvenix.downloadframework.R
import com.torvenix.downloadframework.databinding.ActivitySwitchInstallationModeBinding

/**
 * 切换安装方式
 */
class SwitchInstallationModeActivity :
    BmBaseActivity<ActivitySwitchInstallationModeBinding>() {

        override fun getClassName(): String {
            return "切换安装方式"
        }

        override fun getLayoutId(): Int {
            return R.layout.activity_switch_installation_mode
        }

        override fun initView() {
            initActionBar()

            // 根据保存的安装方式勾选对应选项
            if (CacheUtils.getBoolean("installation_method")) {
                // A stored true selects assistant installation; any other result selects browser installation.
                binding?.switchInstallAssistant?.isChecked = true
            } else {
                binding?.switchInstallBrowser?.isChecked = true
            }
        }
        private fun initActionBar() {
            binding?.switchInstallActionBar?.apply {
                setMiddleTitle(
                    "切换安装方式",
                    "#000000"
                )
                setActionBarBackgroundColor("#ffffff")
                setBackBtnResource(R.drawable.back_black)
                // Going back closes the screen without writing anything, so the saved mode stays
                // as it was.
                backBtn?.setOnClickListener { finish() }
            }
        }
        override fun loadData() {

            // Turning one switch on turns the other off. Turning a switch off does not turn the
            // other on, so both switches can end up off.
            binding?.switchInstallAssistant?.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    binding?.switchInstallBrowser?.isChecked = false
                }
            }

            binding?.switchInstallBrowser?.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    binding?.switchInstallAssistant?.isChecked = false
                }
            }

            // Changes are only saved when this button is tapped; toggling the switches alone
            // writes nothing.
            binding?.switchInstallConfirm?.setDebouncedClickListener {
                // If both switches are off, neither branch runs and the previously cached value is
                // kept.
                if (binding?.switchInstallAssistant?.isChecked == true) {
                    CacheUtils.putBoolean(
                        "installation_method", true
                    )
                }

                if (binding?.switchInstallBrowser?.isChecked == true) {
                    CacheUtils.putBoolean(
                        "installation_method", false
                    )
                }

                // Runs whether or not a value was written.
                finish()
            }



    }
}
