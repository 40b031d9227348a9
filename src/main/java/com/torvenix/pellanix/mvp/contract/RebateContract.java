package com.torvenix.pellanix.mvp.contract;

import com.torvenix.pellanix.data.model.rebate.RebateApplyBean;
import com.torvenix.pellanix.data.model.rebate.RebateApplyRecordBean;

import java.util.List;
import java.util.Map;

/**
 * 返利中心：可申请返利的游戏列表与申请记录列表
 */
public interface RebateContract {

    interface View {
        /** One page of games a rebate can be applied for; null when the request failed. */
        void onApplyList(List<RebateApplyBean.ContentBean> list);

        /** One page of the user's applications; null when the request failed. */
        void onRecordList(List<RebateApplyRecordBean.ContentBean> list);
    }

    interface Presenter {
        void loadApplyList(Map<String, Object> params);

        void loadRecordList(Map<String, Object> params);
    }
}
