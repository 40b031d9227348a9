/*
 * Builds server-opening notice text and adds, finds and removes reminder events in the device
 * calendar through the CalendarContract provider. Each public calendar call first checks that the
 * context is usable and that both calendar permissions are granted, and returns false otherwise.
 * An insert goes through getOrCreateCalendarId, which looks up the calendar of this object's own
 * account and creates it on first use. It then inserts the event and a reminder row. Lookup and
 * removal scan all events and match on exact title and description.
 */
package com.torvenix.pellanix.appcenter.utils

import android.Manifest
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.provider.CalendarContract
import android.text.TextUtils
import com.torvenix.pellanix.data.appdetails.AppInfoEntity
import com.torvenix.pellanix.basecommons.utils.BmGlideUtils
import pub.devrel.easypermissions.EasyPermissions
import java.util.Calendar
import java.util.TimeZone
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.format.DateTimeFormatter

object CalendarReminderUtils {
    const val CALENDARS_URI = "content://com.android.calendar/calendars"

    const val EVENTS_URI = "content://com.android.calendar/events"

    const val REMINDERS_URI = "content://com.android.calendar/reminders"

    const val CALENDAR_NAME = "bm"

    const val ACCOUNT_NAME = "user@calendar.example"

    const val ACCOUNT_TYPE = "com.android.syvimex"

    const val CALENDAR_DISPLAY_NAME = "syvimex"

    val PERMISSIONS = arrayOf(
        Manifest.permission.READ_CALENDAR,
        Manifest.permission.WRITE_CALENDAR
    )

    /**
     * Joins app name, app id, server area and area name with no separator except one space after
     * the id. For example, name Foo, id 12, area S1 and areaName East give "Foo12 S1East -
     * 5分钟后即将开服". A null detail gives an empty string, and a detail without app still prints id 0.
     */
    fun buildServerNotice(detail: AppInfoEntity?): String {
        if (null == detail) {
            return ""
        }
        var gid = 0L
        var name: String? = ""
        if (null != detail.app) {
            gid = detail.app?.id ?: 0
            name = detail.app?.name
        }
        var area: String? = ""
        var areaName: String? = ""
        if (null != detail.kaifu) {
            area = detail.kaifu?.area
            areaName = detail.kaifu?.areaName
        }
        var notice = ""
        notice += (if (!TextUtils.isEmpty(name)) {
            name
        } else {
            ""
        }) +
                gid + " "
        notice += if (!TextUtils.isEmpty(area)) {
            area
        } else {
            ""
        }
        notice += if (!TextUtils.isEmpty(areaName)) {
            areaName
        } else {
            ""
        }
        return "$notice - 5分钟后即将开服"
    }

    /**
     * 插入账户
     */
    private fun createCalendar(context: Context): Long {
        val timeZone = TimeZone.getDefault()
        val value = ContentValues()
        value.put(CalendarContract.Calendars.NAME, CALENDAR_NAME)
        value.put(CalendarContract.Calendars.ACCOUNT_NAME, ACCOUNT_NAME)
        value.put(CalendarContract.Calendars.ACCOUNT_TYPE, ACCOUNT_TYPE)
        value.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, CALENDAR_DISPLAY_NAME)
        value.put(CalendarContract.Calendars.VISIBLE, 1)
        value.put(CalendarContract.Calendars.CALENDAR_COLOR, Color.BLUE)
        value.put(
            CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL,
            CalendarContract.Calendars.CAL_ACCESS_OWNER
        )
        value.put(CalendarContract.Calendars.SYNC_EVENTS, 1)
        value.put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, timeZone.id)
        value.put(CalendarContract.Calendars.OWNER_ACCOUNT, ACCOUNT_NAME)
        value.put(CalendarContract.Calendars.CAN_ORGANIZER_RESPOND, 0)
        var calendarUri = Uri.parse(CALENDARS_URI)
        // CalendarContract accepts calendar inserts only from a caller marked as a sync adapter.
        // The URI therefore carries CALLER_IS_SYNCADAPTER together with the same account name and
        // type put into the values above.
        calendarUri = calendarUri.buildUpon()
            .appendQueryParameter(
                CalendarContract.CALLER_IS_SYNCADAPTER,
                "true"
            )
            .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, ACCOUNT_NAME)
            .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, ACCOUNT_TYPE)
            .build()
        val result = context.contentResolver.insert(calendarUri, value)
        // -1 means the provider returned no URI for the new calendar.
        return if (result == null) -1 else ContentUris.parseId(result)
    }

    /**
     * Returns the existing calendar id, or creates the calendar and looks it up again. It returns
     * -1 when creation fails, and the id comes from the second query rather than from
     * createCalendar's Long result.
     */
    private fun getOrCreateCalendarId(context: Context): Int {
        var id = queryCalendarId(context)
        if (id < 0) {
            val cid = createCalendar(context)
            if (cid >= 0) {
                id = queryCalendarId(context)
            } else {
                return -1
            }
        }
        return id
    }

    /**
     * Takes the first calendar of this app's account, the one created here. Returns -1 for
     * a null or empty cursor.
     */
    private fun queryCalendarId(context: Context): Int {
        val calendars = Uri.parse(CALENDARS_URI)
        val query = context.contentResolver.query(
            calendars, null,
            "${CalendarContract.Calendars.ACCOUNT_NAME} = ? AND ${CalendarContract.Calendars.ACCOUNT_TYPE} = ?",
            arrayOf(ACCOUNT_NAME, ACCOUNT_TYPE), null
        ) ?: return -1
        var id = -1
        try {
            if (query.count > 0) {
                query.moveToFirst()
                val idIndex = query.getColumnIndex(CalendarContract.Calendars._ID)
                id = query.getInt(idIndex)
            }
        } finally {
            query.close()
        }
        return id
    }

    // 添加新事件到日历
    fun addCalendarEvent(
        context: Context?,
        title: String?,
        description: String?,
        startTime: String?,
        advanceTime: Int
    ): Boolean {
        return if (BmGlideUtils.isContextDestroyed(context) || !hasCalendarPermission(context)) {
            false
        } else {
            // If startTime is null or does not match yyyy-MM-dd HH:mm:ss, the parse throws and the
            // stack trace is printed. The reminder then stays at the current time.
            var reminderTime = System.currentTimeMillis()
            var reminderTimeMillis: Long = 0L
            try {
                val localDateTime =
                    LocalDateTime.parse(startTime, DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))
                // The parsed local time is read in the device's default zone, so the same string
                // gives different epoch millis on devices set to different zones.
                reminderTimeMillis = localDateTime.atZone(ZoneId.systemDefault())
                    .toInstant().toEpochMilli()
                reminderTime = reminderTimeMillis
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // A null or empty title or description is replaced with "新建提醒", and the result is
            // whatever insertEvent returns.
            insertEvent(
                context,
                if (TextUtils.isEmpty(title)) {
                    "新建提醒"
                } else {
                    title
                },
                if (TextUtils.isEmpty(description)) {
                    "新建提醒"
                } else {
                    description
                },
                reminderTime,
                advanceTime
            )
        }
    }

    // 查找日历事件
    private fun findEvent(context: Context?, title: String?, description: String?): Boolean {
        if (context == null) {
            return false
        }
        val cr = context.contentResolver
        val uri = Uri.parse(EVENTS_URI)
        // Queries every event in the provider, not only those in this app's calendar, and returns
        // true on the first row whose title and description both equal the arguments.
        val cursor = cr.query(
            uri, null, null, null, null
        ) ?: return false

        try {
            if (cursor.count > 0) {
                while (cursor.moveToNext()) {
                    var titlecursor = cursor.getString(cursor.getColumnIndex("title"))
                    var descriptionCursor = cursor.getString(cursor.getColumnIndex("description"))
                    // Null columns become empty strings, so an empty-string argument matches an
                    // event whose stored value is null, while a null argument never matches.
                    if (titlecursor == null) {
                        titlecursor = ""
                    }
                    if (descriptionCursor == null) {
                        descriptionCursor = ""
                    }
                    if (title != null && title == titlecursor &&
                        description != null && description == descriptionCursor
                    ) {
                        return true
                    }
                }
            }
        } catch (e: Exception) {
            // Any error while reading the cursor counts as not found.
            return false
        } finally {
            cursor.close()
        }
        return false
    }

    // 删除日历事件
    private fun removeEvents(context: Context?, title: String?, description: String?): Boolean {
        if (context == null) {
            return false
        }
        val cr = context.contentResolver
        val uri = Uri.parse(EVENTS_URI)

        val cursor = cr.query(
            uri, null, null, null, null
        ) ?: return false

        try {
            if (cursor.count > 0) {
                cursor.moveToFirst()
                // Every matching row is deleted, so duplicate events with the same title and
                // description are all removed.
                while (!cursor.isAfterLast) {
                    val oldTitle = cursor.getString(cursor.getColumnIndex("title"))
                    val oldDescription = cursor.getString(cursor.getColumnIndex("description"))
                    // A null or empty title or description matches nothing, and the method then
                    // still returns true.
                    if (!TextUtils.isEmpty(title) && title == oldTitle &&
                        !TextUtils.isEmpty(description) && description == oldDescription
                    ) {
                        val id = cursor.getInt(cursor.getColumnIndex(CalendarContract.Calendars._ID))
                        // Each match is deleted by its own id appended to the events URI.
                        val deleteUri = ContentUris.withAppendedId(Uri.parse(EVENTS_URI), id.toLong())
                        val rows = context.contentResolver.delete(deleteUri, null, null)
                        if (rows == -1) {
                            return false
                        }
                    }
                    cursor.moveToNext()
                }
            }
        } finally {
            cursor.close()
        }
        // true also covers the case where no event matched.
        return true
    }

    // 添加日历事件
    private fun insertEvent(
        context: Context?, title: String?, description: String?, reminderTime: Long,
        previousDate: Int
    ): Boolean {
        if (context == null) {
            return false
        }
        // 获取日历账户ID
        val calId: Int = getOrCreateCalendarId(context)
        if (calId < 0) {
            return false
        }
        try {
            // 获取要出发的日期
            val calendar = Calendar.getInstance()
            // start ends up equal to reminderTime, because the Calendar and Date steps do not
            // change the value.
            calendar.timeInMillis = reminderTime
            val startDate = calendar.time
            val start = startDate.time
            val event = ContentValues()
            event.put(CalendarContract.Events.TITLE, title)
            event.put(CalendarContract.Events.DESCRIPTION, description)
            // 插入日历账户
            event.put(CalendarContract.Events.CALENDAR_ID, calId)
            event.put(CalendarContract.Events.DTSTART, start)
            // DTSTART and DTEND are the same instant, which gives a zero-length event at
            // reminderTime.
            event.put(CalendarContract.Events.DTEND, start)
            // The description also fills the event's location field.
            event.put(CalendarContract.Events.EVENT_LOCATION, description)
            val timeZone = TimeZone.getDefault()
            // The event is stored with the device's default time zone id.
            event.put(CalendarContract.Events.EVENT_TIMEZONE, timeZone.id)
            val newEvent = context.contentResolver.insert(Uri.parse(EVENTS_URI), event)
            if (newEvent != null) {
                val iEventId = ContentUris.parseId(newEvent)
                // 事件提醒的设定
                val values = ContentValues()
                // The reminder is linked to the new event through the id parsed from the returned
                // URI. With previousDate 5, for example, it fires five minutes before start.
                values.put(CalendarContract.Reminders.EVENT_ID, iEventId)
                // 提前previousDate分钟有提醒
                values.put(CalendarContract.Reminders.MINUTES, previousDate)
                values.put(
                    CalendarContract.Reminders.METHOD,
                    CalendarContract.Reminders.METHOD_ALERT
                )
                val uri = context.contentResolver.insert(
                    Uri.parse(REMINDERS_URI), values
                )
                // Returns true only when both the event and its reminder were inserted. If the
                // reminder insert returns null, the event row already written stays and false is
                // returned.
                if (uri != null) {
                    return true
                }
            }
        } catch (e: Exception) {
            return false
        }
        return false
    }

    // 删除日历事件
    fun deleteCalendarEvent(context: Context?, title: String?, description: String): Boolean {
        // Removal needs a live context and both permissions; otherwise it returns false without
        // touching the calendar.
        if (!BmGlideUtils.isContextDestroyed(context) && hasCalendarPermission(context)) {
            return removeEvents(context, title, description)
        }
        return false
    }

    fun hasCalendarEvent(context: Context?, title: String?, description: String?): Boolean {
        return if (BmGlideUtils.isContextDestroyed(context) || !hasCalendarPermission(context)) {
            false
        } else findEvent(context, title, description)
    }

    fun hasCalendarPermission(context: Context?): Boolean {
        // Both READ_CALENDAR and WRITE_CALENDAR must be granted, and a null context gives false.
        return null != context && EasyPermissions.hasPermissions(context, *PERMISSIONS)
    }

}
