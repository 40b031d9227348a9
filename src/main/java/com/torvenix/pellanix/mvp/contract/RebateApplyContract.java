package com.torvenix.pellanix.mvp.contract;

import com.torvenix.pellanix.data.model.Message;
import com.torvenix.pellanix.data.model.rebate.RebateApplyGameInfosBean;
import com.torvenix.pellanix.data.model.rebate.RebateRecordGameInfosBean;

import java.util.Map;

/**
 * 返利申请：界面与请求（再次申请页读取一条申请记录并提交修改）
 */
public interface RebateApplyContract {

    interface View {
        void onMessage(Message msg);

        /** The stored application, or null when it could not be loaded. */
        void onApplyInfo(RebateRecordGameInfosBean.ContentBean bean);

        void onApplyGameInfos(RebateApplyGameInfosBean.ContentBean bean);

        /** The server's answer to a submission, or null when the request failed. */
        void onSubmitResult(Message msg);

        void showLoading();

        void hideLoading();
    }

    interface Presenter {
        /** Loads one application (rebate-application/get) by the "id" in params. */
        void loadRebateApplication(Map<String, Object> params);

        /** Sends the edited application again (rebate-application/reapply). */
        void resubmitRebateApplication(Map<String, Object> params);
    }
}
