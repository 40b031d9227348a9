package com.torvenix.pellanix.sandbox.ui.activity

import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity
import com.torvenix.pellanix.sandbox.R
import com.torvenix.pellanix.sandbox.databinding.ActivityVpnStartBinding
import com.torvenix.pellanix.sandbox.newcommon.FloatCommonStart

/**
 * 加速启动页：玩家在加速提示里选了加速（FloatCommonStartGameStartListener），带着游戏的
 * "packageName"、"appId"、"appName"（与 "iconHttp"）到这里，再把游戏交给开屏页启动。
 * 加速器本身（系统的 VPN 服务）不在本项目中，这里不建隧道。
 */
class VpnStartActivity : BmBaseActivity<ActivityVpnStartBinding>() {

    override fun getLayoutId(): Int = R.layout.activity_vpn_start

    override fun getClassName(): String = "加速启动页"

    override fun initView() {
        val bundle = intent.getBundleExtra("bundle")
        val packageName = bundle?.getString("packageName")
        if (!packageName.isNullOrEmpty()) {
            FloatCommonStart.getInstance().launchGame(false, this, bundle.getString("appId"), packageName,
                bundle.getString("appName"), false, true, 3)
        }
        finish()
    }
}
