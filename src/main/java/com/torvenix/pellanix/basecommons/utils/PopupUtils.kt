/*
 * Builds and shows small popups of text items anchored to a view. createPopupWindow gives each one
 * a focusable wrap-content window with a transparent background and a scale animation. Each show
 * method inflates a layout, fills in any non-empty labels, and wires each click to its callback
 * followed by dismiss before displaying the window. The one- and two-item variants place the
 * window through calculatePopupLocation, while the three-item variant drops it below the anchor.
 * With a null anchor the window is built but never shown.
 */
package com.torvenix.pellanix.basecommons.utils

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.torvenix.pellanix.basecommons.R
import download.ResultCallback
import display.ScreenUtils2

class PopupUtils {

    companion object {
        /**
         * Returns screen coordinates for the popup's top-left corner. The popup is right-aligned
         * to the screen edge and placed below the anchor, unless the space under the anchor is
         * smaller than the popup's height. For example, a screen height of 2000 with an anchor top
         * of 1800 and anchor height of 100 leaves 100px, so a 300px popup goes above at y = 1500.
         */
        fun calculatePopupLocation(anchorView: View, popupView: View): IntArray {
            val location = IntArray(2)
            val anchorLoc = IntArray(2)
            anchorView.getLocationOnScreen(anchorLoc)
            val anchorHeight = anchorView.height
            val screenHeight = ScreenUtils2.getScreenHeight(anchorView.context)
            val screenWidth = ScreenUtils2.getScreenWidth(anchorView.context)
            // The popup has not been laid out yet, so measuring with UNSPECIFIED gives its natural
            // size for the placement maths.
            popupView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
            val popupHeight = popupView.measuredHeight
            val popupWidth = popupView.measuredWidth
            // 判断需要向上弹出还是向下弹出
            val isNeedShowUp = screenHeight - anchorLoc[1] - anchorHeight < popupHeight
            if (isNeedShowUp) {
                location[0] = screenWidth - popupWidth
                location[1] = anchorLoc[1] - popupHeight
            } else {
                location[0] = screenWidth - popupWidth
                location[1] = anchorLoc[1] + anchorHeight
            }
            return location
        }

        /**
         * 创建PopupWindow
         * @param contentView 内容布局
         * @return PopupWindow实例
         */
        fun createPopupWindow(contentView: View): PopupWindow {
            val popupWindow = PopupWindow(contentView, WRAP_CONTENT, WRAP_CONTENT)
            // 再次点击或者返回取消显示,需要设置PopupWindow的背景才可以
            popupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // 设置PopupWindow外部区域是否可以点击
            popupWindow.isOutsideTouchable = true
            // 获取焦点
            popupWindow.isFocusable = true

            popupWindow.animationStyle = R.style.ScaleAnimStyle

            return popupWindow
        }

        /**
         * A label left empty keeps the layout's default text, yet its callback still receives the
         * original argument, which may be null or empty.
         */
        fun showThreeItemPopup(anchor: View?, context: Context?, title: String?, tv1: String?, tv2: String?, tv3: String?, callback1: ResultCallback<String>?, callback2: ResultCallback<String>?, callback3: ResultCallback<String>?, onDismissListener: PopupWindow.OnDismissListener?) {
            val popupView = View.inflate(context, R.layout.popup_order_textview, null)
            val textView1 = popupView.findViewById<TextView>(R.id.tv1)
            if (!TextUtils.isEmpty(tv1)) {
                textView1.text = tv1
            }
            val textView2 = popupView.findViewById<TextView>(R.id.tv2)
            if (!TextUtils.isEmpty(tv2)) {
                textView2.text = tv2
            }
            val textView3 = popupView.findViewById<TextView>(R.id.tv3)
            if (!TextUtils.isEmpty(tv3)) {
                textView3.text = tv3
            }
            // The item whose label equals title is drawn in the main colour, and with repeated
            // labels the first match wins. A null title matches the first null label, and a null
            // context leaves every item uncoloured.
            context?.let {
                when (title) {
                    tv1 -> textView1.setTextColor(ContextCompat.getColor(it, R.color.main_color))
                    tv2 -> textView2.setTextColor(ContextCompat.getColor(it, R.color.main_color))
                    tv3 -> textView3.setTextColor(ContextCompat.getColor(it, R.color.main_color))
                }
            }

            val popupWindow = createPopupWindow(popupView)
            textView1.setOnClickListener {
                callback1?.onResult(tv1)
                popupWindow.dismiss()
            }
            textView2.setOnClickListener {
                callback2?.onResult(tv2)
                popupWindow.dismiss()
            }
            textView3.setOnClickListener {
                callback3?.onResult(tv3)
                popupWindow.dismiss()
            }
            anchor?.let {
                // Drops the window 10px below the anchor with bottom gravity;
                // calculatePopupLocation is not used here.
                popupWindow.showAsDropDown(it, 0, 10, Gravity.BOTTOM)
            }

            // The listener is attached after showing, but it still fires for any later dismiss
            // from an item click or an outside tap.
            onDismissListener?.let {
                popupWindow.setOnDismissListener(it)
            }
        }

        /**
         * The callback always receives 0, because there is only one item.
         */
        fun showSimplePopup(
                anchor: View?,
                context: Context?,
                tv1: String?,
                callback1: ResultCallback<Int>?
        ) {
            val popupView = View.inflate(context, R.layout.popup_simple_textview, null)
            val linearContainer = popupView.findViewById<LinearLayout>(R.id.linear_container)
            val textView1 = popupView.findViewById<TextView>(R.id.tv)
            if (!TextUtils.isEmpty(tv1)) {
                textView1.text = tv1
            }
            val popupWindow = createPopupWindow(popupView)
            // Clicks are taken on the container rather than the text, so the whole row responds.
            linearContainer.setOnClickListener {
                callback1?.onResult(0)
                popupWindow.dismiss()
            }
            anchor?.let {
                val location = calculatePopupLocation(anchor, popupView)
                // 向左偏移30px修正
                location[0] -= 30
                // For example, a screen width of 1080 and a popup width of 300 give x = 780, which
                // becomes 750 after the shift.
                popupWindow.showAtLocation(anchor, Gravity.START or Gravity.TOP, location[0], location[1])
            }
        }

        /**
         * Both callbacks receive 0, so callers tell the items apart only by which callback fires.
         */
        fun showTwoItemPopup(
                anchor: View?,
                context: Context?,
                tv1: String?,
                tv2: String?,
                callback1: ResultCallback<Int>?,
                callback2: ResultCallback<Int>?
        ) {
            val popupView = View.inflate(context, R.layout.popup_two_item_textview, null)
            val textView1 = popupView.findViewById<TextView>(R.id.tv1)
            if (!TextUtils.isEmpty(tv1)) {
                textView1.text = tv1
            }
            val textView2 = popupView.findViewById<TextView>(R.id.tv2)
            if (!TextUtils.isEmpty(tv2)) {
                textView2.text = tv2
            }
            val popupWindow = createPopupWindow(popupView)
            textView1.setOnClickListener {
                callback1?.onResult(0)
                popupWindow.dismiss()
            }
            textView2.setOnClickListener {
                callback2?.onResult(0)
                popupWindow.dismiss()
            }
            anchor?.let {
                val location = calculatePopupLocation(anchor, popupView)
                // 向左偏移30px修正
                location[0] -= 30
                popupWindow.showAtLocation(anchor, Gravity.START or Gravity.TOP, location[0], location[1])
            }
        }

    }
}
