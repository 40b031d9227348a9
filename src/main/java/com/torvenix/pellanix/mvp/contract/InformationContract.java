package com.torvenix.pellanix.mvp.contract;

import com.torvenix.pellanix.data.information.InformationBean;

import java.util.HashMap;
import java.util.List;

/**
 * The article lists of the older home tabs (strategy, special): one page of articles per request.
 */
public interface InformationContract {

    interface View {
        /** One page of articles, or null when the request failed. */
        void getInformationList(List<InformationBean> informationList);
    }

    interface Presenter {
        void getInformationList(HashMap<String, String> params);
    }
}
