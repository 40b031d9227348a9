package com.torvenix.pellanix.welfarecenter.ui.widget.calendarfunction

/** 日历上的一天：几号、日期（yyyy-MM-dd）、签到状态（签到节点里的 state，没有节点为 0）、是否今天 */
class DateEntity(val day: Int, val dateStr: String, val state: Int, val isNowDate: Boolean)
