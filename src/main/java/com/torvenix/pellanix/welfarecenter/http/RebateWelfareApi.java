package com.torvenix.pellanix.welfarecenter.http;

import com.torvenix.pellanix.basecommons.network.ApiResponse;
import com.torvenix.pellanix.mvp.ui.activity.bean.GiftCdkEntity;
import com.torvenix.pellanix.mvp.ui.activity.bean.RewardDetailsEntity;
import com.torvenix.pellanix.welfarecenter.bean.GameCharacterInformationBean;
import com.torvenix.pellanix.data.model.rebate.RebateApplyGameInfosBean;
import com.torvenix.pellanix.welfarecenter.bean.RebateApplyRecordNewBean;
import com.torvenix.pellanix.welfarecenter.bean.RebateAvailableListInfo;
import com.torvenix.pellanix.appcenter.data.bean.rebate.RebateGiftCodeBean;
import com.torvenix.pellanix.data.model.rebate.RebateRecordGameInfosBean;
import com.torvenix.pellanix.welfarecenter.bean.RebateRedInfo;

import androidx.annotation.Keep;

import java.util.List;
import java.util.Map;


import kotlin.coroutines.Continuation;

import nullability.NonNull2;
import nullability.Nullable2;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * 折扣返利接口
 */
@Keep
public abstract interface RebateWelfareApi {


    @Nullable2
    @GET(value = "api/platform/v1/rebate-application/application-info")
    public abstract Object getApplicationInfo(@NonNull2
    @QueryMap
    Map<String, Object> map, @NonNull2
    Continuation<ApiResponse<RebateApplyGameInfosBean>> continuation);

    @Nullable2
    @GET(value = "api/app-surround/v2/game-activity/group-application")
    public abstract Object getGroupApplication(@NonNull2
    @QueryMap
    Map<String, Object> map, @NonNull2
    Continuation<ApiResponse<RebateAvailableListInfo>> continuation);

    @Nullable2
    @GET(value = "api/app-surround/v1/game-activity/list-application-reward")
    public abstract Object listApplicationReward(@NonNull2
    @QueryMap
    Map<String, Object> map, @NonNull2
    Continuation<ApiResponse<List<RewardDetailsEntity>>> continuation);

    @Nullable2
    @GET(value = "api/platform/v1/rebate-application/get")
    public abstract Object getRebateApplication(@NonNull2
    @QueryMap
    Map<String, Object> map, @NonNull2
    Continuation<ApiResponse<RebateRecordGameInfosBean>> continuation);

    @Nullable2
    @GET(value = "api/app-surround/v1/game-activity/list-gift-cdk")
    public abstract Object listGiftCdk(@NonNull2
    @QueryMap
    Map<String, Object> map, @NonNull2
    Continuation<ApiResponse<List<GiftCdkEntity>>> continuation);

    /**
     * 新增折扣返利申请
     */
    @Nullable2
    @FormUrlEncoded
    @POST(value = "api/platform/v1/rebate-application/save")
    public abstract Object saveRebateApplication(@NonNull2
    @FieldMap
    Map<String, Object> map, @NonNull2
    Continuation<ApiResponse<Object>> continuation);

    @Nullable2
    @GET(value = "api/platform/v1/rebate-props/list-info")
    public abstract Object listRebatePropsInfo(@NonNull2
    @QueryMap
    Map<String, Object> map, @NonNull2
    Continuation<ApiResponse<List<RebateGiftCodeBean>>> continuation);

    /**
     * 拷贝cdk
     */
    @Nullable2
    @FormUrlEncoded
    @POST(value = "api/app-surround/v1/game-activity/copy-cdk")
    public abstract Object copyCdk(@NonNull2
    @FieldMap
    Map<String, Object> map, @NonNull2
    Continuation<ApiResponse<Object>> continuation);

    /**
     * @desc    申請記錄頁面 紅色狀態的最近返利信息 -- 查詢返利狀態
     * @param [map]
     * @return com.torvenix.pellanix.basecommons.network.ApiResponse<com.torvenix.pellanix.welfarecenter.bean.RebateRedInfo>
     */
    @Nullable2
    @GET(value = "api/app-surround/v1/game-activity/application-record-red")
    public abstract Object getApplicationRecordRed(@NonNull2
    @QueryMap
    Map<String, Object> map, @NonNull2
    Continuation<ApiResponse<RebateRedInfo>> continuation);

    @Nullable2
    @FormUrlEncoded
    @POST(value = "api/app-surround/v1/game-activity/ignore-remind")
    public abstract Object ignoreRemind(@NonNull2
    @FieldMap
    Map<String, Object> map, @NonNull2
    Continuation<ApiResponse<String>> continuation);

    @Nullable2
    @GET(value = "api/app-surround/v1/game-activity/application-record")
    public abstract Object getApplicationRecord(@NonNull2
    @QueryMap
    Map<String, Object> map, @NonNull2
    Continuation<ApiResponse<List<RebateApplyRecordNewBean>>> continuation);

    /**
     * 折扣返利 批量申请返利
     */
    @Nullable2
    @FormUrlEncoded
    @POST(value = "api/app-surround/v1/game-activity/batch-apply-reward")
    public abstract Object batchApplyReward(@NonNull2
    @FieldMap
    Map<String, Object> map, @NonNull2
    Continuation<ApiResponse<String>> continuation);

    /**
     * @desc   获取用户角色信息
     * @param [map]
     * @return com.torvenix.pellanix.basecommons.network.ApiResponse<com.torvenix.pellanix.welfarecenter.bean.GameCharacterInformationBean>
     */
    @Nullable2
    @GET(value = "api/app-surround/v1/game-activity/get-apply-game-role")
    public abstract Object getApplyGameRole(@NonNull2
    @QueryMap
    Map<String, Object> map, @NonNull2
    Continuation<ApiResponse<GameCharacterInformationBean>> continuation);

    /**
     * @desc   更新用户联系方式
     * @param [map]
     * @return com.torvenix.pellanix.basecommons.network.ApiResponse<java.lang.String>
     */
    @Nullable2
    @FormUrlEncoded
    @POST(value = "v1/api/user/detail/modifyContact")
    public abstract Object modifyContact(@NonNull2
    @FieldMap
    Map<String, Object> map, @NonNull2
    Continuation<ApiResponse<String>> continuation);

    @Nullable2
    @FormUrlEncoded
    @POST(value = "api/platform/v1/rebate-application/reapply")
    public abstract Object reapply(@NonNull2
    @FieldMap
    Map<String, Object> map, @NonNull2
    Continuation<ApiResponse<Object>> continuation);
}
