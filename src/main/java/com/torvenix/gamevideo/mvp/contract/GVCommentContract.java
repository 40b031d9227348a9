/*
 * Declares the comment screen's MVP pieces. The View only renders a page of comments, the
 * Persenter loads pages and posts comments, replies and likes, and each Model method has the same
 * signature as the GameVideoModule method of that name. Page loads reach the View already
 * unwrapped to GVHomeCommentsBean. Posting, liking and loading more replies report through an
 * HttpBack passed with each call instead.
 */
package com.torvenix.gamevideo.mvp.contract;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.gamevideo.bean.GVCommentReplys;
import com.torvenix.gamevideo.bean.GVHomeCommentsBean;
import com.torvenix.gamevideo.interfaces.HttpBack;

import io.reactivex.Flowable;

import java.util.Map;

/**
 * 评论模块的契约接口
 */
public class GVCommentContract {

    public interface View {
        /**
         * 展示评论列表
         */

        void showComments(GVHomeCommentsBean homeCommentsBean);
    }

    public interface Persenter {
        /**
         * @param id    视频id
         * @param page  分页页码
         * @param limit 分页每页条数
         */
        void loadComments(String id, int page, int limit);

        /**
         * 发表评论
         */
        void sendComment(String videoId, String content, String userIds, String imei, HttpBack<GVDataObject> httpBack);

        /**
         * 发表评论回复
         */
        void sendCommentReply(String commentId, String content, String byUserId, String userIds, String imei, HttpBack<GVDataObject> httpBack);


        /**
         * Takes a raw HttpBack, so onSuccess receives an untyped entity and the implementer
         * chooses what to pass.
         */
        void praiseComment(Map<String, String> paramAction, HttpBack httpBack);

        void loadMoreReplies(Map<String, String> paramAction, HttpBack<GVDataObject<GVCommentReplys>> httpBack);
    }


    public interface Model {
        /**
         * 发表评论
         */
        Flowable<GVDataObject> sendComment(Map<String, String> paramMap);

        /**
         * 发表评论回复
         */
        Flowable<GVDataObject> sendCommentReply(Map<String, String> paramMap);

        Flowable<GVDataObject<GVHomeCommentsBean>> videoComments(Map<String, String> paramMap);

        Flowable<GVDataObject> commentPraise(Map<String, String> paramMap);
        Flowable<GVDataObject<GVCommentReplys>> getMoreReply(Map<String, String> paramMap);
        Flowable<GVDataObject> videoPraise(Map<String, String> paramMap);
    }
}
