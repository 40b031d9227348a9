/*
 * Declares the my-comments contract. The list reaches the View unwrapped, while the like toggle's
 * result reaches onPraiseResult as the raw GVDataObject, leaving its status for the View to read.
 */
package com.torvenix.gamevideo.mvp.contract;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.gamevideo.bean.GVCommentBean;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

/**
 * 我的评论模块的契约接口
 */
public class GVMyCommentContract {

    public interface View {
        /**
         * 展示我的评论列表
         */

        void showCommentList(List<GVCommentBean> list);

        void onPraiseResult(GVDataObject object);
    }

    public interface Presenter {
        void getCommentBeanList(Map<String, String> paramAction);
        void alterPraise(Map<String, String> paramAction);

    }


    public interface Model {
        /**
         * 我的评论
         */
        Flowable<GVDataObject<List<GVCommentBean>>> getCommentBeanList(Map<String, String> paramAction);
        /**
         * Same signature as GameVideoModule.alterPraise.
         */
        Flowable<GVDataObject> alterPraise(Map<String, String> paramAction);
    }
}
