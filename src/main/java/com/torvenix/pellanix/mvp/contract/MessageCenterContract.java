package com.torvenix.pellanix.mvp.contract;

import com.torvenix.pellanix.data.model.messageCenter.MessagePageEntity;

/**
 * 回复和赞、系统消息列表
 */
public interface MessageCenterContract {

    interface View {
        void showLoading();

        void hideLoading();

        void showMessages(MessagePageEntity data);
    }

    interface Presenter {
        /** Asks for page pageNumber (from 1) of the user's messages of messageType; it comes back in showMessages. */
        void getMessages(long userId, int messageType, int pageNumber);

        /** Asks for the user's unread counts; they go out on the default EventBus. */
        void refreshUnreadCount(long userId);

        /** Marks one message read; the result goes out on the default EventBus as an UpdateEntity. */
        void markAsRead(long userId, long messageId, int messageType);
    }
}
