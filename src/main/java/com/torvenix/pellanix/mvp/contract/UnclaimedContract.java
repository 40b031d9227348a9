package com.torvenix.pellanix.mvp.contract;

import com.torvenix.pellanix.data.model.DataObject;
import com.torvenix.pellanix.data.model.task.UnclaimedListBean;

import java.util.List;
import java.util.Map;

/**
 * 待领取（过期未领取）任务积分：列表、单个领取、双倍领取、一键领取与一键删除。
 */
public interface UnclaimedContract {

    interface View {
        /** A page of the list; null when the call failed. */
        void showUnclaimedList(List<UnclaimedListBean> unclaimedList);

        /** The answer to claimTask (null when the call failed). */
        void onDeliveryStatusUpdated(DataObject dataObject);

        /** The answer to receiveTaskReward. */
        void onTaskSubmitted(DataObject dataObject);

        /** The answer to removing one record. */
        void onItemDeleted(DataObject dataObject);

        /** The answer to deleteAll. */
        void onTaskCancelled(DataObject dataObject);

        /** The answer to receiveAll and receiveAdReward. */
        void onBeanReceived(DataObject dataObject);
    }

    interface Presenter {
        void getUnclaimedList(Map<String, Object> params);

        void claimTask(long id);

        void receiveTaskReward(long id);

        void receiveAdReward(Map<String, Object> params);

        void receiveAll();

        void deleteAll();
    }
}
