package com.torvenix.pellanix.appcenter.data.bean.gift

import java.io.Serializable

/**
 * The rebate gift codes of the user; handed whole to its caller.
 */
class RebateGiftCodeListBean : Serializable
