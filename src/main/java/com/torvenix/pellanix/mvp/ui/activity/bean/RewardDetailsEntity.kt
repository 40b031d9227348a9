package com.torvenix.pellanix.mvp.ui.activity.bean

import com.torvenix.pellanix.data.cashflow.RewardEntity

/**
 * 活动奖励明细的一条记录：完成日期与当次获得的奖励（list-application-reward 接口）
 */
class RewardDetailsEntity(
    var completeDate: String? = null,
    var rewardList: MutableList<RewardEntity>? = null
)
