package com.torvenix.pellanix.mvp.presenter;

import android.os.Handler;
import android.os.Looper;

import com.torvenix.pellanix.data.cashflow.BmRechargeBean;
import com.torvenix.pellanix.data.cashflow.SwitchMineBean;
import com.torvenix.pellanix.data.model.DataObject;
import com.torvenix.pellanix.http.SyvimexApiModule;
import com.torvenix.pellanix.mvp.contract.TransactionContract;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads the recharge result (api/user/extend/rechargeSucceed) and the mine switches
 * (api/switch/myMine) of the recharge result page; replies reach the view on the main thread.
 */
public class TransactionPresenter implements TransactionContract.Presenter {

    private final TransactionContract.View view;

    public TransactionPresenter(TransactionContract.View view) {
        this.view = view;
    }

    @Override
    public void loadRechargeInfo(long userId) {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        SyvimexApiModule.getInstance().rechargeSucceed(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(reply -> {
                    BmRechargeBean data = reply.getContent();
                    if (reply.getStatus() != 1 || data == null) {
                        data = new BmRechargeBean();
                    } else {
                        data.setRequestSuccess(true);
                    }
                    view.showRechargeResult(data);
                }, throwable -> view.showRechargeResult(new BmRechargeBean()));
    }

    @Override
    public void loadSwitchInfo(Map<String, String> params) {
        SyvimexApiModule.getInstance().myMine(params).enqueue(new Callback<DataObject<SwitchMineBean>>() {
            @Override
            public void onResponse(Call<DataObject<SwitchMineBean>> call, Response<DataObject<SwitchMineBean>> response) {
                final DataObject<SwitchMineBean> reply = response.body();
                if (reply != null && reply.getStatus() == 1 && reply.getContent() != null) {
                    new Handler(Looper.getMainLooper()).post(() -> view.onSwitchMineLoaded(reply.getContent()));
                }
            }

            @Override
            public void onFailure(Call<DataObject<SwitchMineBean>> call, Throwable t) {
            }
        });
    }
}
