package com.torvenix.pellanix.basecommons.weight

import android.content.Context
import android.util.AttributeSet
import com.torvenix.downframework.data.entity.AppInfo

/** The start / download button of the game dialogs and the detail page (label table in BaseProgressButton). */
class AppDetailProgressButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseProgressButton(context, attrs, defStyleAttr) {

    fun setBtnStatus(info: AppInfo?) = updateStatus(info)

    fun setText(info: AppInfo?) = updateStatus(info)
}
