/*
 * Declares the home video list contract. The View receives the list already unwrapped from
 * GVDataObject, while loadVideoList reports through a caller-supplied HttpBack. The two Model
 * methods have the same signatures as GameVideoModule's appVideoList and alterLike.
 */
package com.torvenix.gamevideo.mvp.contract;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.gamevideo.bean.GameVideoHomeBean;
import com.torvenix.gamevideo.interfaces.HttpBack;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

/**
 * 直播间公用模块的契约接口
 */
public class GVGameVideoContract {

    public interface View {
        /**
         * 显示直播间公用模块
         */

        void showVideoList(List<GameVideoHomeBean> list);
    }

    public interface Presenter {
        /**
         * 获取游戏视频首页列表
         *
         * @param paramAction
         */
        void appVideoList(Map<String, String> paramAction);

        /**
         * 视频取消点赞
         *
         * @param paramAction
         */
        void loadVideoList(Map<String, String> paramAction, HttpBack httpBack);

    }


    public interface Model {
        /**
         * 获取游戏视频首页列表
         *
         * @param paramAction
         * @return
         */
        Flowable<GVDataObject<List<GameVideoHomeBean>>> appVideoList(Map<String, String> paramAction);

        /**
         * 视频取消点赞
         *
         * @param paramAction
         * @return
         */
        Flowable<GVDataObject> alterLike(Map<String, String> paramAction);
    }
}
