/*
 * Declares a paged lookup of related games. The Persenter loads by tag and start, the Model
 * requests by key and page, and the View shows the resulting list and supplies its Context.
 */
package com.torvenix.gamevideo.mvp.contract;

import android.content.Context;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.gamevideo.bean.GVSearchResultBean;

import io.reactivex.Flowable;

import java.util.List;

public class GvRelatedGamesContract {

    public interface Model {

        Flowable<GVDataObject<List<GVSearchResultBean>>> requestRelatedGames(String key, int page);
    }

    public interface View {

        void showRelatedGames(List<GVSearchResultBean> data);

        Context getContext();
    }

    public interface Persenter {

        void loadRelatedGames(String tag, int start);
    }

}
