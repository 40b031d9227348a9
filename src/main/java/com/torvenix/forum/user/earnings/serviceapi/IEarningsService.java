package com.torvenix.forum.user.earnings.serviceapi;

import com.torvenix.forum.base.ForumDataObject;
import com.torvenix.forum.user.bean.ToBePulishedData;
import com.torvenix.forum.user.earnings.bean.EarningsData;
import com.torvenix.forum.user.earnings.bean.RewardData;
import com.torvenix.forum.user.earnings.bean.VideoEarningsEntity;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * Forum calls of the user's earnings (rewards received and given, video earnings) and of the
 * user's posts waiting to be published.
 */
public interface IEarningsService {

    @GET("bbs_two/give_syvimex_dou_ui.action")//收益金额
    Observable<EarningsData> getEarningsAmount(@QueryMap Map<String, String> data);

    @GET("bbs_two/reward_record_list.action")//收到的打赏
    Observable<RewardData> getIncomeList(@QueryMap Map<String, String> data);

    @GET("bbs_two/post_reward_record_list.action")//打赏支出
    Observable<RewardData> getExpensesList(@QueryMap Map<String, String> data);

    @GET("video/user_profit_list")//视频收益
    Observable<VideoEarningsEntity> getVideoEarningsList(@QueryMap Map<String, String> data);

    @GET("bbs_two/get_check_num.action")//待发布
    Observable<ForumDataObject<List<ToBePulishedData>>> getInterface(@QueryMap Map<String, String> data);
}
