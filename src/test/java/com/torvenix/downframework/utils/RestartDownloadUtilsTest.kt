package com.torvenix.downframework.utils

import android.app.Dialog
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.torvenix.downframework.data.entity.AppInfo
import com.torvenix.pellanix.usercenter.ui.activity.setting.SettingActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkInfo

/** Wi-Fi-only downloading turned on in the settings holds a redownload on mobile data with its own prompt. */
@RunWith(RobolectricTestRunner::class)
class RestartDownloadUtilsTest {

    private fun texts(view: View): List<String> =
        if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else listOfNotNull((view as? TextView)?.text?.toString())

    @Test
    fun theSettingsWifiOnlySwitchIsWhatARedownloadOnMobileDataAsksAbout() {
        val activity = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        val switch = activity.binding!!.tbSettingWifiOnly
        if (!switch.getChecked()) switch.performClick()
        val cm = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
            ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED))

        RestartDownloadUtils.restart(activity, AppInfo().apply { appname = "Mock Game"; state = 5 })

        val shown = texts((ShadowDialog.getLatestDialog() as Dialog).window!!.decorView)
        assertTrue(shown.toString(), shown.any { it.contains("您已开启只允许WIFI下载") })
        activity.finish()
    }
}
