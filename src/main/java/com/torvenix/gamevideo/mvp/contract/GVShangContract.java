/*
 * Declares the reward contract. giveShang takes only a video id and a user id.
 * giveShangWithCallback also carries content, a reward flag and a reply id, and reports through
 * HttpBack rather than the View. Model.getShangData has the signature of
 * GameVideoModule.shangData.
 */
package com.torvenix.gamevideo.mvp.contract;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.gamevideo.bean.GVShangData;
import com.torvenix.gamevideo.interfaces.HttpBack;

import io.reactivex.Flowable;

import java.util.Map;

/**
 * 打赏模块的契约接口
 */
public class GVShangContract {

    public interface View {
        void showShangData(GVShangData shangData);
    }

    public interface Presenter {

        /**
         * 加载打赏数据
         */
        void giveShang(String videoId, String userId);
        void giveShangWithCallback(String videoId, String userId, String content, String rewardFlag, String replyId, HttpBack<GVDataObject> httpBack);
    }


    public interface Model {
        /**
         * 获取打赏数据
         */
        Flowable<GVDataObject<GVShangData>> getShangData(Map<String, String> paramAction);

        /**
         * 赠送霸豆（打赏）
         */
        Flowable<GVDataObject> videoBDGive(Map<String, String> paramAction);
    }
}
