/*
 * Fulfils the reply model by passing each call to a Retrofit service interface and returning its
 * observable unchanged, so the caller chooses threads and subscribes.
 */
package com.torvenix.forum.user.reply.mvp;

import com.torvenix.pellanix.forum.bean.PraiseBean;
import com.torvenix.forum.base.ForumDataObject;
import com.torvenix.forum.retrofit.RetrofitManager;
import com.torvenix.forum.user.reply.bean.ReplyBean;
import com.torvenix.forum.user.reply.serviceapi.IReplyService;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class ReplyModel implements ReplyContract.Model {
    public IReplyService replyService;

    /**
     * Creates the service once per model from the shared Retrofit instance held by
     * RetrofitManager.
     */
    public ReplyModel() {
        replyService = RetrofitManager.getRetrofit().create(IReplyService.class);
    }

    @Override
    public Observable<ForumDataObject<List<ReplyBean>>> getReplyPostList(Map<String, String> paramsMap) {
        return replyService.getReplyPostList(paramsMap);
    }

    @Override
    public Observable<PraiseBean> requestPraise(Map<String, String> params) {
        return replyService.requestPraise(params);
    }
}
