package com.torvenix.pellanix.mvp.presenter;

import android.os.Handler;
import android.os.Looper;

import com.pellanix.basecommonlib.utils.UserManager;
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit;
import com.torvenix.pellanix.data.ICommonService;
import com.torvenix.pellanix.data.model.messageCenter.NoticePageEntity;
import com.torvenix.pellanix.data.model.messageCenter.UnReadMessageCountEntity;
import com.torvenix.pellanix.http.SyvimexApiModule;
import com.torvenix.pellanix.mvp.contract.NoticeContract;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 通知消息（api/message/list/{userId}）与未读数。
 */
public class NoticePresenter implements NoticeContract.Presenter {

    private final NoticeContract.View view;

    public NoticePresenter(NoticeContract.View view) {
        this.view = view;
    }

    @Override
    public void getNotices(long userId, int pageNumber) {
        SyvimexApiModule.getInstance().getPushMessageList(userId, pageNumber).enqueue(new Callback<NoticePageEntity>() {
            @Override
            public void onResponse(Call<NoticePageEntity> call, Response<NoticePageEntity> response) {
                NoticePageEntity page = response.body();
                if (page == null) {
                    page = new NoticePageEntity(false);
                } else {
                    page.setRequestSuccess(true);
                }
                show(page);
            }

            @Override
            public void onFailure(Call<NoticePageEntity> call, Throwable t) {
                show(new NoticePageEntity(false));
            }
        });
    }

    /** The page goes to the list on the main thread, whichever thread the reply came on. */
    private void show(final NoticePageEntity page) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                view.showNotices(page);
            }
        });
    }

    @Override
    public void refreshUnreadCount(long userId) {
        ApiDomainRetrofit.Companion.getInstance1().getApiService(ICommonService.class)
                .getUnReadMessageCount(userId, UserManager.getInstance().token, "android")
                .enqueue(new Callback<UnReadMessageCountEntity>() {
                    @Override
                    public void onResponse(Call<UnReadMessageCountEntity> call, Response<UnReadMessageCountEntity> response) {
                        UnReadMessageCountEntity entity = response.body() != null ? response.body() : new UnReadMessageCountEntity(false);
                        entity.setRequestSuccess(response.body() != null);
                        EventBus.getDefault().post(entity);
                    }

                    @Override
                    public void onFailure(Call<UnReadMessageCountEntity> call, Throwable t) {
                        EventBus.getDefault().post(new UnReadMessageCountEntity(false));
                    }
                });
    }
}
