package com.torvenix.pellanix.basecommons.utils

import android.app.Activity
import android.os.Bundle

/** "See more" of a block of games: opens the block's page (its action URL) under its title, and reports the tap. */
class SelectHelper private constructor() {

    fun getDetail(actionUrl: String, title: String?, advName: String, moduleName: String, positionId: String?, activity: Activity?) {
        TrackUtils.onEvent(activity, "$moduleName-$advName", positionId)
        val bundle = Bundle()
        bundle.putString("title", title)
        PageJumpUtil.jump(activity, actionUrl, bundle)
    }

    companion object {
        private val holder by lazy { SelectHelper() }

        @JvmStatic
        fun getInstance(): SelectHelper = holder
    }
}
