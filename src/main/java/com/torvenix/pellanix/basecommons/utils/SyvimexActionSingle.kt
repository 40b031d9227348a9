package com.torvenix.pellanix.basecommons.utils

/**
 * The statistics' steps of a tap in a block of games (its category and module): a tap on a game, on its download
 * button and on "see more". Each reports the step; it returns true when the tap is to be dropped, which no step asks.
 */
class SyvimexActionSingle private constructor() {

    fun commonAddCrashStepAction(category: String, module: String): Boolean = step("点击", category, module)

    fun commonDownloadAddCrashStepAction(category: String, module: String): Boolean = step("下载", category, module)

    fun commonSeeMoreAddCrashStepAction(category: String, module: String): Boolean = step("查看更多", category, module)

    private fun step(action: String, category: String, module: String): Boolean {
        TrackUtils.onEvent(null, "$module-$action", category)
        return false
    }

    companion object {
        private val holder by lazy { SyvimexActionSingle() }

        @JvmStatic
        fun getInstance(): SyvimexActionSingle = holder
    }
}
