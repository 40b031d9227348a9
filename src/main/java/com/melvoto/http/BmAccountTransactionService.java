/*
 * Declares the HTTP endpoints for account trading as a Retrofit interface. The endpoints cover
 * listing and detailing purchased, sold, in-audit, on-sale and closed goods, recycling and value
 * assessment, treasure draws, payment orders, channels, verification codes, and several
 * configuration lookups. Retrofit builds the implementation from the annotations. Each call
 * returns an RxJava Flowable or Observable, and the request runs when that stream is subscribed.
 * GET methods append their maps to the query string, while @FormUrlEncoded POST methods send
 * @FieldMap entries as a form body. Most responses are parsed into an AtDataObject or DataObject
 * envelope; a few are parsed as bare types.
 */
package com.melvoto.http;

import com.torvenix.pellanix.basecommons.bean.AccountTransactionVerifyBean;
import com.torvenix.accounttransaction.bean.AccountValueBean;
import com.torvenix.accounttransaction.bean.ApplyBean;
import com.melvoto.mvp.bean.AtDataObject;
import com.torvenix.pellanix.basecommons.bean.AtHomeBean;
import com.torvenix.pellanix.data.model.Message;
import com.torvenix.pellanix.basecommons.bean.ModelPageInfo;
import com.torvenix.pellanix.basecommons.bean.PayResultBean;
import com.torvenix.pellanix.basecommons.bean.SdkPayOrderBean;
import com.torvenix.accounttransaction.bean.AtSearchEntity;
import com.torvenix.accounttransaction.bean.BmBiAccoutBean;
import com.torvenix.accounttransaction.bean.CommodityBean;
import com.torvenix.accounttransaction.bean.CopyWriteBean;
import com.torvenix.accounttransaction.bean.GameEntity;
import com.torvenix.accounttransaction.bean.GoodsRecommendBean;
import com.torvenix.accounttransaction.bean.InAuditBean;
import com.torvenix.accounttransaction.bean.InitParametersBean;
import com.melvoto.mvp.bean.RecentPlayBean;
import com.torvenix.accounttransaction.bean.RecoveryRecordBean;
import com.melvoto.mvp.bean.RecoveryRecordStatisticsBean;
import com.torvenix.accounttransaction.bean.ServiceNameBean;
import com.melvoto.mvp.bean.TakeTreasureBean;
import com.torvenix.accounttransaction.bean.TransactionDetailsBean;
import com.melvoto.mvp.bean.TreasureBuyBean;
import com.melvoto.mvp.bean.TreasureDetailBean;
import com.torvenix.accounttransaction.bean.TreasureRecordBean;
import com.torvenix.accounttransaction.bean.TrumpetEntity;
import com.torvenix.pellanix.basecommons.bean.UploadInfo;
import com.melvoto.mvp.bean.VipPricilegeBean;
import com.torvenix.pellanix.basecommons.bean.CommonSingleConfig;
import com.torvenix.pellanix.data.model.CommonSwitchContent;
import com.torvenix.pellanix.data.model.DataObject;
import com.melvoto.mvp.bean.ReportShareBean;
import com.torvenix.pellanix.basecommons.bean.TradingCommodityInfo;
import com.torvenix.plugin.pay.http.bean.JokePayChannelBean;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * Declares no state or default methods, so every behaviour comes from the annotations on each
 * method.
 */
public interface BmAccountTransactionService {

        /**
         * Uses AtDataObject without a type argument, so callers get an untyped payload and usually
         * only inspect the envelope.
         */
        @FormUrlEncoded
        @POST("api/activity-new/v1/account-trans/grant-bmd")
        Flowable<AtDataObject> grantBmd(@FieldMap Map<String, Object> args);

        /**
         * Sends statisticsNo as its own query parameter. Retrofit appends it beside every QueryMap
         * entry, so if the map also holds a statisticsNo key, the parameter is sent twice.
         */
        @GET("api/account-trans/v1/orders/my-purchased")
        Flowable<AtDataObject<List<InAuditBean>>> alreadyPurchased(@Query("statisticsNo") String statisticsNo,@QueryMap Map<String, Object> args);

        /**
         * Pairs with the list call above: the list yields InAuditBean rows, and this call's map
         * picks one record and returns its TransactionDetailsBean.
         */
        @GET("api/account-trans/v1/orders/my-purchased/details")
        Flowable<AtDataObject<TransactionDetailsBean>> alreadyPurchasedDetails(@QueryMap Map<String, Object> args);


        @GET("api/account-trans/v1/orders/my-sold")
        Flowable<AtDataObject<List<InAuditBean>>> alreadySold(@Query("statisticsNo") String statisticsNo,@QueryMap Map<String, Object> args);

        @GET("api/account-trans/v1/orders/my-sold/details")
        Flowable<AtDataObject<TransactionDetailsBean>> alreadySoldDetails(@QueryMap Map<String, Object> args);

        @GET("api/account-trans/v1/goods-application/records/user")
        Flowable<AtDataObject<List<InAuditBean>>> inAudit(@Query("statisticsNo") String statisticsNo,@QueryMap Map<String, Object> args);

        @GET("api/account-trans/v1/goods-application/records/user/details")
        Flowable<AtDataObject<TransactionDetailsBean>> inAuditDetails(@QueryMap Map<String, Object> args);

        @GET("api/account-trans/v1/goods-info/my-goods")
        Flowable<AtDataObject<List<InAuditBean>>> inSale(@Query("statisticsNo") String statisticsNo,@QueryMap Map<String, Object> args);

        /**
         * Unlike the other list calls, this one has no separate statisticsNo argument, so any such
         * value must go inside the map.
         */
        @GET("api/account-trans/v1/goods-info/my-goods/closed")
        Flowable<AtDataObject<List<InAuditBean>>> closed(@QueryMap Map<String, Object> args);

        @GET("api/account-trans/v1/goods-info/my-goods/closed/details")
        Flowable<AtDataObject<TransactionDetailsBean>> closedDetails(@QueryMap Map<String, Object> args);

        /**
         * Is the detail counterpart of inSale, built from the same goods-info/my-goods path with
         * /details added.
         */
        @GET("api/account-trans/v1/goods-info/my-goods/details")
        Flowable<AtDataObject<TransactionDetailsBean>> InSaleDetails(@QueryMap Map<String, Object> args);

        @FormUrlEncoded
        @POST("api/account-trans/v1/goods/modify-price")
        Flowable<AtDataObject> modifyPrice(@FieldMap Map<String, Object> args);

        @FormUrlEncoded
        @POST("api/account-trans/v1/goods/pull-off-shelves")
        Flowable<AtDataObject> pullOffShelves(@FieldMap Map<String, Object> args);

        /**
         * Parses the body as Message instead of AtDataObject, so its result is read with a
         * different envelope shape.
         */
        @FormUrlEncoded
        @POST("api/account-trans/v1/goods/star")
        Flowable<Message> requestRating(@FieldMap Map<String, Object> args);

        @GET("api/account-trans/v1/recycle-records/user")
        Flowable<AtDataObject<List<RecoveryRecordBean>>> recoveryRecord(@Query("statisticsNo") String statisticsNo,@QueryMap Map<String, Object> args);

        /**
         * platformId and productId are primitive ints, so they are always sent and cannot be left
         * out. A value of 0 still goes out as productId=0.
         */
        @GET("api/account-trans/v1/recycle-records/total/user")
        Flowable<AtDataObject<RecoveryRecordStatisticsBean>> recordStatistics(@Query("statisticsNo") String statisticsNo,@Query("platformId") int platformId, @Query("productId") int productId);

        @GET("api/account-trans/v1/initialize/parameters")
        Flowable<AtDataObject<InitParametersBean>> initParameters(@Query("statisticsNo") String statisticsNo,@Query("platformId") int platformId, @Query("productId") int productId);

        /**
         * Submits the recycling application as a form body, and the untyped AtDataObject result
         * carries only status.
         */
        @FormUrlEncoded
        @POST("api/account-trans/v1/recycle-application/submit")
        Flowable<AtDataObject> applicationForRecycling(@FieldMap Map<String, Object> args);

        //试玩已出售元宝总数
        @GET("api/account-trans/v1/orders/my-sold/total")
        Flowable<AtDataObject<RecoveryRecordStatisticsBean>> alreadySoldStatistics(@Query("statisticsNo") String statisticsNo,@Query("platformId") int platformId, @Query("productId") int productId);

        /**
         * Returns the same RecoveryRecordStatisticsBean shape as the sold total, so one parser can
         * serve both counts.
         */
        @GET("api/account-trans/v1/orders/my-purchased/total")
        Flowable<AtDataObject<RecoveryRecordStatisticsBean>> alreadyPurchasedStatistics(@Query("statisticsNo") String statisticsNo,@Query("platformId") int platformId, @Query("productId") int productId);
    /**
     * 试玩账号发起交易
     *
     * @param args 参数
     */
    @FormUrlEncoded
    @POST("api/account-trans/v1/goods-application/submit")
    Flowable<AtDataObject<ApplyBean>> applyTransaction(@FieldMap Map<String, Object> args);

    /**
     * Posts the account details as form fields and gets the estimated AccountValueBean back before
     * a recycling submit.
     */
    @FormUrlEncoded
    @POST("api/account-trans/v1/recycle-application/assess-value")
    Flowable<AtDataObject<AccountValueBean>> assessValue(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("api/account-trans/v1/goods-application/resubmit")
    Flowable<AtDataObject> restartTransaction(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("api/account-trans/v1/goods-application/cancel")
    Flowable<AtDataObject> cancelSale(@FieldMap Map<String, Object> map);

    /**
     * This call and the modify call below it use DataObject rather than AtDataObject, so their
     * envelope is parsed through a different class.
     */
    @GET("api/account-trans/v1/user-verification/get-recycle-switch")
    Flowable<DataObject<AccountTransactionVerifyBean>> getAccountTransactionVerifyEnableStatus(@QueryMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("api/account-trans/v1/user-verification/modify-verification")
    Flowable<DataObject> enableAccountTransactionVerify(@FieldMap Map<String, Object> map);

    /**
     * Sends the configuration keys as one query string value, and the result is read as a
     * CommonSwitchContent.
     */
    @GET("api/public/v1/config/list-by-keys")
    Flowable<AtDataObject<CommonSwitchContent>> getVowSwitch(@Query("keys") String configKey);

    /**
     * Takes a Map<String, String>, so every form value must already be a string. Retrofit rejects
     * a null key or value in a FieldMap with an IllegalArgumentException.
     */
    @FormUrlEncoded
    @POST("taurus/api/bmb/pay/order/v3")
    Flowable<SdkPayOrderBean> bmbpayV2(@FieldMap Map<String, String> args);

    /**
     * Parses the channel list straight into JokePayChannelBean, with no shared envelope.
     */
    @GET("taurus/api/paychannel/list")
    Flowable<JokePayChannelBean> getChannel(@QueryMap Map<String, String> map);

    /**
     * Takes no arguments, so any user identity must travel with the client's own request setup.
     */
    @GET("taurus/api/user/getUserExtend")
    Flowable<AtDataObject<BmBiAccoutBean>> getBmBiAcoount();

    @FormUrlEncoded
    @POST("api/public/v1/verifyCode/send")
    Flowable<DataObject> send2Mobile(@FieldMap Map<String, Object> map);

    /**
     * Sends the mobile number and code in the GET query string rather than in a body.
     */
    @GET("api/public/v1/verifyCode/check")
    Flowable<DataObject> checkIdentifyingCode(@Query("mobile") String mobile, @Query("verifyCode") String verifyCode);

    @GET
    Flowable<AtDataObject<UploadInfo>> getUploadInfo(@Url String url);

    @GET
    Flowable<CopyWriteBean> getCopyWrite(@Url String url);

    /**
     * Combines a per-call URL with query parameters taken from the map.
     */
    @GET
    Flowable<AtDataObject<List<TrumpetEntity>>> selectTrumpet(@Url String url, @QueryMap Map<String, Object> map);

    @GET
    Flowable<AtDataObject<ModelPageInfo<ReportShareBean>>> reason(@Url String url);

    /**
     * Like the payment calls, takes string-valued query entries rather than Object values.
     */
    @GET
    Flowable<AtDataObject<VipPricilegeBean>> allPrivilege(@Url String url, @QueryMap Map<String, String> map);

    @FormUrlEncoded
    @POST("api/account-trans/v1/goods-info/expected-price")
    Flowable<AtDataObject> expectedPrice(@FieldMap Map<String, Object> map);

    /**
     * Returns an Observable, not a Flowable, so callers compose it without backpressure and apart
     * from the Flowable calls.
     */
    @FormUrlEncoded
    @POST("api/account-trans/v1/goods-info/cancel-price-remind")
    Observable<AtDataObject> cancelPriceRemind(@FieldMap Map<String, Object> map);

    /**
     * Puts path into the URL template and encodes it by default, so "abc" gives
     * goods-info/abc/details while a slash inside the value is escaped.
     */
    @GET("api/account-trans/v1/goods-info/{path}/details")
    Flowable<AtDataObject<CommodityBean>> getShopDetails(@Path("path") String path, @QueryMap Map<String, Object> map);

    /**
     * Parses the response as a bare List<AtSearchEntity>, with no envelope around it.
     */
    @GET("api/account-trans/v1/goods-info/sale-goods-list")
    Flowable<List<AtSearchEntity>> getFuzzySearchList(@QueryMap Map<String, Object> map);

    @GET("api/account-trans/v1/goods/goods-status")
    Flowable<AtDataObject<TradingCommodityInfo>> goodsStatus(@QueryMap Map<String, Object> map);

    @GET("api/account-trans/v1/goods-info/user-recommend-status")
    Flowable<AtDataObject<GoodsRecommendBean>> getRecommendState(@QueryMap Map<String, Object> map);

    /**
     * shopType fills the path segment, so "x" posts to goods-info/x/latest, and the map goes in
     * the form body.
     */
    @FormUrlEncoded
    @POST("api/account-trans/v1/goods-info/{path}/latest")
    Flowable<AtDataObject<List<AtHomeBean>>> getTransactionList(@Path("path") String shopType, @FieldMap Map<String, Object> map);

    /**
     * 试玩账号购买
     *
     * @param map 参数
     */
    @FormUrlEncoded
    @POST("api/account-trans/v1/goods/buy")
    Flowable<AtDataObject<ApplyBean>> goodsBuy(@FieldMap Map<String, Object> map);

    @GET("api/taurus/v1/consume/service-name")
    Flowable<AtDataObject<ServiceNameBean>> childServiceName(@QueryMap Map<String, Object> map);

    /**
     * Returns only envelope status, which callers can use as a yes/no support check.
     */
    @GET("api/account-trans/v1/child-user/check-surpport")
    Flowable<AtDataObject> childCheckSurpport(@QueryMap Map<String, Object> map);

    /**
     * A form POST to a URL given on each call, so the endpoint for binding a child account is
     * chosen at runtime.
     */
    @FormUrlEncoded
    @POST
    Flowable<AtDataObject> gameBindChild(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * Lists played games through a form POST, while the search call below sends its map as GET
     * query parameters.
     */
    @FormUrlEncoded
    @POST("api/app-new/v1/user-played/list")
    Flowable<AtDataObject<List<GameEntity>>> myGameList(@FieldMap Map<String, Object> map);

    /**
     * Uses a per-call URL and parses the body into DataObject rather than AtDataObject.
     */
    @GET
    Flowable<DataObject<List<RecentPlayBean>>> recentPlayList(@Url String url, @QueryMap Map<String, Object> map);

    @GET("api/app-new/v1/user-played/search")
    Flowable<AtDataObject<List<GameEntity>>> searchGame(@QueryMap Map<String, Object> map);

    /**
     * Returns the user's own treasure records, whereas getTreasureList returns TakeTreasureBean
     * entries that are open to join.
     */
    @GET("api/account-trans/v1/treasure/my-list")
    Flowable<AtDataObject<List<TreasureRecordBean>>> getTreasureRecord(@QueryMap Map<String, Object> map);

    @GET("api/account-trans/v1/treasure/list")
    Flowable<AtDataObject<List<TakeTreasureBean>>> getTreasureList(@QueryMap Map<String, Object> map);

    //按游戏查询夺宝列表
    @GET("/api/account-trans/v1/treasure/list-by-game")
    Flowable<AtDataObject<List<TakeTreasureBean>>> listTreasureByGame(@QueryMap Map<String, Object> map);

    //未读的夺宝数
    @GET("api/account-trans/v1/treasure/list-un-read")
    Flowable<AtDataObject<Map<String, Object>>> getUserTreasureUnReadCount(@QueryMap Map<String, Object> map);

    @GET("api/account-trans/v1/treasure/details")
    Flowable<AtDataObject<TreasureDetailBean>> getTreasureDetail(@QueryMap Map<String, Object> map);

    /**
     * Returns a TreasureBuyBean for the map's treasure. Its payload type differs from that of
     * buyTreasure, whose result is a plain String.
     */
    @GET("api/account-trans/v1/treasure/ready-to-buy")
    Flowable<AtDataObject<TreasureBuyBean>> readyToBuyTreasure(@QueryMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("api/account-trans/v1/treasure/buy")
    Flowable<AtDataObject<String>> buyTreasure(@FieldMap Map<String, Object> map);

    /**
     * The result is read directly as PayResultBean, with no shared envelope.
     */
    @GET("taurus/api/sdk/queryOrder")
    Flowable<PayResultBean> queryOrder(@Query("orderNo") String orderNo);

    /**
     * Returns an Observable of DataObject, matching neither the AtDataObject envelope nor the
     * Flowable type that most of the other calls use.
     */
    @GET("api/activity-new/v1/account-trans/get-config")
    Observable<DataObject<CommonSingleConfig>> getReturningBeans(@QueryMap Map<String, Object> map);
}
