package com.torvenix.pellanix.appcenter.widget

import com.kingja.loadsir.callback.Callback
import com.torvenix.pellanix.appcenter.R

/** 宣誓: the status page of a search that asks the user to take the pledge first. */
class VowCallback : Callback() {
    override fun onCreateView(): Int = R.layout.layout_callback_vow
}
