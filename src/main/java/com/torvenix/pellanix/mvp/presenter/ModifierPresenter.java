package com.torvenix.pellanix.mvp.presenter;

import android.os.Handler;
import android.os.Looper;

import com.torvenix.pellanix.basecommons.bean.UpdateVersion;
import com.torvenix.pellanix.basecommons.network.ApiOldRetrofit;
import com.torvenix.pellanix.data.model.appinfo.RootBean;
import com.torvenix.pellanix.http.SyvimexApiService;
import com.torvenix.pellanix.mvp.contract.ModifierContract;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Asks version/checkAppVersion for the modifier's package and root/get for the tutorial, and hands
 * each reply to the view on the main thread. A version reply counts as a success when its status is
 * 1; a root reply that fails is dropped.
 */
public class ModifierPresenter implements ModifierContract.Presenter {

    private final ModifierContract.View view;
    private final Handler main = new Handler(Looper.getMainLooper());

    public ModifierPresenter(ModifierContract.View view) {
        this.view = view;
    }

    private static SyvimexApiService service() {
        return ApiOldRetrofit.Companion.getInstance1().getApiService(SyvimexApiService.class);
    }

    @Override
    public void checkUpdate(final String packageName, String channel, int versionCode) {
        service().checkAppVersion(packageName, channel, versionCode).enqueue(new Callback<UpdateVersion>() {
            @Override
            public void onResponse(Call<UpdateVersion> call, Response<UpdateVersion> response) {
                UpdateVersion body = response.body();
                UpdateVersion result = body != null ? body : new UpdateVersion(false);
                result.setRequestSuccess(body != null && body.getStatus() == 1);
                deliver(result, packageName);
            }

            @Override
            public void onFailure(Call<UpdateVersion> call, Throwable t) {
                deliver(new UpdateVersion(false), packageName);
            }
        });
    }

    private void deliver(final UpdateVersion result, String packageName) {
        result.setPackageName(packageName);
        main.post(() -> view.onUpdateVersion(result));
    }

    @Override
    public void getRootInfo() {
        service().getRootVideoUrl().enqueue(new Callback<RootBean>() {
            @Override
            public void onResponse(Call<RootBean> call, Response<RootBean> response) {
                final RootBean body = response.body();
                if (body != null && body.getContent() != null) {
                    main.post(() -> view.onRootInfo(body));
                }
            }

            @Override
            public void onFailure(Call<RootBean> call, Throwable t) {
            }
        });
    }
}
