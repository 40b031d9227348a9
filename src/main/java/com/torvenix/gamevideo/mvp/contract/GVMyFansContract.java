/*
 * Declares the fans contract, pairing the fans list with a follow toggle. The list goes to
 * showFansList unwrapped and the toggle's raw GVDataObject goes to onAttentionResult. Both Model
 * calls match GameVideoModule methods of the same names.
 */
package com.torvenix.gamevideo.mvp.contract;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.gamevideo.bean.GVFansBean;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

/**
 * 我的粉丝模块的契约接口
 */
public class GVMyFansContract {

    public interface View {
        /**
         * 展示我的粉丝
         */

        void showFansList(List<GVFansBean> list);
        void onAttentionResult(GVDataObject object);
    }

    public interface Presenter {
        /**
         * 获取我的粉丝列表
         */
        void getFansBeanList(Map<String, String> paramAction);
        void alterAttention(Map<String, String> paramAction);

    }


    public interface Model {
        /**
         * 获取我的粉丝列表
         */
        Flowable<GVDataObject<List<GVFansBean>>> getFansBeanList(Map<String, String> paramAction);

        Flowable<GVDataObject> alterAttention(Map<String, String> paramAction);
    }
}
