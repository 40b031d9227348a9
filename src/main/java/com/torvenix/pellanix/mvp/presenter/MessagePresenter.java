package com.torvenix.pellanix.mvp.presenter;

import android.os.Handler;
import android.os.Looper;

import com.pellanix.basecommonlib.utils.UserManager;
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit;
import com.torvenix.pellanix.data.ICommonService;
import com.torvenix.pellanix.data.model.messageCenter.MessagePageEntity;
import com.torvenix.pellanix.data.model.messageCenter.UnReadMessageReadEntity;
import com.torvenix.pellanix.data.model.messageCenter.UpdateEntity;
import com.torvenix.pellanix.http.SyvimexApiModule;
import com.torvenix.pellanix.mvp.contract.MessageCenterContract;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 回复和赞、系统消息（api/message/replyAndLike/listPage，按 type）、未读数与已读（api/message/log/readAll）。
 */
public class MessagePresenter implements MessageCenterContract.Presenter {

    private final MessageCenterContract.View view;
    private final NoticePresenter unreadCount = new NoticePresenter(null);

    public MessagePresenter(MessageCenterContract.View view) {
        this.view = view;
    }

    @Override
    public void getMessages(long userId, final int messageType, int pageNumber) {
        ApiDomainRetrofit.Companion.getInstance1().getApiService(ICommonService.class)
                .getReplyAndLikeInfos(userId, UserManager.getInstance().token, "android", messageType, pageNumber)
                .enqueue(new Callback<MessagePageEntity>() {
                    @Override
                    public void onResponse(Call<MessagePageEntity> call, Response<MessagePageEntity> response) {
                        MessagePageEntity page = response.body() != null ? response.body() : new MessagePageEntity(false);
                        page.setRequestSuccess(response.body() != null);
                        show(page, messageType);
                    }

                    @Override
                    public void onFailure(Call<MessagePageEntity> call, Throwable t) {
                        show(new MessagePageEntity(false), messageType);
                    }
                });
    }

    /** The page goes to the list on the main thread, whichever thread the reply came on. */
    private void show(final MessagePageEntity page, int messageType) {
        page.setMessageType(messageType);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                view.showMessages(page);
            }
        });
    }

    @Override
    public void refreshUnreadCount(long userId) {
        unreadCount.refreshUnreadCount(userId);
    }

    @Override
    public void markAsRead(long userId, long messageId, final int messageType) {
        SyvimexApiModule.getInstance().getUnReadMessageRead(userId, messageType, String.valueOf(messageId))
                .enqueue(new Callback<UnReadMessageReadEntity>() {
                    @Override
                    public void onResponse(Call<UnReadMessageReadEntity> call, Response<UnReadMessageReadEntity> response) {
                        post(response.body() != null, messageType);
                    }

                    @Override
                    public void onFailure(Call<UnReadMessageReadEntity> call, Throwable t) {
                        post(false, messageType);
                    }
                });
    }

    private static void post(boolean read, int messageType) {
        final UpdateEntity result = new UpdateEntity(read);
        result.setReqResult(read);
        result.setMessageType(messageType);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post(result);
            }
        });
    }
}
