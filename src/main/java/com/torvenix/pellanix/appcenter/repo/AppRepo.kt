package com.torvenix.pellanix.appcenter.repo

import app.api.AppCenterApi
import com.torvenix.pellanix.appcenter.data.bean.appdetails.AppGiftCdkEntity
import com.torvenix.pellanix.appcenter.data.bean.appdetails.BmdGiftCdkEntity
import com.torvenix.pellanix.appcenter.data.bean.appdetails.GiftDetailsEntity
import com.torvenix.pellanix.appcenter.data.bean.appdetails.LiangPingGroupEntity
import com.torvenix.pellanix.appcenter.data.bean.appdetails.SurpriseEntity
import com.torvenix.pellanix.appcenter.data.bean.comment.CommentListInfo
import com.torvenix.pellanix.appcenter.data.bean.comment.CommentScoreInfo
import com.torvenix.pellanix.appcenter.data.bean.comment.ScoreInfo
import com.torvenix.pellanix.appcenter.repo.getCdk as emitGiftCdk
import com.torvenix.pellanix.basecommons.bean.BmUserVipStatusInfo
import com.torvenix.pellanix.basecommons.bean.CommonSingleConfig
import com.torvenix.pellanix.basecommons.bean.adv.GameBidEntity
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import com.torvenix.pellanix.data.appdetails.AppInfoEntity
import com.torvenix.pellanix.data.appdetails.RechargeGiftDetailsEntity
import com.torvenix.pellanix.data.cashflow.GameVouchersBean
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * The app centre's requests as flows, one value per collection; a failed request reaches the
 * collector as its exception (the envelope's error as ApiException).
 */
class AppRepo {

    private fun api(): AppCenterApi = ApiDomainRetrofit.getInstance().getApiService(AppCenterApi::class.java)

    /** A gift pack's details for the user (its state, codes of the child users, records). */
    fun getGiftDetails(map: Map<String, Any>): Flow<GiftDetailsEntity?> = giftDetails(map)

    /** Claims a gift pack's code. */
    fun getCdk(map: Map<String, Any>): Flow<AppGiftCdkEntity?> = flow { emitGiftCdk(map) }

    /** Buys a gift pack with beans: the issued code. */
    fun exchangeGoods(map: Map<String, Any>): Flow<BmdGiftCdkEntity?> = flow {
        emit(api().exchangeVirtualProduct(map).data())
    }

    /** Claims a recharge gift. */
    fun receiveRechargeGift(map: Map<String, Any>): Flow<RechargeGiftDetailsEntity?> = flow {
        emit(api().getRechargeGiftDetails(map).data())
    }

    /** Whether the user's VIP level may claim the gift. */
    fun checkVip(map: Map<String, Any>): Flow<BmUserVipStatusInfo?> = checkVipFlow(map)

    /** The games bid for on the ad exchange (bid/fetch) for the device and scene in the map. */
    fun getAdvGameInfo(map: Map<String, Any>): Flow<List<GameBidEntity>?> = flow {
        emit(api().fetchAdvBid(map.toMutableMap())?.ads)
    }

    /** Calls a report link of a bid (show, click, download, install). */
    fun reportUrl(url: String): Flow<Unit> = flow {
        api().getWxAdv(url)
        emit(Unit)
    }

    /** A page of a game's comments (sortType, filterType, pageNum, pageSize, id). */
    fun getCommentList(map: Map<String, Any>): Flow<List<CommentListInfo>?> = flow { appComment(map) }

    /** Likes a game comment. */
    fun appPraise(map: Map<String, Any>): Flow<String?> = flow { this.appPraise(map) }

    /** A game's score summary (the comments tab's head). */
    fun appStatistics(map: Map<String, Any>): Flow<CommentScoreInfo?> = flow { this.appStatistics(map) }

    /** Whether (and how) the user has scored the game. */
    fun checkScore(map: Map<String, Any>): Flow<ScoreInfo?> = flow { emit(api().checkScore(map).data()) }

    /** Sends the user's score of the game. */
    fun submitScore(map: Map<String, Any>): Flow<Unit?> = flow { emit(api().submitScore(map)?.data()) }

    /** One server setting by its key. */
    fun getCommonSingleConfig(key: String): Flow<CommonSingleConfig?> = flow { emit(api().getCommonSingleConfig(key)?.data()) }

    /** The user's standing as a light-comment writer. */
    fun getIdentity(map: Map<String, Any>): Flow<LiangPingGroupEntity?> = flow { emit(api().getLightCommentIdentity(map).data()) }

    /** Lights a comment. */
    fun lightCommentAdd(map: Map<String, Any>): Flow<Unit?> = flow { emit(api().addLightComment(map)?.data()) }

    /** Takes a light back. */
    fun lightCommentCancel(map: Map<String, Any>): Flow<Unit?> = flow { emit(api().cancelLightComment(map)?.data()) }

    /** Takes a like back. */
    fun praiseCancel(map: Map<String, Any>): Flow<Unit?> = flow { emit(api().cancelPraise(map)?.data()) }

    /** Books a game's appointment reminders by type ("1", with ",3" for download and ",4" for WeChat). */
    fun subscribeByTypes(map: Map<String, Any>): Flow<String?> = flow { emit(api().subscribeByTypes(map).data()) }

    /** Claims one voucher of a game (its "id"); true once the server accepts. */
    fun receiveVouchers(map: Map<String, Any>): Flow<Boolean> = flow {
        api().receiveVoucher(map).data()
        emit(true)
    }

    /** Claims a game's whole set of vouchers ("gameId"); true once the server accepts. */
    fun receiveWhole(map: Map<String, Any>): Flow<Boolean> = flow {
        api().receiveWholeVoucher(map).data()
        emit(true)
    }

    /** A game's exclusive vouchers for the signed-in user ("gameId"). */
    fun exclusiveList(map: Map<String, Any>): Flow<GameVouchersBean?> = flow { emit(api().getExclusiveVouchers(map).data()) }

    /** A game's exclusive vouchers for a signed-out user. */
    fun exclusiveListNotLogin(map: Map<String, Any>): Flow<GameVouchersBean?> = flow {
        emit(api().getPublicExclusiveVouchers(map).data())
    }

    /** Reports visits in one batch. */
    fun batchVisitReport(map: Map<String, Any>): Flow<String?> = batchVisitReportFlow(map)

    /** A game's details by its "appId". */
    fun getByIdAppInfo(map: Map<String, Any>): Flow<AppInfoEntity?> = flow { this.getByIdAppInfo(map) }

    /** The surprise coupons a game's page offers ("appId"); null when there are none. */
    fun getSurpriseDialog(map: MutableMap<String, Any>): Flow<SurpriseEntity?> = flow { emit(api().getSurpriseDialogs(map).data()) }
}
