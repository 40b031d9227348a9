package com.torvenix.pellanix.appcenter.data.bean.appdetails

/**
 * One row of the VIP introduction table, four columns.
 */
class VipIntroductionTextVo {
    var columnOne: String? = null
    var columnTwo: String? = null
    var columnThree: String? = null
    var columnFour: String? = null
}
