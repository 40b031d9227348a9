package calendar

import android.graphics.Point
import com.torvenix.pellanix.welfarecenter.ui.widget.calendarfunction.DateEntity

/** 签到日历的回调：翻月与点击某一天 */
interface OnCalendarDateListener {
    /**
     * 翻到另一个月。[date] 的 x 为年、y 为月（从 1 起）；[isLastPage] 为早于本月的一页，
     * [isNextPage] 为晚于本月的一页。
     */
    fun onMonthChanged(date: Point?, year: Int, month: Int, isLastPage: Boolean, isNextPage: Boolean)

    /** 点击了某一天 */
    fun onDateClick(date: DateEntity?)
}
