/*
 * Declares, for Retrofit, the HTTP endpoints behind vouchers, cards, VIP levels, bills, coin flow
 * records, payment orders, pay channel switches and account totals; Retrofit builds the
 * implementation, and each relative path is resolved against the base URL of the Retrofit instance
 * that creates it. Methods returning Call send nothing until the caller runs execute or enqueue,
 * while the Flowable methods need an RxJava call adapter factory registered on that instance and
 * send their request when subscribed. Map parameters are spread out one entry per name: QueryMap
 * entries become URL query parameters, and FieldMap entries become the form body of the
 * FormUrlEncoded POST methods. Most responses are parsed into the shared DataObject wrapper, but
 * getPayChannelSwitch, getChannel, bmbpayV2 and queryOrder are parsed straight into their own bean
 * type.
 */
package com.torvenix.pellanix.http;

import com.torvenix.pellanix.data.model.DataObject;
import com.torvenix.pellanix.appcenter.data.bean.BillBean;
import com.torvenix.pellanix.data.cashflow.BmCardBean;
import com.torvenix.pellanix.data.cashflow.CardWrapBean;
import com.torvenix.pellanix.data.cashflow.CashCouponBean;
import com.torvenix.pellanix.data.cashflow.CashCouponDetailsBean;
import com.torvenix.pellanix.data.cashflow.ChannelBean;
import com.torvenix.pellanix.data.cashflow.FlowingInfo;
import com.torvenix.pellanix.data.cashflow.GameVouchersBean;
import com.torvenix.pellanix.data.cashflow.OrderBean;
import com.torvenix.pellanix.data.cashflow.PayAisleInfoBean;
import com.torvenix.pellanix.basecommons.bean.PayResultBean;
import com.torvenix.pellanix.basecommons.bean.SdkPayOrderBean;
import com.torvenix.pellanix.data.cashflow.UseRecordsBean;
import com.torvenix.pellanix.data.cashflow.VipGradeBean;
import com.melvoto.mvp.bean.VipPricilegeBean;
import com.torvenix.pellanix.data.model.appinfo.SyvimexPeas;
import com.torvenix.pellanix.data.model.task.ModelPageInfo;
import com.torvenix.plugin.pay.http.bean.JokePayChannelBean;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * 封装接口
 */

public interface SyvimexCashFlowService {

    /**
     * 现金券列表
     */
    @GET("taurus/api/cardVoucher/voucherList")
    Call<DataObject<ModelPageInfo<CashCouponBean>>> voucherList(@QueryMap Map<String,String> params);

    /**
     * 卡券列表
     */
    @GET("taurus/api/cardVoucher/allList")
    Call<DataObject<CardWrapBean>> cardVoucher(@QueryMap Map<String,String> params);

    /**
     * 八门卡卡劵列表
     */
    @GET("taurus/api/cardVoucher/bmbCardList")
    Call<DataObject<ModelPageInfo<BmCardBean>>> bmbCardList(@QueryMap Map<String,String> params);



    /**
     * 获取vip等级详情
     */
    @GET("taurus/api/vip/userVipLevel")
    Call<DataObject<VipGradeBean>> userVipLevel(@QueryMap Map<String,String> params);

    /**
     * 获取全部特权
     */
    @GET("taurus/api/vip/allPrivilege")
    Call<DataObject<VipPricilegeBean>> allPrivilege(@QueryMap Map<String,String> params);

    /**
     * 获取业务类型
     */
    @GET("taurus/api/consume/bill")
    Call<DataObject<ModelPageInfo<BillBean>>> billList(@QueryMap Map<String,String> params);

    /**
     * 查看流通币的流转明细
     */
    @GET("taurus/api/bmb/flowingList")
    Call<DataObject<ModelPageInfo<FlowingInfo>>> flowingList(@QueryMap Map<String,String> params);

    /**
     * 订单接口 获取订单号
     * 请求方式：post
     */
    @POST("taurus/api/bmb/pay/order")
    @FormUrlEncoded
    Call<DataObject<OrderBean>>  orderNo (@FieldMap Map<String, String> params);


    /**
     * n卡详情
     */
    @GET("taurus/api/bmbCard/userDetails")
    Call<DataObject<BmCardBean>> bmcarddetails(@QueryMap Map<String, String> params);

    /**
     * n卡使用记录列表
     */
    @GET("taurus/api/bmbCard/flowingList")
    Call<DataObject<ModelPageInfo<UseRecordsBean>>>userecords(@QueryMap Map<String, String> params);

    /**
     * 新版本发放的现金券详情详情
     */
    @GET("taurus/api/voucher/details")
    Call<DataObject<CashCouponDetailsBean>> voucherDetails(@QueryMap Map<String, String> params);

    /**
     * Each entry of params becomes one query parameter on the GET request, and Retrofit rejects a
     * null key or value in a QueryMap with an IllegalArgumentException when it builds the request.
     * The body is expected to carry a list of ChannelBean inside DataObject, unlike
     * getPayChannelSwitch just below, which queries the configuration path and parses the whole
     * reply as one PayAisleInfoBean with no wrapper. As a Call, the request is sent only when the
     * caller runs execute or enqueue, and a Call instance can be run only once.
     */
    @GET ("taurus/api/channelSwitch/info")
    Call<DataObject<List<ChannelBean>>>
    channelSwitch(@QueryMap Map<String,String>params);

    /**
     * 查询支付通道管理数据
     */
    @GET("taurus/api/channelSwitch/configuration")
    Flowable<PayAisleInfoBean> getPayChannelSwitch(@QueryMap Map<String, String> map);

    /**
     * 查询支付通道列表
     */
    @GET("taurus/api/paychannel/list")
    Flowable<JokePayChannelBean> getChannel(@QueryMap Map<String, String> map);


    // sdk支付下单接口 v3
    @POST("taurus/api/bmb/pay/order/v3")
    @FormUrlEncoded
    Flowable<SdkPayOrderBean> bmbpayV2(@FieldMap Map<String, String> params);

    // 总账户
    @GET("taurus/api/user/getUserExtend")
    Flowable<DataObject<SyvimexPeas>> getUserExtend();

    // 总账户
    @GET("taurus/api/user/getUserExtendMore")
    Flowable<DataObject<SyvimexPeas>> getUserExtendMore();
    
    /**
     * The out_trade_no argument is sent as the orderNo query parameter, and if it is null Retrofit
     * leaves the parameter off the URL rather than sending an empty value. The reply is parsed
     * straight into PayResultBean, with no DataObject wrapper around it. The returned Flowable is
     * cold: no request goes out until it is subscribed, and each new subscription sends the same
     * request again.
     */
    @GET("taurus/api/sdk/queryOrder")
    Flowable<PayResultBean> queryOrder(@Query("orderNo") String out_trade_no);

    /*
     * The calls of SyvimexCashFlowModule's card and voucher methods, on the paths that the newer
     * services (app.api.AppCenterApi, app.usercenter.UserCenterApi2) name for the same work; the
     * gameId query name follows the module's parameter.
     */

    // 八门币合卡
    @FormUrlEncoded
    @POST("api/taurus/v1/user-card/merge-card")
    Flowable<DataObject> mergeCard(@FieldMap Map<String, Object> params);

    // 领取代金券
    @FormUrlEncoded
    @POST("api/taurus/v3/voucher/app/receive")
    Flowable<DataObject> receiveVouchers(@FieldMap Map<String, Object> params);

    // 一键领取整套代金券
    @FormUrlEncoded
    @POST("api/taurus/v4/voucher/app/receive-whole")
    Flowable<DataObject> receiveWhole(@Field("gameId") long gameId);

    // 专属券信息
    @GET("api/taurus/v6/voucher/app/exclusive-list")
    Flowable<DataObject<GameVouchersBean>> exclusiveList(@Query("gameId") long gameId);

    // 专属券信息（未登录）
    @GET("api/taurus/v4/voucher/without-login/app/exclusive-list")
    Flowable<DataObject<GameVouchersBean>> exclusiveListNotLogin(@Query("gameId") long gameId);
}
