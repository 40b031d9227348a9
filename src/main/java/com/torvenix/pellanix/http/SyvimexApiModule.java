/*
 * Process-wide holder for two Retrofit clients over the same SyvimexApiService interface: one on
 * the API domain under the v3571/ path, and one on the article domain. Each client gets its own
 * OkHttpClient with the same interceptors, ten-second timeouts, Gson conversion and RxJava2
 * adapters that subscribe on the io scheduler. The public methods forward to one of the two
 * service proxies. All but getInformationList use the API-domain proxy. Callers reach the module
 * through getInstance, which builds it lazily with double-checked locking.
 */
package com.torvenix.pellanix.http;

import com.torvenix.pellanix.data.model.appinfo.TapTapEntity;
import com.torvenix.pellanix.data.model.appinfo.TapTapUnLikeEntity;
import android.text.TextUtils;

import com.torvenix.pellanix.data.model.DataObject;
import com.torvenix.pellanix.forum.ReqCheckSignInterceptor;
import com.torvenix.pellanix.forum.ReqLogInterceptor;
import com.google.gson.GsonBuilder;
import com.torvenix.pellanix.data.cashflow.BmRechargeBean;
import com.torvenix.pellanix.data.cashflow.NewYearBean;
import com.torvenix.pellanix.data.cashflow.SwitchMineBean;
import com.torvenix.pellanix.data.information.InformationBean;
import com.torvenix.pellanix.data.model.appinfo.ActivityInfo;
import com.torvenix.pellanix.data.model.appinfo.GmGameBean;
import com.torvenix.pellanix.data.model.appinfo.PageSwitchBean;
import com.torvenix.pellanix.data.model.appinfo.UploadInfo;
import com.torvenix.pellanix.data.model.messageCenter.DownloadReportEntity;
import com.torvenix.pellanix.data.model.messageCenter.NoticePageEntity;
import com.torvenix.pellanix.data.model.messageCenter.UnReadMessageReadEntity;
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

public class SyvimexApiModule {
    //超时时间-默认10秒
    private final int CONNECT_TIMEOUT = 10;
    /**
     * All three timeouts are in seconds and are applied in getHttpClient.
     */
    private final int READ_TIMEOUT = 10;
    private final int WRITE_TIMEOUT = 10;



    /**
     * Declared volatile so that a thread reading INSTANCE outside the lock sees a fully built
     * module.
     */
    private volatile static SyvimexApiModule INSTANCE;
    private Retrofit retrofit;
    private SyvimexApiService apiService;

    /**
     * Shares the interface type with apiService, so the host a call reaches depends only on which
     * of the two fields the wrapper uses.
     */
    private Retrofit phpRetrofit;
    private SyvimexApiService phpApiService;


    // 日志输出被丢弃
    HttpLoggingInterceptor logging = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
        // The BODY level set in getHttpClient still makes the interceptor format full request and
        // response bodies before handing each line here.
        @Override
        public void log(String message) {
            if (TextUtils.isEmpty(message)) {
                return;
            }
        }
    });

    /**
     * Property lookups happen once per instance. For an API_DOMAIN value D/ the base URL becomes
     * D/v3571/. Retrofit rejects a base URL that does not end in a slash, so both domain
     * properties must end with one.
     */
    public SyvimexApiModule()
    {
        this.retrofit = new Retrofit.Builder()
                .baseUrl(Provider.getProperty("API_DOMAIN") + "v3571/")
                .client(getHttpClient())
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().create()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                .build();
        this.apiService= this.retrofit.create(SyvimexApiService.class);

        this.phpRetrofit = new Retrofit.Builder()
                .baseUrl(Provider.getProperty("ARTICLE_DOMAIN"))
                .client(getHttpClient())
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().create()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                .build();
        this.phpApiService= this.phpRetrofit.create(SyvimexApiService.class);




    }




    /**
     * Called once for each Retrofit, so the two clients are separate but share the single logging
     * field, whose level is set to BODY each time. Application interceptors run in the order
     * added: ReqLogInterceptor, then logging, then ReqCheckSignInterceptor. So the logger sees
     * each request before the sign interceptor handles it.
     */
    private OkHttpClient getHttpClient() {

        logging.setLevel(HttpLoggingInterceptor.Level.BODY);
        OkHttpClient httpClient;
        httpClient = new OkHttpClient.Builder()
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

    /**
     * The second null check inside the lock stops two threads that both saw null from each
     * building a module. The constructor is still public, so calling new SyvimexApiModule()
     * bypasses this shared instance.
     */
    public static SyvimexApiModule getInstance() {
        if (INSTANCE == null) {
            synchronized (SyvimexApiModule.class) {
                if (INSTANCE == null) {
                    INSTANCE = new SyvimexApiModule();
                }
            }
        }
        return INSTANCE;
    }


    /**
     * Flowable results run on the io scheduler when subscribed; the Call-returning methods below
     * do nothing until the caller runs execute or enqueue.
     */
    public Flowable<DataObject<PageSwitchBean>> manage(Map<String, Object> params) {
        return apiService.manage(params);
    }

    public Call<NoticePageEntity> getPushMessageList(long userId, int pageNum) {
        return apiService.getPushMessageList(userId, pageNum);
    }

    public Call<TapTapEntity> loadTapTapData(long userId, int loadType, String token) {
        return apiService.loadTapTapData(userId, loadType, token);
    }

    public Call<TapTapUnLikeEntity> unLike(int appId, long userId) {
        return apiService.unLike(appId, userId);
    }

    public Call<UnReadMessageReadEntity> getUnReadMessageRead(long userId, int messageType, String ids) {
        return apiService.getUnReadMessageRead(userId, messageType, ids);
    }

    public Call<DownloadReportEntity> getDownloadReport(Map<String, Object> params) {
        return apiService.getDownloadReport(params);
    }

    public Call<DataObject<SwitchMineBean>> myMine(Map<String,String> map) {
        return apiService.myMine(map);
    }

    /**
     * This overload takes no arguments and returns a Flowable of PageSwitchBean, unlike the map
     * version, which returns a Call of SwitchMineBean.
     */
    public Flowable<DataObject<PageSwitchBean>> myMine() {
        return apiService.myMine();
    }

    public Call<NewYearBean> newYear(){
        return apiService.newYear();
    }

    /**
     * Forwards to the service method spelled statistics.
     */
    public Call<DataObject> statiStics(){
        return apiService.statistics();
    }

    public Flowable<DataObject<BmRechargeBean>> rechargeSucceed(Map<String, Object> params){
        return apiService.rechargeSucceed(params);
    }

    public Call<DataObject<ActivityInfo.ContentBean>> getActivity(int trueid){
        return apiService.getActivity(trueid);
    }

    public Call<DataObject<GmGameBean>> gmLoginParam(long gameId,long userId){
        return apiService.gmLoginParam(gameId,userId);
    }

    /**
     * The only wrapper that uses phpApiService, so this request goes to ARTICLE_DOMAIN.
     */
    public Flowable<List<InformationBean>> getInformationList(HashMap<String, String> params){
        return phpApiService.getInformationList(params);
    }

    public Call<UploadInfo> getUploadInfo(long userId,String systemModule){
       // Builds a full URL from API_DOMAIN without the v3571/ segment and passes it whole to the
       // service. Values are inserted as given: systemModule "avatar" and userId 42 give a URL
       // ending in get-upload-info?systemModule=avatar&userId=42.
       String url=Provider.getProperty("API_DOMAIN")+"api/public/v1/aliyun/oss/get-upload-info?systemModule="+systemModule+"&userId="+userId;
       return apiService.getUploadInfo(url);
    }


}
