package com.torvenix.pellanix.usercenter.ui.activity.setting

import android.content.Intent
import android.view.View
import com.pellanix.basecommonlib.utils.UserManager
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity
import com.torvenix.pellanix.basecommons.constant.CommonConstants
import com.torvenix.pellanix.basecommons.eventbus.usercenter.LogOutEvent
import com.torvenix.pellanix.basecommons.utils.ARouterUtils
import com.torvenix.pellanix.basecommons.utils.ToastUtils
import com.torvenix.pellanix.basecommons.utils.TrackUtils
import com.torvenix.pellanix.basecommons.utils.dispatchDebouncedClick
import com.torvenix.pellanix.download.utils.SettingsPrefs
import com.torvenix.pellanix.download.utils.SystemUserCache
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.usercenter.databinding.ActivitySettingBinding
import event.LoginStateEvent
import org.greenrobot.eventbus.EventBus

/**
 * The settings screen of the mine tab (route /userCenter/SettingActivity): account and safety and
 * the logout button while logged in, the message and privacy settings, and the Wi-Fi-only
 * download switch.
 */
class SettingActivity : BmBaseActivity<ActivitySettingBinding>() {

    override fun getLayoutId(): Int = R.layout.activity_setting

    override fun getClassName(): String = getString(R.string.setting)

    override fun initView() {
        binding?.actionBar?.apply {
            setMiddleTitle(R.string.setting, "#000000")
            setActionBarBackgroundColor("#ffffff")
            setBackBtnResource(R.drawable.back_black)
            backBtn?.dispatchDebouncedClick { finish() }
        }
        binding?.let { b ->
            // The saved state is shown before the listener is attached, so it is not written back.
            if (SettingsPrefs.isDownloadOverWifiOnly(this)) b.tbSettingWifiOnly.setToggleOn() else b.tbSettingWifiOnly.setToggleOff()
            b.tbSettingWifiOnly.setOnToggleChanged { on -> SettingsPrefs.setDownloadOverWifiOnly(this, on) }
            b.tbSettingWifiOnly.setOnClickListener { b.tbSettingWifiOnly.toggle() }
            b.tvSettingAccountSafe.dispatchDebouncedClick {
                TrackUtils.onEvent(this, "我的-设置", "账号与安全")
                ARouterUtils.navigate(null, CommonConstants.ARouterPaths.accountAndSafePath, this)
            }
            b.tvSettingMessage.dispatchDebouncedClick {
                startActivity(Intent(this, MessageSwitchActivity::class.java))
            }
            b.tvSettingPrivacy.dispatchDebouncedClick { PrivacySettingActivity.startActivity(this) }
            b.btnSettingLogout.dispatchDebouncedClick { logout() }
        }
    }

    override fun onResume() {
        super.onResume()
        // Shown again on every resume: a login or logout on another screen changes them.
        val logged = SystemUserCache.getSystemUserCache()?.loginStatus == true
        val visibility = if (logged) View.VISIBLE else View.GONE
        binding?.tvSettingAccountSafe?.visibility = visibility
        binding?.btnSettingLogout?.visibility = visibility
    }

    /** Clears the saved user and tells the open screens (the mine tab shows the login prompt, the community tab its logged-out head). */
    private fun logout() {
        TrackUtils.onEvent(this, "我的-设置", "退出登录")
        SystemUserCache.clearSession()
        UserManager.clearUserInfo()
        EventBus.getDefault().post(LoginStateEvent(false))
        EventBus.getDefault().post(LogOutEvent())
        ToastUtils.show(this, getString(R.string.logout_success))
        finish()
    }
}
