/*
 * Implements the comment Model by forwarding each call, with its parameter map unchanged, to the
 * matching GameVideoModule method. It returns that Flowable as is and keeps no state.
 */
package com.torvenix.gamevideo.mvp.model;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.gamevideo.bean.GVCommentReplys;
import com.torvenix.gamevideo.bean.GVHomeCommentsBean;
import com.torvenix.gamevideo.http.GameVideoModule;
import com.torvenix.gamevideo.mvp.contract.GVCommentContract;

import io.reactivex.Flowable;

import java.util.Map;

public class GVCommentModel implements GVCommentContract.Model {
    @Override
    public Flowable<GVDataObject<GVCommentReplys>> getMoreReply(Map<String, String> params) {
        // getInstance() is called each time rather than cached in a field. Each request therefore
        // uses whatever instance the module returns at that moment.
        return GameVideoModule.getInstance().getMoreReply(params);
    }

    @Override
    public Flowable<GVDataObject> commentPraise(Map<String, String> params) {
        return GameVideoModule.getInstance().commentPraise(params);
    }

    @Override
    public Flowable<GVDataObject<GVHomeCommentsBean>> videoComments(Map<String, String> params) {
        return GameVideoModule.getInstance().videoComments(params);
    }

    @Override
    public Flowable<GVDataObject> sendComment(Map<String, String> params) {
        return GameVideoModule.getInstance().sendComment(params);
    }

    @Override
    public Flowable<GVDataObject> videoPraise(Map<String, String> params) {
        return GameVideoModule.getInstance().videoPraise(params);
    }

    /**
     * Replies use their own module endpoint, separate from sendComment above.
     */
    @Override
    public Flowable<GVDataObject> sendCommentReply(Map<String, String> params) {
        return GameVideoModule.getInstance().sendCommentReply(params);
    }
}
