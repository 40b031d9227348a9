package com.torvenix.pellanix.usercenter.repo

import app.usercenter.UserCenterApi2
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import com.torvenix.pellanix.usercenter.bean.AccumulatedAchievementEntity
import com.torvenix.pellanix.usercenter.bean.LeadingTheWayEntity
import com.torvenix.pellanix.usercenter.bean.MonthlyAchievementEntity
import com.torvenix.pellanix.usercenter.bean.MyAchievementEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** The achievement centre's calls (on the same domain as [achievementLevelList]); each collect sends the request again. */
private fun achievementApi() = ApiDomainRetrofit.getInstance1().getApiService(UserCenterApi2::class.java)

/** This month's and the accumulated achievement tasks. */
fun achievementTaskList(params: Map<String, Any>): Flow<LeadingTheWayEntity?> = flow {
    emit(achievementApi().getAchievementTaskList(params).data())
}

/** The user's achievement value. */
fun myAchievement(params: Map<String, Any>): Flow<MyAchievementEntity?> = flow {
    emit(achievementApi().getMyachievementInfo(params).data())
}

/** Claims a monthly task (params carry its "id"); the reply is the task as it now stands. */
fun monthlyTaskDraw(params: Map<String, Any>): Flow<MonthlyAchievementEntity?> = flow {
    emit(achievementApi().monthlyDraw(params).data())
}

/** Claims an accumulated task (params carry its "id"); the reply is the task as it now stands. */
fun accumulatedTaskDraw(params: Map<String, Any>): Flow<AccumulatedAchievementEntity?> = flow {
    emit(achievementApi().achievementTaskDraw(params).data())
}
