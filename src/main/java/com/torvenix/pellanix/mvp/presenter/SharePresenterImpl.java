package com.torvenix.pellanix.mvp.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit;
import com.torvenix.pellanix.basecommons.utils.PublicParams;
import com.torvenix.pellanix.data.appshare.AppShareInfo;
import com.torvenix.pellanix.data.appshare.AppShareResult;
import com.torvenix.pellanix.data.model.DataObject;
import com.torvenix.pellanix.data.model.appinfo.ShareSuccess;
import com.torvenix.pellanix.data.model.appinfo.UploadInfo;
import com.torvenix.pellanix.http.BmTaskCenterService;
import com.torvenix.pellanix.http.SyvimexApiModule;
import com.torvenix.pellanix.data.model.appinfo.MyShareAppBean;
import com.torvenix.pellanix.data.model.task.ModelPageInfo;
import com.torvenix.pellanix.mvp.contract.ShareContract;
import com.torvenix.pellanix.mvp.contract.ShareListContract;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 分享应用：获取 OSS 上传信息（aliyun/oss/get-upload-info），发布（share/shareApp），更新（share/updateShareApp）；
 * 我的分享列表（share/listMyShareApp）。
 */
public class SharePresenterImpl implements ShareContract.SharePresenter, ShareListContract.SharePresenter {

    private final ShareContract.ShareView view;
    private final ShareListContract.ShareView listView;
    /** The replies reach the screen on the main thread. */
    private final Handler main = new Handler(Looper.getMainLooper());

    public SharePresenterImpl(ShareContract.ShareView view) {
        this.view = view;
        this.listView = null;
    }

    public SharePresenterImpl(ShareListContract.ShareView listView) {
        this.view = null;
        this.listView = listView;
    }

    @Override
    public void getShareList(String token, int pageNum, int pageSize) {
        Map<String, Object> map = PublicParams.getPublicParams((Context) listView);
        map.put("token", token);
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        service().getMyShareList(map).enqueue(new Callback<ModelPageInfo<MyShareAppBean>>() {
            @Override
            public void onResponse(Call<ModelPageInfo<MyShareAppBean>> call, Response<ModelPageInfo<MyShareAppBean>> response) {
                ModelPageInfo<MyShareAppBean> body = response.body();
                if (body == null || body.getStatus() != 1 || body.getContent() == null) {
                    main.post(() -> listView.showShareList(new ModelPageInfo<>(false)));
                    return;
                }
                body.setRequestSuccess(true);
                main.post(() -> listView.showShareList(body));
            }

            @Override
            public void onFailure(Call<ModelPageInfo<MyShareAppBean>> call, Throwable t) {
                main.post(() -> listView.showShareList(new ModelPageInfo<>(false)));
            }
        });
    }

    private static BmTaskCenterService service() {
        return ApiDomainRetrofit.Companion.getInstance1().getApiService(BmTaskCenterService.class);
    }

    @Override
    public void getUploadInfo(long userId, String systemModule) {
        SyvimexApiModule.getInstance().getUploadInfo(userId, systemModule).enqueue(new Callback<UploadInfo>() {
            @Override
            public void onResponse(Call<UploadInfo> call, Response<UploadInfo> response) {
                UploadInfo body = response.body();
                if (body == null || body.getStatus() != 1 || body.getContent() == null) {
                    main.post(() -> view.onUploadInfo(new UploadInfo(false)));
                    return;
                }
                body.setRequestSuccess(true);
                main.post(() -> view.onUploadInfo(body));
            }

            @Override
            public void onFailure(Call<UploadInfo> call, Throwable t) {
                main.post(() -> view.onUploadInfo(new UploadInfo(false)));
            }
        });
    }

    @Override
    public void shareApp(Context context, String sourceTag, com.pellanix.greendaolib.bean.AppShareInfo info) {
        Map<String, Object> map = PublicParams.getPublicParams(context);
        map.put("name", info.getName());
        map.put("version", info.getUpdatePackageVersion());
        map.put("versionCode", info.getUpdatePackageVersionCode());
        map.put("packageName", info.getPackageName());
        map.put("icon", info.getUploadImgIcon());
        map.put("introduction", info.getIntroduction());
        map.put("downloadUrl", info.getApkObjectKey());
        map.put("size", info.getSize());
        map.put("features", info.getFeatures());
        map.put("identification", info.getIdentification());
        map.put("sourceTag", sourceTag);
        putList(map, "screenshots", info.getUploadImgKeys());
        final AppShareResult result = new AppShareResult();
        result.setPackageName(info.getPackageName());
        service().shareApp(map).enqueue(new Callback<ShareSuccess>() {
            @Override
            public void onResponse(Call<ShareSuccess> call, Response<ShareSuccess> response) {
                ShareSuccess body = response.body();
                result.setRequestSuccess(body != null && body.getStatus() == 1 && body.getContent() != null);
                if (result.isRequestSuccess()) {
                    result.setAppId(body.getContent().getAppId());
                } else {
                    result.setMsg("抱歉，发布失败，已保存到草稿箱");
                }
                main.post(() -> view.onShareResult(result));
            }

            @Override
            public void onFailure(Call<ShareSuccess> call, Throwable t) {
                result.setRequestSuccess(false);
                result.setMsg("抱歉，发布失败，已保存到草稿箱");
                main.post(() -> view.onShareResult(result));
            }
        });
    }

    @Override
    public void updateShareApp(Context context, AppShareInfo info, List<String> removedIds) {
        Map<String, Object> map = PublicParams.getPublicParams(context);
        map.put("appId", info.getAppId());
        map.put("introduction", info.getIntroduction());
        map.put("features", info.getFeatures());
        map.put("identification", info.getIdentification());
        putList(map, "screenshots", info.getUploadImgKeys());
        putList(map, "deleteScreenshotIds", removedIds);
        final AppShareResult result = new AppShareResult();
        result.setPackageName(info.getPackageName());
        service().updateShareApp(map).enqueue(new Callback<DataObject>() {
            @Override
            public void onResponse(Call<DataObject> call, Response<DataObject> response) {
                DataObject body = response.body();
                result.setRequestSuccess(body != null && body.getStatus() == 1);
                if (!result.isRequestSuccess()) {
                    result.setMsg(body != null && body.getMsg() != null ? body.getMsg() : "分享失败");
                }
                main.post(() -> view.onShareResult(result));
            }

            @Override
            public void onFailure(Call<DataObject> call, Throwable t) {
                result.setRequestSuccess(false);
                result.setMsg("分享失败");
                main.post(() -> view.onShareResult(result));
            }
        });
    }

    /** A list goes as name[0], name[1], ... as the form fields of the share calls. */
    private static void putList(Map<String, Object> map, String name, List<String> values) {
        if (values == null) return;
        for (int i = 0; i < values.size(); i++) {
            map.put(name + "[" + i + "]", values.get(i));
        }
    }
}
