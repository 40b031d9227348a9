/*
 * Implements the my-comments Model by forwarding the comment list request and the praise change to
 * the same-named GameVideoModule methods, with params passed through as is.
 */
package com.torvenix.gamevideo.mvp.model;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.gamevideo.bean.GVCommentBean;
import com.torvenix.gamevideo.http.GameVideoModule;
import com.torvenix.gamevideo.mvp.contract.GVMyCommentContract;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

public class GVMyCommentModel implements GVMyCommentContract.Model {

    @Override
    public Flowable<GVDataObject<List<GVCommentBean>>> getCommentBeanList(Map<String, String> params) {
        return GameVideoModule.getInstance().getCommentBeanList(params);
    }

    @Override
    public Flowable<GVDataObject> alterPraise(Map<String, String> params) {
        return GameVideoModule.getInstance().alterPraise(params);
    }
}
