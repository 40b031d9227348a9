/*
 * Declares the Retrofit endpoints behind the forum's discovery screens: board permissions, praise
 * toggling, tab data, resource lists, the discovery feed and video playback reporting. Each method
 * maps to one GET request whose query parameters come from a string map. All but one return an
 * Observable of the parsed body; the slide-list call returns a Flowable instead.
 */
package com.torvenix.forum.retrofit.serviceapi;

import com.torvenix.forum.base.ForumDataObject;
import com.torvenix.pellanix.forum.bean.PraiseBean;
import com.torvenix.forum.bean.PostVideoBrowseBean;
import com.torvenix.forum.bean.TabIndexData;
import com.torvenix.forum.find.game.bean.GameBean;
import com.torvenix.forum.find.resources.bean.ResourcesBean;
import com.torvenix.forum.find.resources.bean.ResourcesBulletinBean;
import com.torvenix.forum.find.ui.baen.ForumPermissionBean;
import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.gamevideo.bean.GameVideoHomeBean;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface IForumService {

    @GET("bbs_two/get_qx_str.action")//获取版块权限
    Observable<ForumPermissionBean> getUserPermission(@QueryMap Map<String, String> data);

    /**
     * Same path and signature as requestPraise in ISearchService, so either interface can send the
     * praise toggle.
     */
    @GET("bbs_four/data_praise")//发现 点赞或取消点赞接口
    Observable<PraiseBean> requestPraise(@QueryMap Map<String, String> data);

    /**
     * The only method here with no map, so the request carries no query parameters of its own.
     */
    @GET("bbs_four/tab_data")//发现  获取tab 信息
    Observable<TabIndexData> getForumTabData();

    @GET("bbs_two/selected_list.action")//获取资源库列表接口
    Observable<ForumDataObject<ResourcesBean>> getResourcesList(@QueryMap Map<String, String> data);

    @GET("bbs_two/selected_detail.action")//获取专题详情接口
    Observable<ForumDataObject<List<ResourcesBulletinBean>>> getResourcesBulletin(@QueryMap Map<String, String> data);

    /**
     * =======动态逻辑代码块========
     */

    /**
     * 动态首页数据
     *
     * @param data
     * @return
     */
    @GET("bbs_four/discovery_interface_list")
    Observable<ForumDataObject<List<GameBean>>> getGamePostList(@QueryMap Map<String, String> data);


    /*----------我的视频首页-----------*/
    @GET("bbs_four/video_detailed_slide_list")//视频详细信息左右滑动接口
    Flowable<GVDataObject<List<GameVideoHomeBean>>> getVideoListData(@QueryMap Map<String, String> stringStringMap);

    /**
     * Hits the same video/user_watch path as GameVideoService.videoPlayTime, but as an Observable.
     * The raw GVDataObject type means only the wrapper is parsed, with no typed payload.
     */
    @GET("video/user_watch")//统计用户的观看视频数据信息
    Observable<GVDataObject> reportVideoPlayTime(@QueryMap Map<String, String> hashMap);

    /**
     * Parsed into PostVideoBrowseBean rather than a GVDataObject wrapper, so its reply is read in
     * a different shape from the video report above.
     */
    @GET("bbs_four/post_video_play_time")//上报帖子视频播放时长
    Observable<PostVideoBrowseBean> reportPostVideoPlayTime(@QueryMap Map<String, String> data);

}
