package com.torvenix.pellanix.mvp.presenter;

import android.os.Handler;
import android.os.Looper;

import com.torvenix.pellanix.data.cashflow.CardWrapBean;
import com.torvenix.pellanix.data.model.DataObject;
import com.torvenix.pellanix.http.SyvimexCashFlowModule;
import com.torvenix.pellanix.mvp.contract.CardContract;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads a tab's cards and vouchers from cardVoucher/allList and hands them to the view on the main
 * thread, marked with the tab's flag; a failed request hands an empty wrap with requestStatus false.
 */
public class CardPresenterImpl implements CardContract.CardPresenter {

    private final CardContract.CardView view;
    private final Handler main = new Handler(Looper.getMainLooper());

    public CardPresenterImpl(CardContract.CardView view) {
        this.view = view;
    }

    @Override
    public void loadCardWrap(Map<String, String> params, final String flag) {
        SyvimexCashFlowModule.getInstance().cardVoucher(params).enqueue(new Callback<DataObject<CardWrapBean>>() {
            @Override
            public void onResponse(Call<DataObject<CardWrapBean>> call, Response<DataObject<CardWrapBean>> response) {
                DataObject<CardWrapBean> body = response.body();
                CardWrapBean data = body == null ? null : body.getContent();
                deliver(data != null && body.getStatus() == 1 ? data : new CardWrapBean(), data != null && body.getStatus() == 1, flag);
            }

            @Override
            public void onFailure(Call<DataObject<CardWrapBean>> call, Throwable t) {
                deliver(new CardWrapBean(), false, flag);
            }
        });
    }

    private void deliver(final CardWrapBean data, boolean success, String flag) {
        data.setRequestStatus(success);
        data.setStatus(flag);
        main.post(() -> view.onCardWrapLoaded(data));
    }
}
