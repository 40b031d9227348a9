/*
 * Loads the VIP-day campaign settings once from the cached JSON and answers whether the campaign
 * and its VIP tag apply now. The constructor copies the parsed switches, start and end times, jump
 * URL and show codes into fields. isActivityInPeriod and isVipTagInPeriod each test their own
 * switch against the shared time window, and the show-code checks and the remaining-count method
 * build on those two. State is per instance, so only a new instance picks up a changed cache, and
 * setVipTagSwitchOn affects only the instance it is called on.
 */
package com.torvenix.pellanix.basecommons.utils

import android.annotation.SuppressLint
import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.torvenix.pellanix.basecommons.bean.VipDayBean
import com.torvenix.pellanix.download.bean.ObjectUtils
import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Date

class VipDayHandle {

    private var vipDayBean: VipDayBean? = null
    private var activitySwitchOn: Boolean = false// 活动开关
    private var startTime: String? = null// 活动开始时间
    private var endTime: String? = null// 活动结束时间

    private var vipTagSwitchOn : Boolean = false// VIP 标签开关
    private var jumpUrl : String? = null// 活动跳转url

    // 显示特权区域的列表
    private val showCodeMap = mutableMapOf<String, String>()


    /**
     * A switch counts as on only when its field is exactly "on". If the cached text fails to parse
     * with JsonSyntaxException, both switches stay false and the show-code map stays empty.
     */
    init {
        // 初始化,
        val vipDayJson = CacheUtils.getString("json_vip_day")
        try {
            val vipDayTypeToken = object : TypeToken<VipDayBean>() {}.type
            vipDayBean = Gson().fromJson<VipDayBean>(vipDayJson, vipDayTypeToken)
            if (ObjectUtils.isNotEmpty(vipDayBean)) {
                activitySwitchOn =
                    vipDayBean!!.activitySwitch == "on"// 活动开关
                startTime = vipDayBean!!.startTime// 活动开始时间
                endTime = vipDayBean!!.endTime// 活动结束时间

                jumpUrl = vipDayBean!!.jumpUrl
                vipTagSwitchOn = vipDayBean!!.vipTagSwitch == "on"

                // 显示特权区域的列表
                val showCodeList = vipDayBean!!.showCode
                if (showCodeList != null) {
                    for (s in showCodeList) {
                        // Keys and values are the same code, so the map works as a set for the
                        // membership tests in isShowCodeAllowed and isVipPrivilege; duplicate
                        // codes collapse into one entry.
                        showCodeMap[s] = s
                    }
                }
            }

        } catch (e: JsonSyntaxException) {
            activitySwitchOn = false
            vipTagSwitchOn = false
        }
    }

    /**
     * description: 活动是否在指定时间段 yyyy-MM-dd HH:mm:ss
     */
    @SuppressLint("SimpleDateFormat")
    fun isActivityInPeriod(): Boolean {
        if (!activitySwitchOn) {
            return false
        }
        //现在时间
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        // Parsing with a ParsePosition returns null instead of throwing when the text does not
        // match the pattern, so a missing or malformed time makes the result false.
        val dateStart = startTime?.let { sdf.parse(it, ParsePosition(0)) } ?: return false
        val dateEnd = endTime?.let { sdf.parse(it, ParsePosition(0)) } ?: return false

        val currDate = Date()
        val format = sdf.format(currDate)

        // Both bounds are exclusive, so a current time exactly equal to the start or the end gives
        // false.
        return currDate.compareTo(dateStart) > 0 && currDate.compareTo(dateEnd) < 0
    }

    /**
     * VIP 标签是否在活动时间内
     */
    fun isVipTagInPeriod(): Boolean {
        if (!vipTagSwitchOn) {
            return false
        }
        //现在时间
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        // The tag uses the same start and end times as the activity; only the switch being checked
        // differs.
        val dateStart = startTime?.let { sdf.parse(it, ParsePosition(0)) } ?: return false
        val dateEnd = endTime?.let { sdf.parse(it, ParsePosition(0)) } ?: return false

        val currDate = Date()
        val format = sdf.format(currDate)

        return currDate.compareTo(dateStart) > 0 && currDate.compareTo(dateEnd) < 0
    }

    fun getVipDayBean(): VipDayBean? {
        return vipDayBean
    }

    // description: 活动是否使用
    fun isActivitySwitchOn(): Boolean {
        return activitySwitchOn
    }

    /**
     * VIP 标签开关
     */
    fun isVipTagSwitchOn() : Boolean {
        return vipTagSwitchOn
    }

    /**
     * This changes only this instance's flag and is not written back to the cache.
     */
    fun setVipTagSwitchOn(switch : Boolean){
        vipTagSwitchOn = switch
    }

    /**
     * description: 活动额外判断条件,参数在特权区域的列表
     *
     * @param showCode 特权区域代码
     */
    fun isShowCodeAllowed(showCode: String?): Boolean {
        return isActivityInPeriod() && !TextUtils.isEmpty(showCode) && showCodeMap.containsKey(showCode)
    }

    /**
     * True when the VIP-day tag shows on the privilege [code]: the tag is in its period and the
     * code is one of the listed show codes.
     */
    fun isVipPrivilege(code: String?): Boolean {
        return isVipTagInPeriod() && !TextUtils.isEmpty(code) && showCodeMap.containsKey(code)
    }

    /**
     * description: 获取剩余体验VIP次数
     */
    fun getRemainingVipCount(vipUsedNum: String?): String {

        return try {
            var result = vipUsedNum
            // Inside the period the count is the configured value minus the used count, for
            // example a value of "3" with "1" used gives "2"; a missing configured value counts as
            // 1.
            if (isActivityInPeriod()) {
                val vipValue =
                    if (vipDayBean?.experienceVipValue == null) 1 else vipDayBean!!.experienceVipValue!!.toInt()

                result =
                    (vipValue - (if (vipUsedNum == null) 0 else vipUsedNum.toInt())).toString()
            } else if (result == null) {
                result = "1"
            }

            result
        } catch (e: NumberFormatException) {
            "1"
        }

    }

    fun getJumpUrl() : String? {
        return jumpUrl
    }

}
