package com.torvenix.pellanix.mvp.presenter;

import com.torvenix.pellanix.data.cashflow.ChannelBean;
import com.torvenix.pellanix.data.model.DataObject;
import com.torvenix.pellanix.http.SyvimexCashFlowModule;
import com.torvenix.pellanix.mvp.contract.MyBmbContract;

import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads the balance from user/getUserExtend and the channel switches from channelSwitch/info, and
 * hands them to the view on the main thread; a failed balance request hands null.
 */
public class MyBmbPresenter implements MyBmbContract.Presenter {

    private final MyBmbContract.View view;

    public MyBmbPresenter(MyBmbContract.View view) {
        this.view = view;
    }

    @Override
    public void getChannels(Map<String, String> params) {
        SyvimexCashFlowModule.getInstance().channelSwitch(params).enqueue(new Callback<DataObject<List<ChannelBean>>>() {
            @Override
            public void onResponse(Call<DataObject<List<ChannelBean>>> call, Response<DataObject<List<ChannelBean>>> response) {
                DataObject<List<ChannelBean>> body = response.body();
                view.showChannels(body == null ? null : body.getContent());
            }

            @Override
            public void onFailure(Call<DataObject<List<ChannelBean>>> call, Throwable t) {
                view.showChannels(null);
            }
        });
    }

    @Override
    public void getBmbBalance() {
        SyvimexCashFlowModule.getInstance().getUserExtend()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> view.showBmbBalance(data.getStatus() == 1 ? data.getContent() : null),
                        error -> view.showBmbBalance(null));
    }
}
