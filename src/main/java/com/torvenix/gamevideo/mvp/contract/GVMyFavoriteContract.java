/*
 * Declares the favorites contract. The Presenter loads the list, toggles likes and reports play
 * time. The Model holds the three requests behind these, each matching a GameVideoModule method of
 * the same name.
 */
package com.torvenix.gamevideo.mvp.contract;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.gamevideo.bean.GVFavoriteBean;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

/**
 * 我的收藏模块的契约接口
 */
public class GVMyFavoriteContract {

    public interface View {
        /**
         * 我的收藏
         */

        void showFavoriteList(List<GVFavoriteBean> list);
        void onLikeResult(GVDataObject dataObject);
    }

    public interface Presenter {
        /**
         * 我的收藏
         */
        void getFavoriteBeanList(Map<String, String> paramAction);

        /**
         * 上报播放时间
         *
         * @param eventPosition
         * @param time
         */
        void updatePlayTime(int eventPosition, long time);
        /**
         * The View's onLikeResult takes the raw GVDataObject that this kind of request returns.
         */
        void alterLike(Map<String, String> paramAction);
    }


    public interface Model {
        /**
         * 我的收藏
         */
        Flowable<GVDataObject<List<GVFavoriteBean>>> getFavoriteBeanList(Map<String, String> paramAction);
        Flowable<GVDataObject> alterLike(Map<String, String> paramAction);
        Flowable<GVDataObject> videoPlayTime(Map<String, String> paramMap);
    }
}
