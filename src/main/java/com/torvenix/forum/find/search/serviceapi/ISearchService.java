/*
 * Declares Retrofit GET endpoints for forum search and for toggling praise. Each method turns its
 * string map into query parameters and returns an RxJava Observable that emits the parsed reply.
 */
package com.torvenix.forum.find.search.serviceapi;

import com.torvenix.forum.base.ForumDataObject;
import com.torvenix.pellanix.forum.bean.PraiseBean;
import com.torvenix.forum.find.search.bean.SearchPostBean;
import com.torvenix.forum.find.search.bean.SearchUserBean;
import com.torvenix.forum.find.search.bean.SearchUserInfoData;
import com.torvenix.forum.find.search.bean.SearchVideoBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface ISearchService {

    @GET("bbs_four/data_praise")//发现 点赞或取消点赞接口
    Observable<PraiseBean> requestPraise(@QueryMap Map<String, String> data);

    @GET("bbs_three/search_post_list.action")//搜索动态列表
    Observable<ForumDataObject<List<SearchPostBean>>> searchPostList(@QueryMap Map<String, String> data);

    @GET("video/search_video")//游戏视频搜索
    Observable<ForumDataObject<List<SearchVideoBean>>> searchVideoList(@QueryMap Map<String, String> data);

    /**
     * Shares its path with searchUserList below. Retrofit picks the parser from the declared
     * return type, so this method expects the wrapped payload as a SearchUserInfoData object,
     * while the other expects it as a list.
     */
    @GET("bbs_three/search_user_list.action")//搜索用户列表
    Observable<ForumDataObject<SearchUserInfoData>> search_user_list(@QueryMap Map<String, String> data);

    /** The same list, read as the users themselves (SearchUserModel's form). */
    @GET("bbs_three/search_user_list.action")
    Observable<ForumDataObject<List<SearchUserBean>>> searchUserList(@QueryMap Map<String, String> data);
}
