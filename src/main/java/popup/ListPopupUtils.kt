package popup

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

/**
 * 列表弹窗：在锚点下方列出选项，当前项以主题色显示，点击某项回调其下标并关闭。
 */
object ListPopupUtils {

    private const val SELECTED_COLOR = 0xFF1A8CFF.toInt()
    private const val NORMAL_COLOR = 0xFF333333.toInt()

    @JvmStatic
    fun showListPopup(anchor: View, context: Context, items: Array<String>, selected: Int, onSelect: (Int?) -> Unit): PopupWindow {
        val container = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(Color.WHITE)
        }
        val popup = PopupWindow(container, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        popup.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val padding = (12 * context.resources.displayMetrics.density).toInt()
        items.forEachIndexed { index, text ->
            container.addView(TextView(context).apply {
                this.text = text
                setPadding(padding * 2, padding, padding * 2, padding)
                setTextColor(if (index == selected) SELECTED_COLOR else NORMAL_COLOR)
                setOnClickListener {
                    popup.dismiss()
                    onSelect(index)
                }
            })
        }
        popup.showAsDropDown(anchor)
        return popup
    }
}
