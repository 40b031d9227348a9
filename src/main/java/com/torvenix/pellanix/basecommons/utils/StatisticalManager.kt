package com.torvenix.pellanix.basecommons.utils

/** Where on a page a tap came from, as the statistics number the positions ("p" and the position's id). */
class StatisticalManager private constructor() {

    fun getPositionNumber(positionId: Int): String = "p$positionId"

    companion object {
        private val holder by lazy { StatisticalManager() }

        @JvmStatic
        fun getInstance(): StatisticalManager? = holder
    }
}
