package com.torvenix.pellanix.usercenter

import android.app.Activity
import android.os.Looper
import android.view.View
import com.torvenix.pellanix.basecommons.constant.CommonConstants
import com.torvenix.pellanix.basecommons.eventbus.usercenter.LogOutEvent
import com.torvenix.pellanix.basecommons.utils.ARouterUtils
import com.torvenix.pellanix.download.utils.SystemUserCache
import com.torvenix.pellanix.download.utils.SettingsPrefs
import com.torvenix.pellanix.usercenter.ui.activity.setting.PrivacySettingActivity
import com.torvenix.pellanix.usercenter.ui.activity.setting.SettingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The settings host: reached by its route, it opens its sub-screens, and logout clears the user. */
@RunWith(RobolectricTestRunner::class)
class SettingActivityTest {

    @Test
    fun theRouteOpensItAndLogoutClearsTheSavedUser() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        ARouterUtils.navigate(null, CommonConstants.ARouterPaths.settingPath, host)
        assertEquals(SettingActivity::class.java.name, shadowOf(host).nextStartedActivity.component!!.className)

        SystemUserCache.setToken("token-1")
        SystemUserCache.setLoginStatus(true)
        val activity = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        val binding = activity.binding!!
        assertEquals(View.VISIBLE, binding.btnSettingLogout.visibility)

        Thread.sleep(450) // the app's debounced clicks share one 400 ms window
        binding.tvSettingPrivacy.performClick()
        assertEquals(PrivacySettingActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        Thread.sleep(450)
        val community = LogOutListener().also { EventBus.getDefault().register(it) } // as the community tab listens
        binding.btnSettingLogout.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        EventBus.getDefault().unregister(community)
        assertFalse(SystemUserCache.getSystemUserCache()?.loginStatus == true)
        assertTrue(activity.isFinishing)
        assertTrue(community.loggedOut)
    }

    class LogOutListener {
        var loggedOut = false

        @Subscribe
        fun onEvent(event: LogOutEvent) {
            loggedOut = true
        }
    }

    @Test
    fun tappingTheWifiOnlySwitchFlipsItAndSavesTheSetting() {
        val activity = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        val switch = activity.binding!!.tbSettingWifiOnly
        val before = switch.getChecked()

        switch.performClick()

        assertEquals(!before, switch.getChecked())
        assertEquals(!before, SettingsPrefs.isDownloadOverWifiOnly(activity))
    }
}
