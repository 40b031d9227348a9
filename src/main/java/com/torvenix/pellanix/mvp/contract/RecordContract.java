package com.torvenix.pellanix.mvp.contract;

import com.torvenix.pellanix.data.model.appinfo.DeleteGiftBagsInfo;
import com.torvenix.pellanix.data.model.gift.GiftInfo;
import com.torvenix.pellanix.data.model.task.ModelPageInfo;
import com.torvenix.pellanix.data.model.task.SyvimexBeanRecordInfo;

/**
 * 记录：礼包记录（按状态分页）与删除
 */
public interface RecordContract {

    interface View {

        void onBeanRecordsLoaded(ModelPageInfo<SyvimexBeanRecordInfo> records);

        void onGiftsLoaded(ModelPageInfo<GiftInfo> gifts);

        void onDeleteResult(DeleteGiftBagsInfo info);
    }

    interface Presenter {

        void loadGiftRecords(String token, int status, int page, int pageSize);

        void deleteGiftBags(String recordIds, String token);
    }
}
