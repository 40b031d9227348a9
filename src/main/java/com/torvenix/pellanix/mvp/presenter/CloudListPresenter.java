package com.torvenix.pellanix.mvp.presenter;

import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit;
import com.torvenix.pellanix.data.ICommonService;
import com.torvenix.pellanix.data.model.DataObject;
import com.torvenix.pellanix.data.model.appinfo.CommonContentEntity;
import com.torvenix.pellanix.data.model.home.BmAppInfo;
import com.torvenix.pellanix.data.model.home.BmHomeTabListData;
import com.torvenix.pellanix.http.BmTaskCenterService;
import com.torvenix.pellanix.mvp.contract.ListContract;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 应用列表的请求（与 component 的 CloudCommonListFragment 同一组接口）：每页交给界面的
 * onContentLoaded，取到内容即 requestSuccess，否则交一个失败的空页；旧栏目页的列表栏交 onTabListLoaded /
 * onAppInfoLoaded。
 */
public class CloudListPresenter implements ListContract.ListPresenter {

    private final ListContract.ListView view;

    public CloudListPresenter(ListContract.ListView view) {
        this.view = view;
    }

    private ICommonService service() {
        return ApiDomainRetrofit.Companion.getInstance1().getApiService(ICommonService.class);
    }

    @Override
    public void loadList(String rankTagId, String title, int pageNum) {
        service().getRankAppList(rankTagId, title, pageNum).enqueue(callback);
    }

    @Override
    public void loadSearchList(String version, String versionCode, int platform, String title, int userId) {
        service().getSearchWithOutList(version, versionCode, platform, title, userId).enqueue(callback);
    }

    @Override
    public void loadCategoryList(String title, String tagId, String tagQueryMode, int pageNum) {
        service().getMenuAppList(title, tagId, tagQueryMode, pageNum).enqueue(callback);
    }

    @Override
    public void loadAppList(int gameId, int modelId, int pageNum, String listTempType) {
        service().getAppDetailByTag(gameId, modelId, pageNum, listTempType).enqueue(callback);
    }

    @Override
    public void requestKaifu(String pageCode, long userId, int pageNum, int pageSize, String targetId, int jumpType, String jumpUrl) {
        service().getKaifuAppList(tabParams(pageCode, null, userId, pageNum, pageSize, targetId, jumpType, jumpUrl)).enqueue(tabCallback);
    }

    @Override
    public void requestTabList(String pageCode, Long categoryId, long userId, int pageNum, int pageSize, String targetId, int jumpType, String jumpUrl) {
        service().getTabAppList(tabParams(pageCode, categoryId, userId, pageNum, pageSize, targetId, jumpType, jumpUrl)).enqueue(tabCallback);
    }

    @Override
    public void requestShareList(String pageCode, long categoryId, long userId, int pageNum, int pageSize, String code, int jumpType, String jumpUrl) {
        Map<String, Object> params = tabParams(pageCode, categoryId, userId, pageNum, pageSize, null, jumpType, jumpUrl);
        params.put("code", code);
        service().getShareAppList(params).enqueue(tabCallback);
    }

    @Override
    public void requestListApp(String pageCode, Long categoryId, int pageNum) {
        Map<String, Object> params = new HashMap<>();
        if (categoryId != null) params.put("categoryId", categoryId);
        params.put("pageNum", pageNum);
        loadPage(pageCode, params);
    }

    @Override
    public void requestTool(String pageCode, int pageNum) {
        Map<String, Object> params = new HashMap<>();
        params.put("pageNum", pageNum);
        loadPage(pageCode, params);
    }

    @Override
    public void requestPhoneInfo(String rankTagId, String title, int pageNum, int isExtAdv, int advType, String ip, String imei,
                                 String mac, String phoneModel, int androidSdk, long timestamp) {
        Map<String, Object> params = new HashMap<>();
        params.put("rankTagId", rankTagId);
        params.put("title", title);
        params.put("pageNum", pageNum);
        params.put("isExtAdv", isExtAdv);
        params.put("advType", advType);
        params.put("ip", ip);
        params.put("imei", imei);
        params.put("mac", mac);
        params.put("phoneModel", phoneModel);
        params.put("androidSdk", androidSdk);
        params.put("timestamp", timestamp);
        service().getPhoneInfoAppList(params).enqueue(callback);
    }

    @Override
    public void requestDownloadInfo(String ip, String imei, String mac, int androidSdk, String packageName, String appMd5, long timestamp) {
        Map<String, Object> params = new HashMap<>();
        params.put("ip", ip);
        params.put("imei", imei);
        params.put("mac", mac);
        params.put("androidSdk", androidSdk);
        params.put("packageName", packageName);
        params.put("appMd5", appMd5);
        params.put("timestamp", timestamp);
        service().reportDownloadInfo(params).enqueue(new Callback<DataObject>() {
            @Override
            public void onResponse(Call<DataObject> call, Response<DataObject> response) {
            }

            @Override
            public void onFailure(Call<DataObject> call, Throwable t) {
            }
        });
    }

    private static Map<String, Object> tabParams(String pageCode, Long categoryId, long userId, int pageNum, int pageSize,
                                                 String targetId, int jumpType, String jumpUrl) {
        Map<String, Object> params = new HashMap<>();
        params.put("pageCode", pageCode);
        if (categoryId != null) params.put("categoryId", categoryId);
        params.put("userId", userId);
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        if (targetId != null) params.put("targetId", targetId);
        params.put("jumpType", jumpType);
        if (jumpUrl != null) params.put("jumpUrl", jumpUrl);
        return params;
    }

    /** A page layout (api/layout/pages/{pageCode}): its modules' templates hold the apps. */
    private void loadPage(String pageCode, Map<String, Object> params) {
        ApiDomainRetrofit.Companion.getInstance1().getApiService(BmTaskCenterService.class).getPage(pageCode, params)
                .enqueue(new Callback<BmAppInfo>() {
                    @Override
                    public void onResponse(Call<BmAppInfo> call, Response<BmAppInfo> response) {
                        BmAppInfo info = response.body();
                        if (info != null && info.getContent() != null) {
                            info.setReqResult(true);
                            view.onAppInfoLoaded(info);
                        } else {
                            view.onAppInfoLoaded(new BmAppInfo(false));
                        }
                    }

                    @Override
                    public void onFailure(Call<BmAppInfo> call, Throwable t) {
                        view.onAppInfoLoaded(new BmAppInfo(false));
                    }
                });
    }

    private final Callback<BmHomeTabListData> tabCallback = new Callback<BmHomeTabListData>() {
        @Override
        public void onResponse(Call<BmHomeTabListData> call, Response<BmHomeTabListData> response) {
            BmHomeTabListData data = response.body();
            if (data != null && data.getContent() != null) {
                data.setReqResult(true);
                view.onTabListLoaded(data);
            } else {
                view.onTabListLoaded(new BmHomeTabListData());
            }
        }

        @Override
        public void onFailure(Call<BmHomeTabListData> call, Throwable t) {
            view.onTabListLoaded(new BmHomeTabListData());
        }
    };

    private final Callback<DataObject<CommonContentEntity>> callback = new Callback<DataObject<CommonContentEntity>>() {
        @Override
        public void onResponse(Call<DataObject<CommonContentEntity>> call, Response<DataObject<CommonContentEntity>> response) {
            if (response.body() != null && response.body().getContent() != null) {
                CommonContentEntity entity = response.body().getContent();
                entity.setRequestSuccess(true);
                view.onContentLoaded(entity);
            } else {
                view.onContentLoaded(new CommonContentEntity(false));
            }
        }

        @Override
        public void onFailure(Call<DataObject<CommonContentEntity>> call, Throwable t) {
            view.onContentLoaded(new CommonContentEntity(false));
        }
    };
}
