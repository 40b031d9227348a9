package com.torvenix.pellanix.appcenter.ui.fragment.openService

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.basecommons.utils.ActivityUtils
import com.torvenix.pellanix.basecommons.utils.CalendarHelper
import com.torvenix.pellanix.basecommons.utils.ToastUtils
import com.torvenix.pellanix.data.appdetails.AppInfoEntity
import permissionkit.PermissionRequester

/**
 * 今日开服: the today tab of the open-server table, written from its callers PermissionCallback and
 * SettingsDialogListener with only what they use: a game's opening reminder that waits for the
 * calendar permission, as the built OpenServiceListFragment's rows do.
 */
class OpenServiceTodayFragment : Fragment() {

    /** The game whose reminder waits for the calendar permission. */
    private var reminderApp: AppInfoEntity? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_open_service_today, container, false)

    /** Adds the game's reminder, asking for the calendar permission first when it is missing. */
    fun remind(app: AppInfoEntity) {
        reminderApp = app
        if (CalendarHelper.hasCalendarPermissions(context)) {
            onPermissionsGranted(this)
        } else {
            PermissionRequester.with(this).permission(*CalendarHelper.getPermissions())
                .request(PermissionCallback(this))
        }
    }

    companion object {
        fun onPermissionsGranted(fragment: OpenServiceTodayFragment) {
            val app = fragment.reminderApp ?: return
            // Below API 26 no calendar event is written, so no success is reported either.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
            val context = fragment.context
            // The calendar event is written only on API 26 and above, 5 minutes before the opening.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                CalendarHelper.addReminder(context, app.app?.name,
                    CalendarHelper.buildServerOpenTitle(app), app.kaifu?.startTime, 5)
            }
            if (!ActivityUtils.isDestroyed(context)) {
                ToastUtils.show(context, "添加成功，开服前5分钟会收到提醒")
            }
        }
    }
}
