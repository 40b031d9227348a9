package com.torvenix.forum.user.favorite.serviceapi;

import com.torvenix.pellanix.forum.bean.PraiseBean;
import com.torvenix.forum.base.ForumDataObject;
import com.torvenix.forum.user.favorite.bean.FavoriteBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * Forum calls of the user's favourite posts.
 */
public interface IFavoriteService {

    @GET("bbs_three/user_center_my_collection_post.action")//我的收藏
    Observable<ForumDataObject<List<FavoriteBean>>> getFavoritePostList(@QueryMap Map<String, String> data);

    @GET("bbs_four/data_praise")//点赞或取消点赞
    Observable<PraiseBean> requestPraise(@QueryMap Map<String, String> data);
}
