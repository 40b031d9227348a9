package com.torvenix.pellanix.appcenter.data.bean.rebate

import java.io.Serializable

/**
 * A rebate notice; handed whole to its caller.
 */
class NoticeRebateBean : Serializable
