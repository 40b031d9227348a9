/*
 * Shows the privacy settings screen with four toggles: bill hiding, comments, replies and
 * game-time statistics. The bill toggle is read from and written to SettingsPrefs. The comment and
 * reply toggles are filled from the view model's privacy setting and sent back through
 * updatePrivacySetting. The game-time toggle follows the usage-stats permission, which initView
 * and onResume check. Taps reach onClick, which toggles a switch itself or first shows a
 * confirmation dialog or a permission request.
 */
package com.torvenix.pellanix.usercenter.ui.activity.setting

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import androidx.activity.viewModels
import androidx.databinding.library.baseAdapters.BR
import com.torvenix.pellanix.basecommons.base.DataBindingConfig
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity
import com.torvenix.pellanix.basecommons.utils.ConfigManager
import com.torvenix.pellanix.basecommons.utils.TrackUtils
import com.torvenix.pellanix.basecommons.utils.getAppInfo
import com.torvenix.pellanix.basecommons.utils.isAgree
import com.torvenix.pellanix.basecommons.view.dialog.BmCommonDialog
import com.torvenix.pellanix.basecommons.view.dialog.BmDialogs
import com.torvenix.pellanix.basecommons.view.dialog.GameTimeTipsDialog
import com.torvenix.pellanix.download.utils.SettingsPrefs
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.usercenter.databinding.ActivityPrivacySettingBinding
import com.torvenix.pellanix.usercenter.vm.PrivacySettingVM
import com.torvenix.pellanix.welfarecenter.ui.activity.GameTimeTipsCallback
import net.jalvovia.AppEnvironment
import permission.PermissionHelper
import permissionkit.PermissionRequester

class PrivacySettingActivity : BmBaseActivity<ActivityPrivacySettingBinding>(), View.OnClickListener {
    private val vm: PrivacySettingVM by viewModels()

    override fun getClassName(): String {
        return "隐私设置"
    }

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(getLayoutId(), null).apply {
            // Exposes this activity to the layout under the handler variable, so the layout can
            // reach onClick, which this class implements from View.OnClickListener.
            addBindingParam(BR.handler, this@PrivacySettingActivity)
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_privacy_setting

    override fun initView() {
        initActionBar()

        // setup 账单隐藏 ToggleButton
        if (SettingsPrefs.isBillSwitchOn(this)) {
            binding?.tbBillSwitch?.on()
        } else {
            binding?.tbBillSwitch?.off()
        }

        // Each change of the bill switch is saved to SettingsPrefs and also sets
        // AppEnvironment.settingsChanged.
        binding?.tbBillSwitch?.setOnToggleChanged { on ->
            AppEnvironment.settingsChanged = true
            SettingsPrefs.setBillSwitchOn(this, on)
        }

        // The game-time switch has no stored value of its own; its state is taken from whether
        // PACKAGE_USAGE_STATS is currently granted.
        if (!PermissionRequester.hasPermission(this, "android.permission.PACKAGE_USAGE_STATS")) {
            binding?.tbGameTimeStatistics?.off()
        } else {
            binding?.tbGameTimeStatistics?.on()
        }
        binding?.tbGameTimeStatistics?.setOnToggleChanged { }
    }

    override fun onResume() {
        super.onResume()
        // 防止出现权限被关闭,但是页面开关仍是开的情况
        if (!PermissionRequester.hasPermission(this, "android.permission.PACKAGE_USAGE_STATS")) {
            binding?.tbGameTimeStatistics?.off()
        }
    }

    override fun loadData() {
        // Each emission of appLastTime sends a duration report, but only if isAgree() is true and
        // getAppInfo returned an entry under appInfoList.
        vm.appLastTime.observe(this) {
            if (isAgree()) {
                val appInfo = getAppInfo(this)
                if (appInfo.containsKey("appInfoList")) {
                    vm.reportUserGameDurationData(appInfo)
                }
            }
        }
        vm.getPrivacySetting().observe(this) {
            it?.let {
                // Only the exact string "on" turns a switch on. Any other value, including null,
                // turns it off.
                if (it.postCommentSwitch == "on") binding?.tbRepliesSwitch?.on() else binding?.tbRepliesSwitch?.off()
                if (it.appCommentSwitch == "on") binding?.tbCommentsSwitch?.on() else binding?.tbCommentsSwitch?.off()
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tb_bill_switch -> {
                TrackUtils.onEvent(this, "我的_设置", "账单隐藏")
                // Turning hiding on needs confirmation: the switch toggles only when the dialog
                // reports which == 3. Turning hiding off toggles at once.
                if (!SettingsPrefs.isBillSwitchOn(this))
                    BmDialogs.showTwoButtonDialog(this,
                        this.getString(R.string.bill_hidden_tips),
                        this.getString(R.string.bill_hidden_introduction),
                        this.getString(R.string.collect_cancel),
                        this.getString(R.string.confirm),
                        object : BmCommonDialog.OnDialogClickListener {
                            override fun onViewClick(dialog: BmCommonDialog?, which: Int) {
                                if (which == 3) {
                                    binding?.tbBillSwitch?.toggle()
                                }
                            }
                        }).show()
                else binding?.tbBillSwitch?.toggle()
            }

            R.id.tb_comments_switch -> {
                // The switch is toggled before saving so that saveSwitchStates reads the new
                // state.
                binding?.tbCommentsSwitch?.toggle()
                saveSwitchStates()
            }

            R.id.tb_replies_switch -> {
                binding?.tbRepliesSwitch?.toggle()
                saveSwitchStates()
            }

            R.id.tb_game_time_statistics -> {
                // Because the test is != false, a null binding also takes this turn-off branch.
                // The permission can't be revoked from inside the app, so confirming opens the
                // system usage-access settings for this package. Any exception from startActivity
                // is swallowed, and the switch itself is not changed here.
                if (binding?.tbGameTimeStatistics?.getChecked() != false) {
                    // 关闭
                    BmDialogs
                        .showCancelableConfirmDialog(this, "记录游戏时长", "开启游戏时长记录，可以帮你记录和分享每款游戏时长，确定要关闭吗？", "确定",
                            object : BmCommonDialog.OnDialogClickListener {
                                override fun onViewClick(dialog: BmCommonDialog?, which: Int) {
                                    if (which == 3) {
                                        try {
                                            val intent =
                                                Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS)
                                            intent.setData(Uri.parse("package:" + packageName))
                                            startActivity(intent)
                                        } catch (ignore: Exception) {
                                        }
                                    }
                                }
                            }, false)
                        .setCloseVisible(true)
                        .show()
                } else if (!ConfigManager.getBoolean("game_time_statistics_tips")) {
                    GameTimeTipsDialog.createWithTouchCancel(this, false)
                        .withCloseCallback { }
                        .withSettingCallback { dialog: GameTimeTipsDialog ->
                            GameTimeTipsCallback(dialog)

                            PermissionHelper.requestUsageStats(
                                this,
                                {
                                    binding?.tbGameTimeStatistics?.toggle()
                                    refreshViewModel()
                                },
                                { }
                            )
                        }
                        .show()
                } else {
                    // On success the switch is toggled on and a fresh game-time report is
                    // requested. Denial leaves the switch unchanged.
                    PermissionHelper.requestUsageStats(this, {
                        binding?.tbGameTimeStatistics?.toggle()
                        refreshViewModel()
                    }, { })
                }
            }
        }
    }

    /**
     * 保存隐私开关设置
     */
    public fun saveSwitchStates(){
        // Sends both switch states in one call; if binding is null, both are sent as false.
        vm.updatePrivacySetting(binding?.tbRepliesSwitch?.getChecked() ?: false,binding?.tbCommentsSwitch?.getChecked() ?: false)
    }

    /**
     * 初始化标题栏
     */
    private fun initActionBar() {
        binding?.topbar?.run {
            setMiddleTitle(R.string.privacy_setting, "#000000")
            setActionBarBackgroundColor("#ffffff")
            setBackBtnResource(R.drawable.back_black)
            backBtn?.setOnClickListener{
                TrackUtils.onEvent(this@PrivacySettingActivity, "隐私设置", "返回")
                finish()
            }
        }
    }

    private fun refreshViewModel() {
        // Asks the view model for a new last-time report; its result reaches the appLastTime
        // observer set up in loadData.
        vm.requestUserGameLastTimeReport()
    }

    companion object {
        /**
         * Builds an explicit intent from the caller's context; it adds no extras or flags.
         */
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, PrivacySettingActivity::class.java))
        }
    }
}
