/*
 * Declares the user profile contract. The unwrapped GVUserBean goes to showUserData, the follow
 * toggle's raw GVDataObject goes to onAttentionResult, and both Model calls match GameVideoModule
 * methods of the same names.
 */
package com.torvenix.gamevideo.mvp.contract;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.gamevideo.bean.GVUserBean;

import io.reactivex.Flowable;

import java.util.Map;

/**
 * 直播间个人信息模块的契约接口
 */
public class GVUserContract {

    public interface View {
        /**
         * 显示个人信息viewModel
         */

        void showUserData(GVUserBean data);
        void onAttentionResult(GVDataObject bean);
    }


    public interface Presenter {
        /**
         * 加载个人相关信息
         */
        void getUserData(Map<String, String> paramAction);
        /**
         * Same request shape as the follow toggle in the fans contract.
         */
        void alterAttention(Map<String, String> paramAction);

    }


    public interface Model {
        /**
         * 加载个人相关信息
         */
        Flowable<GVDataObject<GVUserBean>> getUserData(Map<String, String> paramAction);
        Flowable<GVDataObject> alterAttention(Map<String, String> paramAction);
    }
}
