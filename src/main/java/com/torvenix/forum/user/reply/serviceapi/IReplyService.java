package com.torvenix.forum.user.reply.serviceapi;

import com.torvenix.pellanix.forum.bean.PraiseBean;
import com.torvenix.forum.base.ForumDataObject;
import com.torvenix.forum.user.reply.bean.ReplyBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * Forum calls of the user's reply list.
 */
public interface IReplyService {

    @GET("bbs_three/user_center_my_reply.action")//我的回帖
    Observable<ForumDataObject<List<ReplyBean>>> getReplyPostList(@QueryMap Map<String, String> data);

    @GET("bbs_four/data_praise")//点赞或取消点赞
    Observable<PraiseBean> requestPraise(@QueryMap Map<String, String> data);
}
