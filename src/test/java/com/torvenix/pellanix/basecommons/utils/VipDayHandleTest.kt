package com.torvenix.pellanix.basecommons.utils

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The VIP-day tag shows on a listed privilege only while its switch is on and the day is in its period. */
@RunWith(RobolectricTestRunner::class)
class VipDayHandleTest {

    private fun vipDay(switch: String, end: String) = CacheUtils.putString(
        "json_vip_day",
        """{"vipTagSwitch":"$switch","startTime":"2000-01-01 00:00:00","endTime":"$end","showCode":["speed"]}"""
    )

    @Test
    fun tagShowsOnListedPrivilegeInPeriodOnly() {
        vipDay("on", "2999-01-01 00:00:00")
        val handle = VipDayHandle()
        assertTrue(handle.isVipPrivilege("speed"))
        assertFalse(handle.isVipPrivilege("gift"))

        vipDay("on", "2001-01-01 00:00:00")
        assertFalse(VipDayHandle().isVipPrivilege("speed"))
        vipDay("off", "2999-01-01 00:00:00")
        assertFalse(VipDayHandle().isVipPrivilege("speed"))
    }

    @Test
    fun tagWithoutPeriodDoesNotShow() {
        CacheUtils.putString("json_vip_day", """{"vipTagSwitch":"on","showCode":["speed"]}""")
        assertFalse(VipDayHandle().isVipPrivilege("speed"))
    }
}
