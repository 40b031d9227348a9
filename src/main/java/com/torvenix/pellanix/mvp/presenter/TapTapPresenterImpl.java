package com.torvenix.pellanix.mvp.presenter;

import android.os.Handler;
import android.os.Looper;

import com.torvenix.pellanix.data.model.Message;
import com.torvenix.pellanix.data.model.appinfo.TapTapEntity;
import com.torvenix.pellanix.data.model.appinfo.TapTapUnLikeEntity;
import com.torvenix.pellanix.http.SyvimexApiModule;
import com.torvenix.pellanix.mvp.contract.TapTapContract;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 推荐卡片页：卡片列表与"不感兴趣"；应答（失败时 requestSuccess 为 false）在主线程交给页面
 */
public class TapTapPresenterImpl implements TapTapContract.TapTapPresenter {

    private final TapTapContract.TapTapView view;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public TapTapPresenterImpl(TapTapContract.TapTapView view) {
        this.view = view;
    }

    @Override
    public void loadTapTapData(long userId, int loadType, String token) {
        SyvimexApiModule.getInstance().loadTapTapData(userId, loadType, token).enqueue(new Callback<TapTapEntity>() {
            @Override
            public void onResponse(Call<TapTapEntity> call, Response<TapTapEntity> response) {
                final TapTapEntity data = answered(response.body(), new TapTapEntity(false));
                mainHandler.post(() -> view.onTapTapLoaded(data));
            }

            @Override
            public void onFailure(Call<TapTapEntity> call, Throwable t) {
                mainHandler.post(() -> view.onTapTapLoaded(new TapTapEntity(false)));
            }
        });
    }

    @Override
    public void unlikeApp(int appId, long userId, String token) {
        SyvimexApiModule.getInstance().unLike(appId, userId).enqueue(new Callback<TapTapUnLikeEntity>() {
            @Override
            public void onResponse(Call<TapTapUnLikeEntity> call, Response<TapTapUnLikeEntity> response) {
                final TapTapUnLikeEntity data = answered(response.body(), new TapTapUnLikeEntity(false));
                mainHandler.post(() -> view.onUnLikeLoaded(data));
            }

            @Override
            public void onFailure(Call<TapTapUnLikeEntity> call, Throwable t) {
                mainHandler.post(() -> view.onUnLikeLoaded(new TapTapUnLikeEntity(false)));
            }
        });
    }

    private static <T extends Message> T answered(T body, T failed) {
        if (body == null || body.getStatus() != 1) {
            return failed;
        }
        body.setRequestSuccess(true);
        return body;
    }
}
