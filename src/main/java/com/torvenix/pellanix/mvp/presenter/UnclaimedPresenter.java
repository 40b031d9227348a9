package com.torvenix.pellanix.mvp.presenter;

import android.content.Context;

import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit;
import com.torvenix.pellanix.basecommons.utils.PublicParams;
import com.torvenix.pellanix.data.model.DataObject;
import com.torvenix.pellanix.http.BmTaskCenterService;
import com.torvenix.pellanix.mvp.contract.UnclaimedContract;

import java.util.Map;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * 待领取任务积分：task-info/overdue-unclaimed/list 取列表；receive-overdue-task-point 领取一条，
 * receive-task-more-point 领取任务奖励，overdue/receive-task-more-point 看完激励视频双倍领取；
 * unclaimed/receive-point-all 一键领取，unclaimed/remove-all 一键删除。结果交给页面。
 */
public class UnclaimedPresenter implements UnclaimedContract.Presenter {

    private final Context context;
    private final UnclaimedContract.View view;

    public UnclaimedPresenter(Context context, UnclaimedContract.View view) {
        this.context = context;
        this.view = view;
    }

    private static BmTaskCenterService service() {
        return ApiDomainRetrofit.Companion.getInstance1().getApiService(BmTaskCenterService.class);
    }

    private Map<String, Object> taskParams(long id) {
        Map<String, Object> params = PublicParams.getPublicParams(context);
        params.put("id", id);
        return params;
    }

    /** The answer reaches the screen on the main thread; a failed call hands it null. */
    private static void post(Flowable<DataObject> call, final Consumer<DataObject> answer) {
        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(answer, throwable -> answer.accept(null));
    }

    @Override
    public void getUnclaimedList(Map<String, Object> params) {
        service().unclaimedList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> view.showUnclaimedList(data != null && data.getStatus() == 1 ? data.getContent() : null),
                        throwable -> view.showUnclaimedList(null));
    }

    @Override
    public void claimTask(long id) {
        post(service().unclaimedReceivePoint(taskParams(id)), view::onDeliveryStatusUpdated);
    }

    @Override
    public void receiveTaskReward(long id) {
        post(service().doubleReceipt(taskParams(id)), view::onTaskSubmitted);
    }

    @Override
    public void receiveAdReward(Map<String, Object> params) {
        post(service().overdueReceipt(params), view::onBeanReceived);
    }

    @Override
    public void receiveAll() {
        post(service().receivePointAll(PublicParams.getPublicParams(context)), view::onBeanReceived);
    }

    @Override
    public void deleteAll() {
        post(service().removeAllPointRecord(PublicParams.getPublicParams(context)), view::onTaskCancelled);
    }
}
