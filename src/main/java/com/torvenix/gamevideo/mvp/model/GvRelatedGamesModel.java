/*
 * Implements the related games Model by forwarding key and page to
 * GameVideoModule.getSearchResult. Related games therefore reuse the module's search result call
 * and the GVSearchResultBean type.
 */
package com.torvenix.gamevideo.mvp.model;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.gamevideo.bean.GVSearchResultBean;
import com.torvenix.gamevideo.http.GameVideoModule;
import com.torvenix.gamevideo.mvp.contract.GvRelatedGamesContract;

import io.reactivex.Flowable;

import java.util.List;

public class GvRelatedGamesModel implements GvRelatedGamesContract.Model{

    @Override
    public Flowable<GVDataObject<List<GVSearchResultBean>>> requestRelatedGames(String key,int page) {
        return GameVideoModule.getInstance().getSearchResult(key,page);
    }
}
