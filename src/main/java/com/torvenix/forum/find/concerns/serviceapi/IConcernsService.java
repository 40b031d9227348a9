package com.torvenix.forum.find.concerns.serviceapi;

import com.torvenix.pellanix.forum.bean.PraiseBean;
import com.torvenix.forum.base.ForumDataObject;
import com.torvenix.forum.find.concerns.bean.ConcernsBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * Forum calls of the followed users' feed.
 */
public interface IConcernsService {

    @GET("bbs_four/attention_list")//关注动态列表
    Observable<ForumDataObject<List<ConcernsBean>>> getConcernsPostList(@QueryMap Map<String, String> data);

    @GET("bbs_four/data_praise")//点赞或取消点赞
    Observable<PraiseBean> requestPraise(@QueryMap Map<String, String> data);
}
