package com.torvenix.pellanix.welfarecenter.ui.widget.calendarfunction

import android.content.Context
import android.graphics.Color
import android.graphics.Point
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import calendar.OnCalendarDateListener
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.welfarecenter.bean.SignNodeInfo
import java.util.Calendar
import java.util.Locale

/**
 * The check-in calendar: one month's days in seven columns (Sunday first), each day marked by its
 * sign node (signed, missed before today, today); a tapped day and a switched month go to the
 * [OnCalendarDateListener].
 */
class CalendarRecycleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : RecyclerView(context, attrs) {

    private val today: Calendar = Calendar.getInstance()
    private val shownMonth: Calendar = (today.clone() as Calendar).apply { set(Calendar.DAY_OF_MONTH, 1) }
    private var signNodes: List<SignNodeInfo>? = null
    private var listener: OnCalendarDateListener? = null
    private val days = mutableListOf<DateEntity?>()

    init {
        layoutManager = GridLayoutManager(context, 7)
        adapter = DayAdapter()
        fillMonth()
    }

    fun setSignNodes(signNodes: List<SignNodeInfo>?) {
        this.signNodes = signNodes
        fillMonth()
    }

    fun setOnCalendarDateListener(listener: OnCalendarDateListener?) {
        this.listener = listener
    }

    /** A leftward swipe (below 0) shows the next month, any other the previous one. */
    fun switchMonth(velocityX: Float) {
        shownMonth.add(Calendar.MONTH, if (velocityX < 0) 1 else -1)
        fillMonth()
        val year = shownMonth[Calendar.YEAR]
        val month = shownMonth[Calendar.MONTH] + 1
        val offset = (year - today[Calendar.YEAR]) * 12 + month - 1 - today[Calendar.MONTH]
        listener?.onMonthChanged(Point(year, month), year, month, offset < 0, offset > 0)
    }

    private fun fillMonth() {
        days.clear()
        val year = shownMonth[Calendar.YEAR]
        val month = shownMonth[Calendar.MONTH] + 1
        repeat(shownMonth[Calendar.DAY_OF_WEEK] - Calendar.SUNDAY) { days.add(null) }
        for (day in 1..shownMonth.getActualMaximum(Calendar.DAY_OF_MONTH)) {
            val dateStr = String.format(Locale.US, "%04d-%02d-%02d", year, month, day)
            val state = signNodes?.firstOrNull { it.date == dateStr }?.state ?: 0
            val isNow = year == today[Calendar.YEAR] && month == today[Calendar.MONTH] + 1 && day == today[Calendar.DAY_OF_MONTH]
            days.add(DateEntity(day, dateStr, state, isNow))
        }
        adapter?.notifyDataSetChanged()
    }

    private fun isPast(date: DateEntity): Boolean {
        val now = String.format(Locale.US, "%04d-%02d-%02d", today[Calendar.YEAR], today[Calendar.MONTH] + 1, today[Calendar.DAY_OF_MONTH])
        return date.dateStr < now
    }

    private inner class DayAdapter : Adapter<ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val size = (36 * parent.resources.displayMetrics.density).toInt()
            val view = TextView(parent.context).apply {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size)
                gravity = Gravity.CENTER
            }
            return object : ViewHolder(view) {}
        }

        override fun getItemCount(): Int = days.size

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val view = holder.itemView as TextView
            val date = days[position]
            view.text = date?.day?.toString() ?: ""
            view.setTextColor(Color.parseColor("#333333"))
            when {
                date == null -> view.background = null
                date.state == 1 -> {
                    view.setBackgroundResource(R.drawable.bm_shape_bg_color_theme_r15)
                    view.setTextColor(Color.WHITE)
                }
                date.isNowDate -> view.setBackgroundResource(R.drawable.bm_shape_bg_stroke_theme_r13)
                isPast(date) -> view.setBackgroundResource(R.drawable.bm_shape_bg_color_c4c4c4_r15)
                else -> view.background = null
            }
            view.setOnClickListener(if (date == null) null else OnClickListener { listener?.onDateClick(date) })
        }
    }
}
