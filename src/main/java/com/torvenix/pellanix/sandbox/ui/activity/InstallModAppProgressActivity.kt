package com.torvenix.pellanix.sandbox.ui.activity

import android.text.TextUtils
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import com.solrotro.virtualbox_core.VirtualCore
import com.solrotro.virtualbox_core.bean.PackageAppData
import com.torvenix.downframework.data.entity.AppInfo
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity
import com.torvenix.pellanix.sandbox.R
import com.torvenix.pellanix.sandbox.databinding.ActivityInstallModProgressBinding
import com.torvenix.pellanix.sandbox.newcommon.FloatCommonStart
import com.torvenix.pellanix.sandbox.newcommon.SandboxAppDbUtils
import java.io.File

/**
 * MOD 游戏安装进度页：把下载好的 MOD 安装包装进虚拟空间，装好后记下游戏并启动它（经开屏页），
 * 装不上时提示后关闭。
 * 入参二选一："apk_info"（下载记录 AppInfo，另带 "is_64apk"），或 "packageName"、"appPath"、
 * "appName"（别的应用交给沙盒的游戏，带 "isTwoOpenMod"）。
 */
class InstallModAppProgressActivity : BmBaseActivity<ActivityInstallModProgressBinding>() {

    private var gamePackage: String? = null
    private var gamePath: String? = null
    private var gameName: String? = null
    private var gameIcon: String? = null
    private var gameAppId = 0L

    private val installResult = MutableLiveData<PackageAppData>()

    override fun getLayoutId(): Int = R.layout.activity_install_mod_progress

    override fun getClassName(): String = "MOD安装进度页"

    override fun initView() {
        val appInfo = intent.getSerializableExtra("apk_info") as? AppInfo
        if (appInfo != null) {
            gamePackage = appInfo.apppackagename
            gamePath = appInfo.apksavedpath
            gameName = appInfo.appname
            gameIcon = appInfo.icon
            gameAppId = appInfo.appid
        } else {
            gamePackage = intent.getStringExtra("packageName")
            gamePath = intent.getStringExtra("appPath")
            gameName = intent.getStringExtra("appName")
        }
        binding?.tvInstallName?.text = gameName
        binding?.tvInstallProgress?.setText(R.string.sandbox_mod_installing)

        val pkg = gamePackage
        val path = gamePath
        if (TextUtils.isEmpty(pkg) || path == null || !File(path).isFile) {
            Toast.makeText(this, R.string.sandbox_mod_apk_missing, Toast.LENGTH_SHORT).show()
            finish()
            return
        }
        installResult.observe(this) { onInstalled(it) }
        VirtualCore.getInstance().addAppToVirtualBox(path, true, installResult, 0, pkg!!)
    }

    /** 装好：记下游戏（沙盒页据此显示图标与 appId）并启动；失败提示引擎给的原因 */
    private fun onInstalled(data: PackageAppData?) {
        if (data == null || !data.installSuccess) {
            val msg = data?.errMsg ?: getString(R.string.sandbox_mod_install_failed)
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
            finish()
            return
        }
        binding?.pbInstall?.progress = 100
        if (data.appId == 0L) data.appId = gameAppId
        if (data.name.isNullOrEmpty()) data.name = gameName
        if (data.iconHttp.isNullOrEmpty()) data.iconHttp = gameIcon
        data.installTime = System.currentTimeMillis()
        SandboxAppDbUtils.insertOrUpdate(data)
        val appId = if (data.appId == 0L) "" else data.appId.toString()
        FloatCommonStart.getInstance().gameStart(this, appId, data.packageName, data.name)
        finish()
    }
}
