/*
 * Lets the user choose whether the "my" page shows numeric reminders or red-dot reminders, and
 * opens the system notification settings. loadData reads the stored preference and sets the
 * switch, preview icon and hint text to match. It then registers a toggle listener that saves each
 * change and updates the same views. onResume refreshes the notification status label each time
 * the screen returns to the foreground. On destroy the activity posts the MessageCountEntity
 * instance to the default EventBus.
 */
package com.torvenix.pellanix.usercenter.ui.activity.setting

import androidx.core.content.ContextCompat
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity
import com.torvenix.pellanix.basecommons.utils.NotificationUtils
import com.torvenix.pellanix.basecommons.utils.dispatchDebouncedClick
import com.torvenix.pellanix.download.utils.SettingsPrefs
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.usercenter.databinding.ActivitySwitchSettingBinding
import com.torvenix.pellanix.usercenter.event.MessageCountEntity
import org.greenrobot.eventbus.EventBus

class MessageSwitchActivity : BmBaseActivity<ActivitySwitchSettingBinding>() {

    override fun getClassName(): String {
        return getString(R.string.message_settings)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_switch_setting
    }

    override fun initView() {
        initActionBar()

        binding?.let { b ->
            b.tbMessageDisplaySwitch.dispatchDebouncedClick {
                b.tbMessageDisplaySwitch.toggle()
            }
            b.clSystemMessagesSetting.dispatchDebouncedClick {
                // The user leaves the app here. onResume rereads the notification state when they
                // come back, so the label reflects any change made in system settings.
                NotificationUtils.openNotificationSettings(this@MessageSwitchActivity)
            }
        }
    }

    override fun loadData() {
        val messageDisplayOn = SettingsPrefs.isMessageDisplayOn(this)
        // When the setting is on, the view shows the digital reminder icon and a hint that turning
        // it off hides the number reminder on the "my" page. When it is off, it shows the red-dot
        // icon and a hint that turning it on shows the numbers.
        if (messageDisplayOn) {
            binding?.tbMessageDisplaySwitch?.setToggleOn()
            binding?.ivMessageReminder?.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_digital_reminder))
            binding?.tvMessageDisplayHint?.text = "关闭后，我的页面不展示数字提醒"
        } else {
            binding?.tbMessageDisplaySwitch?.setToggleOff()
            binding?.ivMessageReminder?.setImageDrawable(
                ContextCompat.getDrawable(
                    this, R.drawable.ic_red_dot_reminder
                )
            )
            binding?.tvMessageDisplayHint?.text =
                "打开后，我的页面展示数字提醒"
        }

        // Persist the new state and update the reminder preview
        binding?.tbMessageDisplaySwitch?.setOnToggleChanged { toggleStatus ->
            SettingsPrefs.setMessageDisplayOn(this, toggleStatus)
            // These branches repeat the initial setup above, so the preview always matches the
            // value just saved.
            if (toggleStatus) {
                binding?.ivMessageReminder?.setImageDrawable(
                    ContextCompat.getDrawable(
                        this, R.drawable.ic_digital_reminder
                    )
                )
                binding?.tvMessageDisplayHint?.text = "关闭后，我的页面不展示数字提醒"
            } else {
                binding?.ivMessageReminder?.setImageDrawable(
                    ContextCompat.getDrawable(
                        this, R.drawable.ic_red_dot_reminder
                    )
                )
                binding?.tvMessageDisplayHint?.text =
                    "打开后，我的页面展示数字提醒"
            }
        }
    }

    private fun initActionBar() {
        // Sets a white bar with a black title, and the back button closes the screen.
        binding?.actionBar?.apply {
            setMiddleTitle(R.string.message_settings, "#000000")
            setActionBarBackgroundColor("#ffffff")
            setBackBtnResource(R.drawable.back_black)
            backBtn?.dispatchDebouncedClick {
                finish()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // This posts on every destroy, whether or not the setting changed.
        EventBus.getDefault().post(MessageCountEntity.getInstance())
    }

    override fun onResume() {
        super.onResume()
        val notificationEnabled = NotificationUtils.isNotificationEnabled(this)
        // Enabled shows grey text, and disabled uses the app's main colour to draw attention.
        if (notificationEnabled) {
            binding?.tvNotificationStatus?.text = getString(R.string.notice_opened)
            binding?.tvNotificationStatus?.setTextColor(ContextCompat.getColor(this, R.color.color_C4C4C4))
        } else {
            binding?.tvNotificationStatus?.text = getString(R.string.notice_unopened)
            binding?.tvNotificationStatus?.setTextColor(ContextCompat.getColor(this, R.color.main_color))
        }
    }

}
