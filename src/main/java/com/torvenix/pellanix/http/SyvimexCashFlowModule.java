/*
 * Process-wide Retrofit client for payment and balance endpoints on the SYVIMEX_TAURUS_DOMAIN
 * host, built once through getInstance with double-checked locking. Its OkHttpClient uses the same
 * interceptor order, ten-second timeouts and retry setting as SyvimexApiModule, but its logger
 * writes its output. Each public method forwards its arguments unchanged to the matching
 * SyvimexCashFlowService method. Call results run only when the caller executes or enqueues them,
 * while Flowable results subscribe on the io scheduler.
 */
package com.torvenix.pellanix.http;

import android.text.TextUtils;

import com.torvenix.pellanix.data.model.DataObject;
import com.torvenix.pellanix.forum.ReqCheckSignInterceptor;
import com.torvenix.pellanix.forum.ReqLogInterceptor;
import com.torvenix.pellanix.basecommons.utils.BmLog;
import com.google.gson.GsonBuilder;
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
import com.melvoto.mvp.bean.VipPricilegeBean;
import com.torvenix.pellanix.data.model.appinfo.SyvimexPeas;
import com.torvenix.pellanix.data.model.task.ModelPageInfo;
import com.torvenix.plugin.pay.http.bean.JokePayChannelBean;
import com.torvenix.resource.Provider;

import io.reactivex.Flowable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 资金流相关接口
 */

public class SyvimexCashFlowModule {
    // 超时时间-默认10秒
    private final int CONNECT_TIMEOUT = 10;
    /**
     * In seconds; getOkHttpCashFlowClient uses these for the connect, read and write timeouts.
     */
    private final int READ_TIMEOUT = 10;
    private final int WRITE_TIMEOUT = 10;
    /**
     * Declared volatile to pair with the locked second check in getInstance, so other threads
     * never see a half-built module.
     */
    private volatile static SyvimexCashFlowModule INSTANCE;

    /**
     * Package-private rather than private, so classes in this package can call the service
     * directly without going through the wrappers.
     */
    SyvimexCashFlowService cashFlowService;

    private Retrofit retrofit;

    /**
     * Reads the domain property once. The value must end in a slash for Retrofit to accept it, and
     * every relative service path resolves against it.
     */
    public SyvimexCashFlowModule() {
        this.retrofit = new Retrofit.Builder()
                .baseUrl(Provider.getProperty("SYVIMEX_TAURUS_DOMAIN"))
                .client(getOkHttpCashFlowClient())
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().create()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                .build();
        this.cashFlowService = this.retrofit.create(SyvimexCashFlowService.class);
    }

    /**
     * Returns the shared module; the public constructor still lets callers build separate modules,
     * each with its own client.
     */
    public static SyvimexCashFlowModule getInstance() {
        if (INSTANCE == null) {
            synchronized (SyvimexCashFlowModule.class) {
                if (INSTANCE == null) {
                    INSTANCE = new SyvimexCashFlowModule();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Unlike SyvimexApiModule, this logger writes every non-empty line through BmLog. At BODY level
     * that includes full request and response bodies of payment calls.
     */
    private OkHttpClient getOkHttpCashFlowClient() {
        // Builds a new interceptor and logger on each call; only the constructor calls this
        // method, so each module has exactly one.
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                if (TextUtils.isEmpty(message)) {
                    return;
                }
                // Every line gets the same label in front before it goes to BmLog.
                BmLog.i("发送请求 收到响应: " + message);
            }
        });
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);
        // Interceptors run in the order added, so the logger records requests before
        // ReqCheckSignInterceptor runs and records responses after it returns.
        OkHttpClient httpClient = new OkHttpClient.Builder()
                .addInterceptor(new ReqLogInterceptor())
                .addInterceptor(logging)
                .addInterceptor(new ReqCheckSignInterceptor())
                .connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(READ_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .build();
        return httpClient;
    }

    //全部特权
    public Call<DataObject<VipPricilegeBean>> allPrivilege(Map<String, String> params) {
        return cashFlowService.allPrivilege(params);
    }

    //账单列表
    public Call<DataObject<ModelPageInfo<BillBean>>> billList(Map<String, String> params) {
        return cashFlowService.billList(params);
    }

    // 八门币卡密
    public Call<DataObject<ModelPageInfo<BmCardBean>>> bmbCardList(Map<String, String> params) {
        return cashFlowService.bmbCardList(params);
    }

    // 八门币卡密详情
    public Call<DataObject<BmCardBean>> bmbCarddateils(Map<String, String> params) {
        // The wrapper and service names are spelled differently; this forwards to bmcarddetails.
        return cashFlowService.bmcarddetails(params);
    }

    // 八门币支付
    public Flowable<SdkPayOrderBean> bmbpayV2(HashMap<String, String> params) {
        // Takes a HashMap rather than a Map and returns the raw SdkPayOrderBean, with no
        // DataObject wrapper.
        return cashFlowService.bmbpayV2(params);
    }

    //卡券转经验
    public Call<DataObject<CardWrapBean>> cardVoucher(Map<String, String> params) {
        return cashFlowService.cardVoucher(params);
    }

    //渠道开关
    public Call<DataObject<List<ChannelBean>>> channelSwitch(Map<String, String> params) {
        return cashFlowService.channelSwitch(params);
    }

    // 八门币交易记录
    public Call<DataObject<ModelPageInfo<FlowingInfo>>> flowingList(Map<String, String> params) {
        return cashFlowService.flowingList(params);
    }

    //获取支付渠道信息
    public Flowable<JokePayChannelBean> getChannel(HashMap<String, String> params) {
        return cashFlowService.getChannel(params);
    }

    //获取支付通道开关
    public Flowable<PayAisleInfoBean> getPayChannelSwitch(HashMap<String, String> params) {
        return cashFlowService.getPayChannelSwitch(params);
    }

    //获取账户信息
    public Flowable<DataObject<SyvimexPeas>> getUserExtend() {
        return cashFlowService.getUserExtend();
    }

    //获取账户信息后追加券码信息和实物礼包信息
    public Flowable<DataObject<SyvimexPeas>> getUserExtendMore() {
        return cashFlowService.getUserExtendMore();
    }

    // 八门币合卡
    public Flowable<DataObject> mergeCard(Map<String, Object> params) {
        // Its parameters are Object-valued, unlike the String maps most wrappers take, and the
        // DataObject result carries no type argument.
        return cashFlowService.mergeCard(params);
    }

    //生成订单
    public Call<DataObject<OrderBean>> orderNo(Map<String, String> params) {
        return cashFlowService.orderNo(params);
    }

    //支付结果查询
    public Flowable<PayResultBean> queryOrder(String oderNo) {
        // The order number is passed on its own as a String, with no map.
        return cashFlowService.queryOrder(oderNo);
    }

    // 八门币领取整卡卡密
    public Flowable<DataObject> receiveVouchers(Map<String, Object> params) {
        return cashFlowService.receiveVouchers(params);
    }

    //领取实物礼包
    public Flowable<DataObject> receiveWhole(long gameId) {
        return cashFlowService.receiveWhole(gameId);
    }

    //专属券信息
    public Flowable<DataObject<GameVouchersBean>> exclusiveList(long gameId) {
        return cashFlowService.exclusiveList(gameId);
    }

    /**
     * Gives the same GameVouchersBean result type as exclusiveList for a gameId, but through a
     * separate service method.
     */
    public Flowable<DataObject<GameVouchersBean>> exclusiveListNotLogin(long gameId) {
        return cashFlowService.exclusiveListNotLogin(gameId);
    }

    //八门币提现使用记录
    public Call<DataObject<ModelPageInfo<UseRecordsBean>>> userecords(Map<String, String> params) {
        return cashFlowService.userecords(params);
    }

    //代金券详细信息
    public Call<DataObject<CashCouponDetailsBean>> voucherDetails(Map<String, String> params) {
        return cashFlowService.voucherDetails(params);
    }

    //代金券列表
    public Call<DataObject<ModelPageInfo<CashCouponBean>>> voucherList(Map<String, String> params) {
        // Paged like billList and flowingList: the result is a DataObject wrapping a
        // ModelPageInfo.
        return cashFlowService.voucherList(params);
    }
}
