/*
 * Static wrappers for the points-task endpoints. Each builds a URL or form body from its arguments
 * and returns the ResponseEntity that NetUtils produces. postUserAppTask sends a POST with
 * URL-encoded values. The other methods append an unencoded query to a BmConstants URL and issue a
 * GET.
 */
package com.torvenix.pellanix.business;

import android.content.Context;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import com.torvenix.pellanix.download.BmConstants;
import com.torvenix.pellanix.data.base.ResponseEntity;
import com.torvenix.pellanix.utils.NetUtils;

/**
 * 积分任务相关接口
 */
public class TaskBusiness {

    public TaskBusiness(){

    }

    /**
     * Maps null to an empty string and UTF-8 encodes the rest. UTF-8 is a standard charset on
     * every Java platform, so the fallback that returns the raw value is not expected to run.
     */
    private static String encode(String value) {
        if (value == null) {
            return "";
        }
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }

    /**
     * 提交任务信息
     */
    public static ResponseEntity postUserAppTask(Context context, String appid, String uid, String imei, String mac, String imgs){
        String url = BmConstants.IntegralMallConstant.JIFEN_USER_APP_TASK;
        // Values are URL-encoded. A null argument is sent as an empty value.
        String formart= String.format("appid=%s&uid=%s&imei=%s&mac=%s&imgs=%s",encode(appid),encode(uid),encode(imei),encode(mac),encode(imgs));
        // The form string goes as the request body to the fixed task URL, not as a query.
        return NetUtils.postResponseEntity(context, url,formart);
    }

    /**
     * 获取上传图片的样例图片
     */
    public static ResponseEntity getUploadDemo(Context context,String appid){
        String hostUrl = BmConstants.IntegralMallConstant.JIFEN_UPLOADDEMO;
        // Parameters follow "&", so the constant URL must already hold a query. For appid 12 the
        // result is the constant plus &appid=12.
        String formart= String.format("appid=%s",appid);
        hostUrl=hostUrl+"&"+formart;
        return NetUtils.getResponseEntity(context, hostUrl);
    }


    /**
     * 获取任务完成情况
     */
    public static ResponseEntity getExpFinished(Context context,String appid, String uid, String imei, String mac){

        String hostUrl = BmConstants.IntegralMallConstant.JIFEN_EXPFINISHED;
        // Unlike postUserAppTask, these values are not passed through encode, and a null argument
        // appears as the text null.
        String formart= String.format("appid=%s&uid=%s&imei=%s&mac=%s",appid,uid,imei,mac);
        hostUrl=hostUrl+"&"+formart;
        return NetUtils.getResponseEntity(context, hostUrl);
    }

    /**
     * 领取任务
     */
    public static ResponseEntity getReceiveTask(Context context,String appid, String uid, String imei, String mac){
        String hostUrl = BmConstants.IntegralMallConstant.JIFEN_RECEIVE;
        String formart=String.format("appid=%s&uid=%s&imei=%s&mac=%s",appid,uid,imei,mac);
        hostUrl=hostUrl+"&"+formart;
        return NetUtils.getResponseEntity(context, hostUrl);
    }

    /**
     * 获取任务列表
     */
    public static ResponseEntity getTaskInfoList(Context context,String imei, String mac, String appType, String uid, String page){
        String hostUrl = BmConstants.IntegralMallConstant.JIFEN_TASKLIST;
        // page is sent as a string, so the caller supplies the number already formatted.
        String formart=String.format("imei=%s&mac=%s&appType=%s&uid=%s&page=%s",imei,mac,appType,uid,page);
        hostUrl=hostUrl+"&"+formart;
        return NetUtils.getResponseEntity(context, hostUrl);
    }

    /**
     * 获取任务详情
     */
    public static ResponseEntity getTaskDetail(Context context, String imei, String mac, String uid, String appid){

        String hostUrl = BmConstants.IntegralMallConstant.JIFEN_TASKDETAIL;
        String formart=String.format("imei=%s&mac=%s&uid=%s&appid=%s",imei,mac,uid,appid);
        hostUrl=hostUrl+"&"+formart;
        return NetUtils.getResponseEntity(context, hostUrl);
    }

}
