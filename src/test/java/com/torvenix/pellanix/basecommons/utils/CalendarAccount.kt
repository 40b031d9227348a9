package com.torvenix.pellanix.basecommons.utils

import android.content.ContentResolver
import android.provider.CalendarContract
import org.robolectric.Shadows.shadowOf

/** The device's calendar account (row 1), which CalendarHelper's reminders go into. */
fun setUpCalendarAccount(resolver: ContentResolver) {
    shadowOf(resolver).setCursor(CalendarContract.Calendars.CONTENT_URI, object : org.robolectric.fakes.BaseCursor() {
        override fun getCount() = 1
        override fun moveToFirst() = true
        override fun getColumnIndex(columnName: String?) = 0
        override fun getInt(columnIndex: Int) = 1
        override fun close() {}
    })
}
