package com.torvenix.accounttransaction.bean

/**
 * 交易初始化参数（出售手续费比例、最低出售金额，单位：分 / 万分比）
 */
class InitParametersBean {
    var serviceChargeProportion: String? = null
    var chargeMinAmount: String? = null
    var chargeProportion: String? = null
    /** 回收与代传截图的开关 */
    var switchVo: SwitchVo? = null

    class SwitchVo {
        var accountRecycle: Int = 0
        var insteadOfUpload: Int = 0
    }
}
