/*
 * Declares the video search contract. Results and hot words reach the View as unwrapped lists,
 * alterLike's raw result goes to onLikeResult, and the Model matches the GameVideoModule methods
 * of the same names.
 */
package com.torvenix.gamevideo.mvp.contract;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.gamevideo.bean.GVSearchVideoBean;
import com.torvenix.gamevideo.bean.GVSearchWordBean;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

/**
 * 游戏视频搜索模块的契约接口
 */
public class GVMySearchContract {

    public interface View {
        /**
         * 游戏视频搜索
         */

        void showSearchResults(List<GVSearchVideoBean> data);

        void onLikeResult(GVDataObject data);

        void showHotWords(List<GVSearchWordBean> data);
    }

    public interface Presenter {
        void searchVideo(Map<String, String> paramAction);
        /**
         * Takes no arguments, like the service request behind it.
         */
        void searchHotWord();

        void alterLike(Map<String, String> paramAction);

    }


    public interface Model {
        /**
         * 游戏视频搜索
         */
        Flowable<GVDataObject<List<GVSearchVideoBean>>> searchVideo(Map<String, String> paramAction);

        Flowable<GVDataObject<List<GVSearchWordBean>>> searchHotWord();
        Flowable<GVDataObject> alterLike(Map<String, String> paramAction);
    }
}
