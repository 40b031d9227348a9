/*
 * Writes reminder events into the device calendar through the CalendarContract content provider,
 * and finds or deletes events by matching their title and description. Events go into one local
 * calendar, identified by a fixed account name and type. getOrCreateCalendarId looks that calendar
 * up and creates it on first use. insertEvent then adds the event row and an alert row that points
 * at the new event's id. addReminder, hasEventIfPermitted and removeEventIfPermitted return false
 * when ActivityUtils.isDestroyed is true for the context or the calendar permissions are missing;
 * otherwise they delegate to the unguarded methods.
 */
package com.torvenix.pellanix.basecommons.utils

import android.Manifest
import android.annotation.SuppressLint
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.provider.CalendarContract
import android.text.TextUtils
import com.torvenix.pellanix.data.appdetails.AppInfoEntity
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.format.DateTimeFormatter
import permissionkit.PermissionRequester
import java.util.Calendar
import java.util.TimeZone

object CalendarHelper {

    /**
     * Provider URIs for the calendars, events and reminders tables; every query, insert and delete
     * in this object goes through them.
     */
    const val CALENDARS_URI = "content://com.android.calendar/calendars"
    const val EVENTS_URI = "content://com.android.calendar/events"
    const val REMINDERS_URI = "content://com.android.calendar/reminders"

    /**
     * queryCalendarId filters on ACCOUNT_NAME and ACCOUNT_TYPE together. If either value changes,
     * calendars created under the old pair are no longer found, and a new calendar is created on
     * the next insert.
     */
    const val CALENDAR_NAME = "reminder"
    const val ACCOUNT_NAME = "user@reminder.example"
    const val ACCOUNT_TYPE = "com.android.reminder"
    const val CALENDAR_DISPLAY_NAME = "reminder"

    /**
     * Both read and write access are required. hasEvent reads events, while insertEvent and
     * deleteMatchingEvents write them.
     */
    @JvmField
    val PERMISSIONS = arrayOf(
        Manifest.permission.READ_CALENDAR,
        Manifest.permission.WRITE_CALENDAR
    )

    /**
     * 读取设备日历事件的权限
     */
    fun hasCalendarPermissions(context: Context?): Boolean {
        // A null context yields false without consulting PermissionRequester.
        return if (context != null) PermissionRequester.hasPermissions(context, *PERMISSIONS) else false
    }

    fun getPermissions(): Array<String> {
        return PERMISSIONS
    }

    /**
     * Returns the row id of the new calendar, or -1 when the insert returns null or throws. The
     * provider accepts inserts into the calendars table only from a sync adapter, so the URI below
     * carries the sync-adapter flag and account.
     */
    fun createCalendar(context: Context): Long {
        val timeZone = TimeZone.getDefault()
        val value = ContentValues()
        value.put(CalendarContract.Calendars.NAME, CALENDAR_NAME)
        value.put(CalendarContract.Calendars.ACCOUNT_NAME, ACCOUNT_NAME)
        value.put(CalendarContract.Calendars.ACCOUNT_TYPE, ACCOUNT_TYPE)
        value.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, CALENDAR_DISPLAY_NAME)
        value.put(CalendarContract.Calendars.VISIBLE, 1)
        value.put(CalendarContract.Calendars.CALENDAR_COLOR, Color.BLUE)
        // Owner access level, so that this app can later add and delete events in the calendar.
        value.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER)
        value.put(CalendarContract.Calendars.SYNC_EVENTS, 1)
        value.put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, timeZone.id)
        value.put(CalendarContract.Calendars.OWNER_ACCOUNT, ACCOUNT_NAME)
        value.put(CalendarContract.Calendars.CAN_ORGANIZER_RESPOND, 0)
        var calendarUri = Uri.parse(CALENDARS_URI)
        // CALLER_IS_SYNCADAPTER must be accompanied by the account name and type, and these must
        // match the values in the row.
        calendarUri = calendarUri.buildUpon()
            .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
            .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, ACCOUNT_NAME)
            .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, ACCOUNT_TYPE)
            .build()
        val result = try {
            context.contentResolver.insert(calendarUri, value)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        // parseId reads the trailing numeric id segment of the URI that the insert returned.
        return if (result == null) -1 else ContentUris.parseId(result)

    }

    //添加日历事件
    fun insertEvent(context: Context?, title: String?, description: String?, startTime: Long, minute: Int): Boolean {
        // Returns true only when both the event row and its reminder row are inserted. If the
        // reminder insert fails, the event row stays in the calendar and false is returned.
        if (context == null) return false
        val calendarId = getOrCreateCalendarId(context)
        if (calendarId < 0) {
            return false
        }
        try {
            //起始日期
            val ca = Calendar.getInstance()
            //new一个Calendar对象并使用指定的毫秒值设置日历
            ca.setTimeInMillis(startTime)
            //时间
            val start = ca.time.time
            // DTSTART and DTEND both hold start, so the event has zero length. The Calendar round
            // trip leaves the startTime milliseconds unchanged.
            val eventValues = ContentValues()
            // 填入日程信息
            eventValues.put(CalendarContract.Events.TITLE, title)
            eventValues.put(CalendarContract.Events.DESCRIPTION, description)
            eventValues.put(CalendarContract.Events.CALENDAR_ID, calendarId) // 账户id
            eventValues.put(CalendarContract.Events.DTSTART, start)
            eventValues.put(CalendarContract.Events.DTEND, start)
            // The description is also stored as the event location.
            eventValues.put(CalendarContract.Events.EVENT_LOCATION, description)
            // The provider requires a time zone for non-recurring events; the device default is
            // used here.
            eventValues.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().id)
            val newEvent = context.contentResolver.insert(Uri.parse(EVENTS_URI), eventValues)
                ?: // 插入失败直接返回
                return false
            val values = ContentValues()
            // 插入好事件后再对事件进行设置
            values.put(CalendarContract.Reminders.EVENT_ID, ContentUris.parseId(newEvent))
            // MINUTES is how long before DTSTART the alert fires. For example, 5 gives an alert
            // five minutes before the event start.
            values.put(CalendarContract.Reminders.MINUTES, minute)
            values.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT)
            val uri = context.contentResolver.insert(Uri.parse(REMINDERS_URI), values)
            return uri != null
        } catch (e: Exception) {
            // Any exception, such as a permission failure from the provider, is reported as false.
            return false
        }

    }

    /**
     * The title argument carries the start time as "yyyy-MM-dd HH:mm:ss" in local time. from
     * becomes the event title and description becomes the event description. A null or empty from
     * or description is replaced by "新建提醒".
     */
    fun addReminder(context: Context?, from: String?, description: String?, title: String?, minute: Int): Boolean {
        if (ActivityUtils.isDestroyed(context) || !hasCalendarPermissions(context)) {
            return false
        }
        // If parsing below throws, for example on a null or malformed title, the exception is only
        // printed and the event starts now.
        var startTime = System.currentTimeMillis()
        try {
            //Calendar to timeStamp
            val localDateTime = LocalDateTime.parse(title, DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))
            // The text is read as wall-clock time in the system zone and converted to epoch
            // milliseconds.
            startTime = localDateTime.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return insertEvent(context,if (TextUtils.isEmpty(from)) "新建提醒" else from,
            if (TextUtils.isEmpty(description)) "新建提醒" else description,startTime,minute
        )
    }

    @SuppressLint("Recycle")
    fun getOrCreateCalendarId(context: Context): Int {
        var id = queryCalendarId(context)
        if (id < 0) {
            // 没有日历事件时触发创建
            val result = createCalendar(context)
            if (result >= 0) {
                // The id is queried again after creating: the calendar just created.
                id = queryCalendarId(context)
            } else {
                return -1
            }
        }
        return id
    }

    @SuppressLint("Recycle")// 获取日历id
    fun queryCalendarId(context: Context): Int {
        val uri = Uri.parse(CALENDARS_URI)
        // The calendar is selected by the account name and type pair. A null cursor falls through
        // to -1.
        val cursor = context.contentResolver.query(
            uri, null,
            "${CalendarContract.Calendars.ACCOUNT_NAME} = ? AND ${CalendarContract.Calendars.ACCOUNT_TYPE} = ?",
            arrayOf(ACCOUNT_NAME, ACCOUNT_TYPE), null
        )
        if (cursor != null) {
            var result = -1
            try {
                // The first calendar of this app's account, the one created here. None gives -1.
                if (cursor.count > 0) {
                    cursor.moveToFirst()
                    val idIndex = cursor.getColumnIndex(CalendarContract.Calendars._ID)
                    result = cursor.getInt(idIndex)
                }
            } finally {
                cursor.close()
            }
            return result
        }
        return -1
    }

    /**
     * Scans every event the provider returns, in all calendars and not only this app's calendar.
     * It returns true at the first row whose title equals from and whose description equals
     * description. Null columns are compared as "", a null from or description never matches, and
     * an exception during the scan yields false.
     */
    fun hasEvent(context: Context?, from: String?, description: String?): Boolean {
        if (context == null) return false
        val cursor = context.contentResolver.query(Uri.parse(EVENTS_URI), null, null, null, null)
        if (cursor != null) {
            var hasReminder = false
            try {
                if (cursor.count > 0) {
                    // The cursor starts before the first row, so the first moveToNext lands on row
                    // 0.
                    while (cursor.moveToNext()) {
                        val title = cursor.getString(cursor.getColumnIndex(CalendarContract.Events.TITLE)).let {
                            it ?: ""
                        }
                        val description1 = cursor.getString(cursor.getColumnIndex(CalendarContract.Events.DESCRIPTION)).let {
                            it ?: ""
                        }
                        if (from!=null && from == title && description != null && description == description1) {
                            hasReminder = true
                            break
                        }
                    }
                }
            } catch (e: Exception) {
            } finally {
                cursor.close()
            }
            return hasReminder
        }
        return false
    }

    /**
     * Guarded version of hasEvent: returns false when the context is destroyed or the calendar
     * permissions are missing.
     */
    fun hasEventIfPermitted(context: Context?, from: String?, description: String?): Boolean {
        if (ActivityUtils.isDestroyed(context) || !hasCalendarPermissions(context)) {
            return false
        }
        return hasEvent(context,from,description)
    }

    fun removeEventIfPermitted(context: Context?, from: String?, description: String): Boolean {
        if (ActivityUtils.isDestroyed(context) || !hasCalendarPermissions(context)) {
            return false
        }
        // Returns the outcome of the delete.
        return deleteMatchingEvents(context,from,description)
    }

    /**
     * Deletes every event, in any calendar, whose title equals from and whose description equals
     * description; both must be non-empty. It returns true after a full scan even when nothing
     * matched. It returns false for a null context, a null cursor, or a delete that returns -1.
     * There is no catch, so exceptions propagate, but finally still closes the cursor.
     */
    fun deleteMatchingEvents(context: Context?, from: String?, description: String?): Boolean {
        if (context == null) return false
        val cursor = context.contentResolver.query(Uri.parse(EVENTS_URI), null, null, null, null)
        if (cursor != null) {
            try {
                if (cursor.count > 0) {
                    cursor.moveToFirst()
                    while (!cursor.isAfterLast) {
                        val title = cursor.getString(cursor.getColumnIndex(CalendarContract.Events.TITLE))
                        val description1 = cursor.getString(cursor.getColumnIndex(CalendarContract.Events.DESCRIPTION))
                        if (!TextUtils.isEmpty(from) && from == title && !TextUtils.isEmpty(description) && description == description1) {
                            val eventId = cursor.getInt(cursor.getColumnIndex(CalendarContract.Events._ID))
                            // Builds the single-event URI events/<id> so that exactly one row is
                            // deleted.
                            val deleteUri = ContentUris.withAppendedId(Uri.parse(EVENTS_URI),
                                eventId.toLong()
                            )
                            val deleteCount = context.contentResolver.delete(deleteUri, null, null)
                            if (deleteCount == -1) {
                                return false
                            }
                        }
                        cursor.moveToNext()
                    }
                }
                return true
            } finally {
                cursor.close()
            }

        }
        return false
    }

    /**
     * Builds the text appName + appId, then a space, then area + areaName, then the fixed suffix.
     * For example, name "Foo", id 12, area "S1" and areaName "East" give "Foo12 S1East -
     * 5分钟后即将开服". A null entity gives "".
     */
    fun buildServerOpenTitle(entity: AppInfoEntity?): String {
        if (entity == null) return ""
        val appName: String = entity.app.let {
            it?.name
        }?:""
        val appId: Long = entity.app.let {
            it?.id
        }?:0L
        val kaifuId: String? = entity.kaifu.let {
            it?.area
        }?:""
        val kaifuName: String? = entity.kaifu.let {
            it?.areaName
        }?:""
        var title = ""
        if (!TextUtils.isEmpty(appName)) {
            title+=appName
        }
        // appId is always appended, as 0 when the app or its id is missing.
        title = "$title$appId"
        title+=" "

        if (!TextUtils.isEmpty(kaifuId)) {
            title+=kaifuId
        }
        if (!TextUtils.isEmpty(kaifuName)) {
            title+=kaifuName
        }
        return "$title - 5分钟后即将开服"
    }

}
