package com.torvenix.pellanix.mvp.contract;

import com.torvenix.pellanix.data.model.messageCenter.NoticePageEntity;

/**
 * 通知消息列表
 */
public interface NoticeContract {

    interface View {
        void showLoading();

        void hideLoading();

        void showNotices(NoticePageEntity data);
    }

    interface Presenter {
        /** Asks for page pageNumber (from 1) of the user's notices; the page comes back in showNotices. */
        void getNotices(long userId, int pageNumber);

        /** Asks for the user's unread counts; they go out on the default EventBus. */
        void refreshUnreadCount(long userId);
    }
}
