package com.melvoto.mvp.contract;

import com.melvoto.mvp.bean.RecoveryRecordStatisticsBean;
import com.torvenix.accounttransaction.bean.RecoveryRecordBean;

import java.util.List;

/**
 * 回收记录
 */
public interface RecoveryRecordContract {

    interface View {
        /** A null result means the request failed. */
        void showStatistics(RecoveryRecordStatisticsBean statistics);

        /** A null list means the request failed. */
        void showRecords(List<RecoveryRecordBean> records);
    }
}
