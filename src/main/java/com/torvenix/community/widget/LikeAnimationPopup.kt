package com.torvenix.community.widget

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow

/**
 * 点赞动画：在被点的按钮上方弹出图标，向上飘起并淡出后关闭。
 */
class LikeAnimationPopup(context: Context) : PopupWindow(context) {

    private val imageView = ImageView(context)

    init {
        contentView = imageView
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        setBackgroundDrawable(null)
        isTouchable = false
        isOutsideTouchable = false
    }

    fun setImageRes(resId: Int) {
        imageView.setImageResource(resId)
    }

    fun setIcon(resId: Int) = setImageRes(resId)

    /** Shows the icon over [anchor], floats it up by the anchor's height and dismisses it. */
    fun show(anchor: View) {
        if (anchor.windowToken == null) return
        val location = IntArray(2)
        anchor.getLocationInWindow(location)
        showAtLocation(anchor, Gravity.NO_GRAVITY, location[0], location[1] - anchor.height)
        imageView.alpha = 1f
        imageView.translationY = 0f
        imageView.animate()
            .translationY(-anchor.height.toFloat())
            .alpha(0f)
            .setDuration(600)
            .withEndAction { if (isShowing) dismiss() }
            .start()
    }
}
