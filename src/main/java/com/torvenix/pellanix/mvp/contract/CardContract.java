package com.torvenix.pellanix.mvp.contract;

import com.torvenix.pellanix.data.cashflow.CardWrapBean;

import java.util.Map;

/**
 * The card and voucher tabs (usable, used up, expired): one request for the tab's card wrap.
 */
public interface CardContract {

    interface CardView {
        /** The wrap carries requestStatus (whether the request succeeded) and the tab's flag as status. */
        void onCardWrapLoaded(CardWrapBean data);
    }

    interface CardPresenter {
        void loadCardWrap(Map<String, String> params, String flag);
    }
}
