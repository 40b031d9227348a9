/*
 * Sends the current download list to the server to check its download links, and stores any
 * replacement links the server returns through ResetAppDownloadUrl. Each download becomes a small
 * map of ids, version code and URL, the list is serialized to JSON as one request parameter, and
 * the reply is handled on the main thread.
 */
package com.torvenix.pellanix.mvp.ui.service;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import app.download.AppDownloadManager;

import com.torvenix.pellanix.data.model.DataObject;
import com.torvenix.pellanix.forum.utils.BmGsonUtils;
import com.torvenix.pellanix.basecommons.utils.BmLog;
import com.torvenix.pellanix.basecommons.utils.PublicParams;
import com.pellanix.basecommonlib.utils.MySubscriber;
import com.google.gson.reflect.TypeToken;
import com.torvenix.pellanix.http.BmTaskCenterModule;
import com.torvenix.downframework.data.ResetAppDownloadUrl;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.data.entity.ResetAppInfo;
import com.torvenix.downframework.service.BMDownloadService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

public class UpdateDownloadUrlService extends Service {

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }


    @SuppressLint("CheckResult")
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        BmLog.e("dlu","替换下载链接服务启动");
        AppDownloadManager bmDownloadManager = BMDownloadService.getDownloadManager(getApplicationContext());
        List<AppInfo> downloadInfoList = bmDownloadManager.getAppInfos();
        // A null or empty download list ends the start without any request.
        if (downloadInfoList == null || downloadInfoList.size() <= 0) {
            return super.onStartCommand(intent, flags, startId);
        }
        //downloadInfoList就是下载列表
        List<Map<String,Object>> list = new ArrayList<>();
        for (AppInfo appInfo : downloadInfoList) {
            Map<String,Object> map = new HashMap<>();
            // When a history id is set, the two ids are swapped in the payload: historyId 42 with
            // appid 7 gives appId 42 and historyId 7; otherwise only appId is sent.
            if(appInfo.getHistoryId()>0){
                map.put("appId", appInfo.getHistoryId());
                map.put("historyId", appInfo.getAppid());
            }else {
                map.put("appId", appInfo.getAppid());
            }
            map.put("versionCode", appInfo.getVersioncode());

            // A sign other than empty or "0" sends the URL under speedUrl instead of downloadUrl,
            // so each entry carries exactly one of the two keys.
            if (!"0".equals(appInfo.getSign()) && !TextUtils.isEmpty(appInfo.getSign())) {
                map.put("speedUrl", appInfo.getDownloadUrl());
            } else {
                map.put("downloadUrl", appInfo.getDownloadUrl());
            }
            list.add(map);
        }
        Map<String, Object> map = PublicParams.getPublicParams(getApplicationContext());
        String json = BmGsonUtils.toJson(list);
        BmLog.e("dlu","替换下载链接服务发送数据:"+json);
        // The whole list travels as one JSON string inside the parameter map, alongside the public
        // parameters.
        map.put("checkDownloadUrlList", json);
        BmTaskCenterModule.getInstance().listResetUrlLinkAppInfo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<ResponseBody>() {
                    @Override
                    public void onError(Throwable throwable) {
                        // Failures are only logged; stored links stay unchanged.
                        throwable.printStackTrace();
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {

                        try {
                            String json = responseBody.string();
                            BmLog.e("dlu","替换下载链接服务返回数据:"+json);
                            DataObject<List<ResetAppInfo>> dataObject = BmGsonUtils.fromJson(json,new TypeToken<DataObject<List<ResetAppInfo>>>(){}.getType());
                            // Links are saved only when status is 1 and the content list is
                            // non-empty; any other reply is ignored.
                            if (dataObject.getStatus()==1&&dataObject.getContent()!=null&&dataObject.getContent().size()>0){
                                ResetAppDownloadUrl.getInstance().saveAllResetInfos(dataObject.getContent());
                            }

                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
        return super.onStartCommand(intent, flags, startId);
    }
}
