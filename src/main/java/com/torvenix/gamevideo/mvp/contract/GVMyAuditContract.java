/*
 * Declares the audit list contract. The Presenter fetches with a parameter map, the View receives
 * the unwrapped items, and the Model call matches GameVideoModule.getAuditBeanList.
 */
package com.torvenix.gamevideo.mvp.contract;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.gamevideo.bean.GVAuditBean;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

/**
 * 我的直播间审核模块的契约接口
 */
public class GVMyAuditContract {

    public interface View {
        /**
         * 展示我的直播间审核
         */

        void showAuditList(List<GVAuditBean> list);
    }

    public interface Presenter {
        /**
         * 获取我的直播间审核
         */
        void getAuditBeanList(Map<String, String> paramAction);

    }


    public interface Model {
        /**
         * 获取我的直播间审核
         */
        Flowable<GVDataObject<List<GVAuditBean>>> getAuditBeanList(Map<String, String> paramAction);
    }
}
