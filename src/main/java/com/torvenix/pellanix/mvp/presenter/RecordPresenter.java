package com.torvenix.pellanix.mvp.presenter;

import com.torvenix.pellanix.basecommons.base.BaseApplication;
import com.torvenix.pellanix.data.CommonClient;
import com.torvenix.pellanix.data.model.appinfo.DeleteGiftBagsInfo;
import com.torvenix.pellanix.data.model.gift.GiftInfo;
import com.torvenix.pellanix.data.model.task.ModelPageInfo;
import com.torvenix.pellanix.download.utils.SystemUserCache;
import com.torvenix.pellanix.mvp.contract.RecordContract;

import dagger.ObjectGraph;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 礼包记录：经应用图里的 CommonClient 取用户的礼包记录（api/app/giftBag/user/listPage，按状态分页，
 * 应答发到本页自己的总线）与删除记录（api/app/giftBag/user/delete，结果在应用图的总线上）
 */
public class RecordPresenter implements RecordContract.Presenter {

    private static final String PLATFORM = "1";

    private final RecordContract.View view;
    private final CommonClient client;
    private final EventBus graphBus;
    private final EventBus recordsBus = new EventBus();
    private final DeleteListener deleteListener = new DeleteListener();

    public RecordPresenter(RecordContract.View view) {
        this.view = view;
        ObjectGraph graph = BaseApplication.from(BaseApplication.context()).getObjectGraph();
        client = graph.get(CommonClient.class);
        graphBus = graph.get(EventBus.class);
        recordsBus.register(new RecordsListener());
    }

    @Override
    public void loadGiftRecords(String token, int status, int page, int pageSize) {
        client.getAllUserGiftBag(recordsBus, SystemUserCache.getSystemUserCache().id, page, pageSize, status, token, PLATFORM);
    }

    @Override
    public void deleteGiftBags(String recordIds, String token) {
        // The delete result comes on the graph's bus: listened to only until it arrives.
        if (!graphBus.isRegistered(deleteListener)) {
            graphBus.register(deleteListener);
        }
        client.deleteGiftBags(recordIds, SystemUserCache.getSystemUserCache().id, token, PLATFORM);
    }

    public class RecordsListener {
        @Subscribe
        @SuppressWarnings("unchecked")
        public void onGifts(ModelPageInfo<?> gifts) {
            view.onGiftsLoaded((ModelPageInfo<GiftInfo>) gifts);
        }
    }

    public class DeleteListener {
        @Subscribe
        public void onDeleted(DeleteGiftBagsInfo info) {
            graphBus.unregister(this);
            view.onDeleteResult(info);
        }
    }
}
