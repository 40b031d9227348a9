package com.torvenix.pellanix.welfarecenter.bean

import com.google.gson.annotations.SerializedName

/**
 * One day of the sign-in week: its date and the beans it gives. While a time-limited activity is
 * on and the user holds the multiple (doubleState 1), [point] is the reward times the activity's
 * multiplier.
 */
class DateNodeListInfo {
    var date: String? = null

    @SerializedName("point")
    private var basePoint: Int = 0

    @Transient
    private var springSkinOpen = false

    @Transient
    private var doubleState = 0

    @Transient
    private var multiplier = 1.0

    val point: Int
        get() = if (springSkinOpen && doubleState == 1) (basePoint * multiplier).toInt() else basePoint

    fun setSpringSkinOpen(open: Boolean, doubleState: Int, multiplier: Double) {
        this.springSkinOpen = open
        this.doubleState = doubleState
        this.multiplier = multiplier
    }
}
