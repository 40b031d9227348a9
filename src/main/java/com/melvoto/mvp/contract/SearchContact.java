/*
 * Defines the MVP contract for search: fuzzy-search entries and a recently played list, each
 * fetched by the Model and handed to the View as a plain list.
 */
package com.melvoto.mvp.contract;

import com.melvoto.mvp.bean.AtSearchEntity;
import com.melvoto.mvp.bean.RecentPlayBean;
import com.torvenix.pellanix.data.model.DataObject;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

public interface SearchContact {
    interface View {
        void getFuzzySearchList(List<AtSearchEntity> list);

        void recentPlayList(List<RecentPlayBean> atRecentplaylist);
    }

    interface Model {
        /**
         * Returns the list unwrapped and takes no parameters, whereas recentPlayList comes wrapped
         * in DataObject and takes a request map.
         */
        Flowable<List<AtSearchEntity>> getFuzzySearchList();

        Flowable<DataObject<List<RecentPlayBean>>> recentPlayList(Map<String, Object> map);
    }

    interface Presenter {
        void getFuzzySearchList();

        void recentPlayList(Map<String, Object> map);
    }
}
