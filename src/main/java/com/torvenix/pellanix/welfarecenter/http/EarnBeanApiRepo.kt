/*
 * Wraps welfare-center, game-time and user-contact HTTP calls as Kotlin Flows for callers. Each
 * method takes a parameter map and passes it unchanged to one of three Retrofit service
 * interfaces, which are created together with the repository. It then returns whatever flowWrapper
 * from BaseHttpFlowRepo builds around that call. The methods share no state beyond these service
 * fields and need no call order, and callers normally reach them through the lazily created shared
 * instance.
 */
package com.torvenix.pellanix.welfarecenter.http

import app.api3.AppServiceApi
import app.usercenter.UserCenterApi
import com.torvenix.pellanix.basecommons.base.BaseHttpFlowRepo
import com.torvenix.pellanix.basecommons.bean.AppLastTimeEntity
import com.torvenix.pellanix.data.model.appinfo.SyvimexPeasBean
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import com.torvenix.pellanix.basecommons.network.BmUserDomanRetrofit
import com.torvenix.pellanix.welfarecenter.bean.EarnBeansCenterInfo
import com.torvenix.pellanix.welfarecenter.bean.ReceiveAmountInfo
import com.torvenix.pellanix.welfarecenter.bean.ReissueCardInfo
import com.torvenix.pellanix.welfarecenter.bean.RepairSignInfo
import com.torvenix.pellanix.welfarecenter.bean.RepairSignRewardInfo
import com.torvenix.pellanix.welfarecenter.bean.UserCardInfo
import com.torvenix.pellanix.welfarecenter.bean.UserSupplementaryCardInfo
import kotlinx.coroutines.flow.Flow

/**
 * Holds no mutable state, but building an instance asks both Retrofit holders for their services
 * at once, because the fields below are set during construction.
 */
class EarnBeanApiRepo : BaseHttpFlowRepo() {
    /**welfare*/
    private val welfareApi: WelfareCenterApi =
        ApiDomainRetrofit.getInstance().getApiService(WelfareCenterApi::class.java)

    /**游戏时长*/
    private val gameTimeApi: AppServiceApi =
        ApiDomainRetrofit.getInstance1().getApiService(AppServiceApi::class.java)

    /**usercenter*/
    private val contactApi: UserCenterApi =
        BmUserDomanRetrofit.getInstance1().getApiService(UserCenterApi::class.java)

    /**获取用户补签卡*/
    suspend fun userRepairCard(params: Map<String, Any?>): Flow<MutableList<UserSupplementaryCardInfo>> {
        // The request sits in the lambda handed to flowWrapper, so this method itself makes no
        // call, and the other methods follow the same pattern.
        return flowWrapper {
            welfareApi.getUserRepairCards(params)
        }
    }

    /**补签*/
    suspend fun repairSign(params: Map<String, Any?>): Flow<RepairSignRewardInfo> {
        return flowWrapper {
            welfareApi.repairSign(params)
        }
    }

    /**获取补签情况*/
    suspend fun repairSignInfo(params: Map<String, Any?>): Flow<RepairSignInfo> {
        return flowWrapper {
            welfareApi.getRepairSignInfo(params)
        }
    }

    /**补签卡领取情况*/
    suspend fun repairSignCardClaimInfo(params: Map<String, Any?>): Flow<ReissueCardInfo> {
        return flowWrapper {
            welfareApi.getRepairSignCardClaimInfo(params)
        }
    }

    /**领取补签卡*/
    suspend fun repairSignCardClaim(params: Map<String, Any?>): Flow<Unit> {
        return flowWrapper {
            welfareApi.claimRepairSignCard(params)
        }
    }

    /**
     * 赚豆列表
     */
    suspend fun earnBeansInfo(params: Map<String, Any?>): Flow<EarnBeansCenterInfo> {
        return flowWrapper {
            welfareApi.getTaskList(params)
        }
    }

    /**任务中心限时活动配置*/
    suspend fun activityInfo(params: Map<String, Any?>): Flow<Map<String, String?>> {
        return flowWrapper {
            welfareApi.getActivityInfo(params)
        }
    }

    /**领取赚豆奖励*/
    suspend fun receivePoint(params: Map<String, String?>): Flow<ReceiveAmountInfo> {
        // Unlike accumulateReceive and doubleReceipt, this map type allows null values.
        return flowWrapper {
            welfareApi.receiveTaskPoint(params)
        }
    }

    /**获取用户赚豆*/
    suspend fun getSyvimexPeas(params: Map<String, Any?>): Flow<SyvimexPeasBean> {
        return flowWrapper {
            welfareApi.getUserBmd(params)
        }
    }

    /**
     * Returns the same ReceiveAmountInfo type as receivePoint, but its map values must be non-null
     * strings.
     */
    suspend fun accumulateReceive(params: Map<String, String>): Flow<ReceiveAmountInfo> {
        return flowWrapper {
            welfareApi.accumulateReceive(params)
        }
    }

    /**领取翻倍积分*/
    suspend fun doubleReceipt(params: Map<String, String>): Flow<Unit> {
        return flowWrapper {
            welfareApi.receiveTaskMorePoint(params)
        }
    }

    /**保存联系方式*/
    suspend fun saveContact(params: Map<String, Any>): Flow<Unit> {
        // Uses the only service built from BmUserDomanRetrofit.
        return flowWrapper {
            contactApi.saveContact(params)
        }
    }

    /**获取用户游戏时间*/
    suspend fun requestUserGameLastTimeReport(params: Map<String, String>): Flow<AppLastTimeEntity> {
        // This and reportUserGameDurationData are the only callers of gameTimeApi.
        return flowWrapper {
            gameTimeApi.getLastTime(params)
        }
    }

    /**上报用户游戏时间*/
    suspend fun reportUserGameDurationData(params: Map<String, Any>): Flow<String> {
        return flowWrapper {
            gameTimeApi.durationReport(params)
        }
    }

    /**用户签到*/
    suspend fun userSign(params: Map<String, String>): Flow<Any> {
        // The Flow is typed as Any, so callers must cast the payload themselves or ignore it.
        return flowWrapper {
            welfareApi.sign(params)
        }
    }

    suspend fun advReport(params: Map<String, String>): Flow<String>{
        return flowWrapper {
            welfareApi.advReport(params)
        }
    }

    suspend fun getUserCardInfo(params:Map<String, Any>): Flow<UserCardInfo> {
        return flowWrapper {
            welfareApi.getUserCardInfo(params)
        }
    }

    companion object {

        /**
         * Created on first access under a lock, so concurrent first callers all receive the same
         * object. The constructor stays public, so other instances can still be made.
         */
        val instance: EarnBeanApiRepo by lazy (LazyThreadSafetyMode.SYNCHRONIZED) { EarnBeanApiRepo() }
    }

}
