package com.torvenix.pellanix.mvp.contract;

import android.content.Context;

import com.torvenix.pellanix.data.model.appinfo.CommentInfo;

/**
 * 应用详情-优惠：应用的评论与点赞
 */
public interface OfferContract {

    interface OfferView {
        void onCommentLoaded(CommentInfo data);
    }

    interface OfferPresenter {
        /**
         * Likes the comment commentId shown in row position; the result goes out on the default
         * EventBus as a CommentContent with that position and the new praise count.
         */
        void praiseComment(Context context, String commentId, int position, int praiseNum);
    }
}
