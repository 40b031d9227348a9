package com.torvenix.pellanix.appcenter.ui.fragment.openService

import android.Manifest
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.provider.Settings
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.torvenix.pellanix.basecommons.R
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.view.dialog.BmCommonDialog
import com.torvenix.pellanix.basecommons.bean.AppEntity
import com.torvenix.pellanix.data.appdetails.AppInfoEntity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Today's open-server reminder: the calendar permission's answer adds it or offers the settings page. */
@RunWith(RobolectricTestRunner::class)
class OpenServiceTodayReminderTest {

    /** The system calendar: one calendar, and the rows the app writes. */
    class Calendar : ContentProvider() {
        val inserted = mutableListOf<Pair<String, ContentValues>>()
        override fun onCreate() = true
        override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?): Cursor =
            MatrixCursor(arrayOf("_id")).apply { addRow(arrayOf(1)) }
        override fun insert(uri: Uri, values: ContentValues?): Uri {
            inserted += (uri.lastPathSegment ?: "") to ContentValues(values)
            return ContentUris.withAppendedId(uri, inserted.size.toLong())
        }
        override fun getType(uri: Uri): String? = null
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
    }

    private fun todayTab(): Pair<AppCompatActivity, OpenServiceTodayFragment> {
        BaseApplication.attach(RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = OpenServiceTodayFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return activity to fragment
    }

    @Test
    fun grantedCalendarAddsTheReminder() {
        val (activity, fragment) = todayTab()
        val calendar = Robolectric.setupContentProvider(Calendar::class.java, "com.android.calendar")
        fragment.remind(AppInfoEntity().apply { app = AppEntity().apply { name = "星海" } })
        shadowOf(Looper.getMainLooper()).idle()
        // The user grants the calendar; the permission library answers the tab's callback.
        shadowOf(activity.application).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)
        PermissionCallback(fragment).onResult(listOf(Manifest.permission.WRITE_CALENDAR), true)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("星海", calendar.inserted.first { it.first == "events" }.second.getAsString("title"))
        assertEquals(5, calendar.inserted.first { it.first == "reminders" }.second.getAsInteger("minutes"))
        assertEquals("添加成功，开服前5分钟会收到提醒", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun deniedCalendarOffersTheSettingsPage() {
        val (activity, fragment) = todayTab()
        PermissionCallback(fragment).onDenied(listOf(Manifest.permission.WRITE_CALENDAR), false)
        val dialog = ShadowDialog.getLatestDialog() as BmCommonDialog
        // the debounced clicks share one last-click time, which a click of an earlier test may have set
        Class.forName("com.torvenix.pellanix.basecommons.utils.ViewUtilsKt").getDeclaredField("lastClickTime")
            .apply { isAccessible = true }.setLong(null, 0L)
        dialog.findViewById<View>(R.id.tv_confirm).performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, started.action)
        assertEquals("package:" + activity.packageName, started.dataString)
    }
}
