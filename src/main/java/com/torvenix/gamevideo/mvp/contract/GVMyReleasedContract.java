/*
 * Declares the my-posts contract, which also carries the followed list. One View shows both lists,
 * and a single onActionResult callback receives raw GVDataObject results. Each Presenter method
 * has a Model request behind it; updatePlayTime uses videoPlayTime. Every Model method matches the
 * GameVideoModule method of the same name and signature.
 */
package com.torvenix.gamevideo.mvp.contract;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.gamevideo.bean.GVFollowBean;
import com.torvenix.gamevideo.bean.GVReleasedBean;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

/**
 * 我的发布模块的契约接口
 */
public class GVMyReleasedContract {

    public interface View {
        /**
         * 我的发布数据
         */

        void showReleasedList(List<GVReleasedBean> list);

        /**
         * 我的关注数据
         */
        void showFollowList(List<GVFollowBean> list);
        /**
         * Has only the GVDataObject to go on; no parameter says which request produced it.
         */
        void onActionResult(GVDataObject object);
    }

    public interface Presenter {
        /**
         * 获取我的发布数据
         */
        void getReleasedList(Map<String, String> paramAction);

        /**
         * 获取我的关注数据
         */
        void getFollowList(Map<String, String> paramAction);

        /***
         * 取消收藏喜欢
         */
        void alterLike(Map<String, String> paramAction);

        /**
         * 上报播放时间
         * @param eventPosition
         * @param time
         */
        void updatePlayTime(int eventPosition, long time);
    }


    public interface Model {
        /**
         * 获取我的发布数据
         */
        Flowable<GVDataObject<List<GVReleasedBean>>> getReleasedList(Map<String, String> paramAction);

        /**
         * 获取我的关注数据
         */
        Flowable<GVDataObject<List<GVFollowBean>>> getFollowList(Map<String, String> paramAction);

        /***
         * 取消收藏喜欢
         */
        Flowable<GVDataObject> alterLike(Map<String, String> paramAction);

        Flowable<GVDataObject> videoPlayTime(Map<String, String> paramMap);
    }
}
