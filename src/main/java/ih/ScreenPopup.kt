package ih

import android.app.Activity
import android.app.DatePickerDialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import com.torvenix.pellanix.basecommons.bean.DateBean
import org.greenrobot.eventbus.EventBus
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * The bill list's filter: a popup under [anchor] with a start and an end date (a month back to
 * today at first; a tap on either opens a date picker). OK posts the range as a DateBean, which
 * the list reloads from.
 */
class ScreenPopup(private val activity: Activity, private val anchor: View?) {

    private val format = SimpleDateFormat("yyyy-MM-dd", Locale.US)
    private val start: Calendar = Calendar.getInstance().apply { add(Calendar.MONTH, -1) }
    private val end: Calendar = Calendar.getInstance()

    private val titleView = TextView(activity).apply { textSize = 16f }
    private val startView = TextView(activity)
    private val endView = TextView(activity)
    private val popup: PopupWindow

    init {
        val padding = (16 * activity.resources.displayMetrics.density).toInt()
        val content = LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
            setBackgroundColor(Color.WHITE)
        }
        content.addView(titleView)
        for (view in listOf(startView, endView)) {
            view.setPadding(0, padding / 2, 0, padding / 2)
            content.addView(view)
        }
        startView.setOnClickListener { pick(start) }
        endView.setOnClickListener { pick(end) }
        val ok = Button(activity).apply {
            setText(android.R.string.ok)
            setOnClickListener {
                EventBus.getDefault().post(DateBean(format.format(start.time), format.format(end.time)))
                popup.dismiss()
            }
        }
        content.addView(ok)
        popup = PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true).apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            isOutsideTouchable = true
        }
        showDates()
    }

    fun setTitleText(title: String?) {
        titleView.text = title
    }

    fun showPopup() {
        val at = anchor ?: activity.window.decorView
        popup.showAsDropDown(at)
    }

    private fun pick(day: Calendar) {
        DatePickerDialog(activity, { _, year, month, dayOfMonth ->
            day.set(year, month, dayOfMonth)
            showDates()
        }, day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH)).show()
    }

    private fun showDates() {
        startView.text = format.format(start.time)
        endView.text = format.format(end.time)
    }
}
