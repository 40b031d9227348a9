package com.torvenix.pellanix.mvp.presenter;

import com.torvenix.pellanix.data.appdetails.AppInfoEntity;
import com.torvenix.pellanix.data.appdetails.PeripheralInformationEntity;
import com.torvenix.pellanix.data.model.DataObject;
import com.torvenix.pellanix.data.model.task.ShareInfo;
import com.torvenix.pellanix.mvp.model.AppDetailModel;

import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The three requests both older detail presenters make, each answered on the main thread: the
 * content of a status-1 reply or null, and the share content marked as answered or failed.
 */
final class AppDetailRequests {

    interface Answer<T> {
        void on(T value);
    }

    private final AppDetailModel model = new AppDetailModel();

    void appInfo(Map<String, Object> params, Answer<AppInfoEntity> answer) {
        content(model.getAppInfo(params), answer);
    }

    void peripheralInfo(Map<String, Object> params, Answer<PeripheralInformationEntity> answer) {
        content(model.getPeripheralInformation(params), answer);
    }

    void shareInfo(String taskCode, int isRandom, long appId, Answer<ShareInfo> answer) {
        model.getShareInfo(taskCode, isRandom, appId).enqueue(new Callback<ShareInfo>() {
            @Override
            public void onResponse(Call<ShareInfo> call, Response<ShareInfo> response) {
                ShareInfo body = response.body();
                if (body == null) {
                    answer.on(new ShareInfo(false));
                } else {
                    body.setRequestSuccess(true);
                    answer.on(body);
                }
            }

            @Override
            public void onFailure(Call<ShareInfo> call, Throwable t) {
                answer.on(new ShareInfo(false));
            }
        });
    }

    private static <T> void content(Observable<DataObject<T>> request, Answer<T> answer) {
        request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(reply -> answer.on(reply.getStatus() == 1 ? reply.getContent() : null),
                        error -> answer.on(null));
    }
}
