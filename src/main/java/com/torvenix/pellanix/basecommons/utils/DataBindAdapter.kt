package com.torvenix.pellanix.basecommons.utils

import android.view.View
import android.widget.TextView
import com.torvenix.pellanix.basecommons.bean.AppCornerMarkEntity
import com.torvenix.pellanix.basecommons.view.BmRoundCardImageView

/**
 * 数据绑定适配器（各模块 *BindingImpl 以 DataBindAdapterKt 调用）。
 */

/** 设置点击；intervalMillis 大于 0 时，同一控件在该间隔内的重复点击被忽略。 */
fun setOnClick(view: View, listener: View.OnClickListener?, intervalMillis: Long?) {
    if (listener == null) {
        view.setOnClickListener(null)
        return
    }
    val interval = intervalMillis ?: 0L
    if (interval <= 0L) {
        view.setOnClickListener(listener)
        return
    }
    var lastClick = 0L
    view.setOnClickListener {
        val now = System.currentTimeMillis()
        if (lastClick != 0L && now - lastClick < interval) return@setOnClickListener
        lastClick = now
        listener.onClick(it)
    }
}

/** 同 setOnClick（交易模块的绑定类用此名）。 */
fun bindClick(view: View, listener: View.OnClickListener?, intervalMillis: Long?) =
    setOnClick(view, listener, intervalMillis)

/** true 显示，false 隐藏（GONE）。 */
fun setVisible(view: View, visible: Boolean) {
    view.visibility = if (visible) View.VISIBLE else View.GONE
}

/** true 隐藏（GONE），false 显示。 */
fun setGone(view: View, gone: Boolean) = setVisible(view, !gone)

/** 给文字加画笔标志（如 16 = Paint.STRIKE_THRU_TEXT_FLAG，原价划线）。 */
fun applyTextStyle(view: TextView, paintFlags: Int) {
    view.paintFlags = view.paintFlags or paintFlags
}

/** 游戏图标与角标。 */
fun loadIcon(view: BmRoundCardImageView, icon: String?, cornerMarks: List<AppCornerMarkEntity>?) {
    view.setIconImage(icon)
    view.setTagImage(cornerMarks)
}

fun loadIconWithCornerMarks(view: BmRoundCardImageView, icon: String?, cornerMarks: List<AppCornerMarkEntity>?) =
    loadIcon(view, icon, cornerMarks)

/** 设置控件的背景、文字颜色、显隐与文字；为 null 的一项不改。 */
fun setViewAttributes(view: View, background: android.graphics.drawable.Drawable?, textColor: Int?, visibility: Int?, text: CharSequence?) {
    background?.let { view.background = it }
    visibility?.let { view.visibility = it }
    if (view is TextView) {
        textColor?.let { view.setTextColor(it) }
        text?.let { view.text = it }
    }
}
