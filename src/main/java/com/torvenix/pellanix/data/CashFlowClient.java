package com.torvenix.pellanix.data;

import com.torvenix.pellanix.data.cashflow.ChannelBean;
import com.torvenix.pellanix.data.model.DataObject;
import com.torvenix.pellanix.http.SyvimexCashFlowModule;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The application graph's CashFlowClient, injected into InjectFragment beside CommonClient: the
 * cash-flow requests of the older pages, whose answers it posts on the EventBus.
 */
@Singleton
public class CashFlowClient {

    private final EventBus eventBus;

    @Inject
    public CashFlowClient(EventBus eventBus) {
        this.eventBus = eventBus;
    }

    /**
     * 渠道开关: posts the switch list (List of ChannelBean) of a status 1 answer. The token is
     * already among the signed params.
     */
    public void channelSwitch(String token, Map<String, String> params) {
        SyvimexCashFlowModule.getInstance().channelSwitch(params).enqueue(new Callback<DataObject<List<ChannelBean>>>() {
            @Override
            public void onResponse(Call<DataObject<List<ChannelBean>>> call, Response<DataObject<List<ChannelBean>>> response) {
                DataObject<List<ChannelBean>> body = response.body();
                if (body != null && body.getStatus() == 1 && body.getContent() != null) {
                    eventBus.post(body.getContent());
                }
            }

            @Override
            public void onFailure(Call<DataObject<List<ChannelBean>>> call, Throwable t) {
            }
        });
    }
}
