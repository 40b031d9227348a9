/*
 * Declares the HTTP endpoints for a task and welfare center: loading the task list, claiming task
 * points, daily sign-in, repair-sign cards, ad reporting, limited-time activity settings and a
 * mall balance lookup. Retrofit builds the implementation, so callers only pass a parameter map.
 * Each method ends with a Kotlin Continuation, so Retrofit runs it as a suspending call that
 * resumes with the parsed ApiResponse. The Object return value carries either the suspension
 * marker or the result.
 */
package com.torvenix.pellanix.welfarecenter.http;

import marker.ServiceInterface;

import com.torvenix.pellanix.data.model.appinfo.SyvimexPeasBean;
import com.torvenix.pellanix.basecommons.network.ApiResponse;
import com.torvenix.pellanix.welfarecenter.bean.EarnBeansCenterInfo;
import com.torvenix.pellanix.welfarecenter.bean.ReceiveAmountInfo;
import com.torvenix.pellanix.welfarecenter.bean.ReissueCardInfo;
import com.torvenix.pellanix.welfarecenter.bean.RepairSignInfo;
import com.torvenix.pellanix.welfarecenter.bean.RepairSignRewardInfo;
import com.torvenix.pellanix.welfarecenter.bean.UserCardInfo;
import com.torvenix.pellanix.welfarecenter.bean.UserSupplementaryCardInfo;

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * GET methods send their map entries as URL query parameters. POST methods are marked
 * FormUrlEncoded, which Retrofit requires for FieldMap, so their entries go in the form body
 * instead. Retrofit turns each value into a string, and it throws IllegalArgumentException if a
 * map, key or value is null. Each path is relative, so it resolves against the base URL of the
 * Retrofit instance that creates this interface. That means the same maps work unchanged if the
 * host changes.
 */
@ServiceInterface
public interface WelfareCenterApi {

    /**
     * description: 获取赚金积分中心信息接口
     */
    @GET("api/task/v2/task-info/list")
    Object getTaskList(@QueryMap Map<String, Object> map, Continuation<ApiResponse<EarnBeansCenterInfo>> continuation);

    /**
     * description: 赚积分金接口--领取任务积分
     */
    @FormUrlEncoded
    @POST("api/task/v1/task-info/receive-task-more-point")
    Object receiveTaskMorePoint(@FieldMap Map<String, Object> map, Continuation<ApiResponse<Unit>> continuation);

    /**
     * description: 赚积分金接口--积分领取
     */
    @FormUrlEncoded
    @POST("api/task/v1/task-info/receive-task-point")
    Object receiveTaskPoint(@FieldMap Map<String, Object> map, Continuation<ApiResponse<ReceiveAmountInfo>> continuation);

    /**
     * description: 赚积分金接口--累计领取
     */
    @FormUrlEncoded
    @POST("api/task/v1/task-info/accumulate-receive")
    Object accumulateReceive(@FieldMap Map<String, String> map, Continuation<ApiResponse<ReceiveAmountInfo>> continuation);

    /**
     * description: 赚积分金接口--上传广告接口
     */
    @FormUrlEncoded
    @POST("api/temporary/v1/ad/report")
    Object advReport(@FieldMap Map<String, String> map, Continuation<ApiResponse<String>> continuation);

    /**
     * description: 签到接口
     */
    @FormUrlEncoded
    @POST("api/task/v1/sign-task/sign")
    Object sign(@FieldMap Map<String, Object> map, Continuation<ApiResponse<Unit>> continuation);

    /**
     * description: 获取补签卡信息
     */
    @GET("api/task/v1/sign-task/repair-sign-info")
    Object getRepairSignInfo(@QueryMap Map<String, Object> map, Continuation<ApiResponse<RepairSignInfo>> continuation);

    /**
     * description: 领取补签卡
     */
    @FormUrlEncoded
    @POST("api/platform/v1/growth-benefit/repair-sign-card-claim")
    Object claimRepairSignCard(@FieldMap Map<String, Object> map, Continuation<ApiResponse<Unit>> continuation);

    /**
     * description: 获取补签卡领取预览信息
     */
    @GET("api/platform/v1/growth-benefit/repair-sign-card-claim-info")
    Object getRepairSignCardClaimInfo(@QueryMap Map<String, Object> map, Continuation<ApiResponse<ReissueCardInfo>> continuation);

    /**
     * description: 获取领闭卡信息
     */
    @GET("api/activity-new/v1/fund-card/get-user-card-info")
    Object getUserCardInfo(@QueryMap Map<String, Object> map, Continuation<ApiResponse<UserCardInfo>> continuation);

    /**
     * description: 补签接口
     */
    @FormUrlEncoded
    @POST("api/task/v1/sign-task/repair-sign")
    Object repairSign(@FieldMap Map<String, Object> map, Continuation<ApiResponse<RepairSignRewardInfo>> continuation);

    /**
     * description: 获取用户补签卡列表
     */
    @GET("api/task/v1/sign-task/user-repair-card")
    Object getUserRepairCards(@QueryMap Map<String, Object> map, Continuation<ApiResponse<List<UserSupplementaryCardInfo>>> continuation);

    /**
     * description: 任务中心限时活动配置（开启状态、起止时间、横幅、奖励系数、角标、跳转）
     */
    @GET("api/task/v1/task-info/activity-info")
    Object getActivityInfo(@QueryMap Map<String, Object> map, Continuation<ApiResponse<Map<String, String>>> continuation);

    /**
     * Reads from the bmd-mall path rather than the task or platform paths, but it still resolves
     * against the same base URL. The params map is sent as the query string, and the ApiResponse
     * body is parsed into SyvimexPeasBean.
     */
    @GET("api/bmd-mall/v1/user-bmd/get")
    Object getUserBmd(@QueryMap Map<String, Object> params, Continuation<ApiResponse<SyvimexPeasBean>> continuation);
}
