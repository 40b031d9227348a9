/*
 * Declares the paged list of further rewards. The Presenter takes page and limit as ints but the
 * Model takes only a string map, so the implementer converts them; for example, page 2 and limit
 * 20 become "2" and "20". The Model matches GameVideoModule.getShangMore.
 */
package com.torvenix.gamevideo.mvp.contract;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.gamevideo.bean.GVShangMoreBean;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

/**
 * 更多打赏列表模块
 */
public class GVShangMoreContract {

    public interface View {
        /**
         * 展示更多打赏列表
         */
        void showShangMore(List<GVShangMoreBean> data);
    }

    public interface Presenter {
        /**
         * 获取更多打赏列表
         */
        void loadShangMore(String videoId, String userId, String rewardFlag, int page, int limit);


    }


    public interface Model {
        /**
         * 获取更多打赏列表
         */
        Flowable<GVDataObject<List<GVShangMoreBean>>> getShangMore(Map<String, String> paramAction);
    }
}
