package com.torvenix.pellanix.mvp.presenter;

import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit;
import com.torvenix.pellanix.data.model.appinfo.AppGiftCdk;
import com.torvenix.pellanix.http.BmTaskCenterService;
import com.torvenix.pellanix.mvp.contract.GiftContract;

import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 礼包：列表（gift-bag/listByAppId）与领取（gift-bag/getCdk），结果交给界面。
 */
public class GiftPresenterImpl implements GiftContract.GiftPresenter {

    private final GiftContract.GiftView view;

    public GiftPresenterImpl(GiftContract.GiftView view) {
        this.view = view;
    }

    private BmTaskCenterService service() {
        return ApiDomainRetrofit.Companion.getInstance1().getApiService(BmTaskCenterService.class);
    }

    @Override
    public void loadGiftList(Map<String, Object> params) {
        service().listByAppId(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> view.onGiftsLoaded(data.getContent()), throwable -> view.onGiftsLoaded(null));
    }

    /** The code comes in the content; the claim's status and message in the answer around it. */
    @Override
    public void receiveGift(Map<String, Object> params) {
        service().getCdk(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    AppGiftCdk cdk = data.getContent() != null ? data.getContent() : new AppGiftCdk();
                    cdk.setStatus(data.getStatus());
                    cdk.setMsg(data.getMsg());
                    view.onCdkResult(cdk);
                }, throwable -> view.onCdkResult(null));
    }
}
