package com.torvenix.pellanix.mvp.ui.adapter.offer;

import android.content.Context;
import android.os.Bundle;

import com.torvenix.pellanix.mvp.contract.OfferContract;

/**
 * What OfferAdapter is built with: the screen's context and arguments, the presenter its rows
 * call, the count given by the screen and the screen's type ("appDetails", or the share page's).
 */
public class OfferAdapterConfig {

    final Context context;
    final Bundle arguments;
    final OfferContract.OfferPresenter presenter;
    final int count;
    final String type;

    public OfferAdapterConfig(Context context, Bundle arguments, OfferContract.OfferPresenter presenter, int count, String type) {
        this.context = context;
        this.arguments = arguments;
        this.presenter = presenter;
        this.count = count;
        this.type = type;
    }
}
