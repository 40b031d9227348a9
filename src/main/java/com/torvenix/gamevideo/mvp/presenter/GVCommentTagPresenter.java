/*
 * Presenter for the tags on a video's comment screen: loading the hot and own tags, and adding,
 * attaching and removing tags. Each method adds its fields to the token-bearing base map from
 * GVHttpUtils, sends it through GVCommentTagModel on a new thread and handles the reply on the
 * main thread. Only loadTags checks for state "1"; the other three hand every non-null reply, or a
 * substitute carrying a fallback message, to a view callback that must judge it. Network errors in
 * those three only show the network_err toast and reach no view callback.
 */
package com.torvenix.gamevideo.mvp.presenter;

import android.content.Context;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.MySubscriber;
import com.torvenix.pellanix.gamevideo.R;
import com.torvenix.gamevideo.bean.CommonlyTags;
import com.torvenix.gamevideo.bean.GVCommentHotSelfTags;
import com.torvenix.gamevideo.mvp.contract.GVCommentTagContract;
import com.torvenix.gamevideo.mvp.model.GVCommentTagModel;
import com.torvenix.gamevideo.utils.GVHttpUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

/**
 * 评论页面标签Persenter
 */

public class GVCommentTagPresenter implements GVCommentTagContract.Persenter {
    /**
     * View that receives tag lists and the results of tag changes.
     */
    public GVCommentTagContract.View view;

    public GVCommentTagContract.Model model;

    public Context context;

    public GVCommentTagPresenter(Context context, GVCommentTagContract.View view) {
        this.view = view;
        this.context = context;
        // Builds its own GVCommentTagModel, which every request from this presenter uses.
        model = new GVCommentTagModel();
    }

    @Override
    public void loadTags(String video_id) {
        Map<String, String> params = GVHttpUtils.getParamsWithToken(context);
        params.put("video_id", video_id);
        model.getTags(params)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<GVDataObject<GVCommentHotSelfTags>>() {
                    @Override
                    public void onNext(GVDataObject<GVCommentHotSelfTags> object) {
                        // A null reply becomes an object with a fallback message so the failure
                        // branch can toast it.
                        if (object == null) {
                            object = new GVDataObject<>();
                            object.setMsg("操作失败");
                        }
                        if (object.getState().equals(String.valueOf(1))) {
                            GVCommentHotSelfTags commentHotSelfTags = object.getData();
                            view.showTags(commentHotSelfTags);
                        } else {
                            // On a state other than "1" the view is not called; only the message
                            // is toasted.
                            BMToast.show(context, object.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On error the view gets null and no toast is shown; the cast types the
                        // null as GVCommentHotSelfTags when showTags is chosen.
                        view.showTags((GVCommentHotSelfTags)null);
                    }
                });
    }

    @Override
    public void addCustomTag(String video_id, String content, String flag) {
        Map<String, String> params = GVHttpUtils.getParamsWithToken(context);
        params.put("video_id", video_id);
        // The content argument is sent under the tag_id key on this request.
        params.put("tag_id", content);
        params.put("flag", flag);
        model.videoTag(params)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<GVDataObject>() {
                    @Override
                    public void onNext(GVDataObject object) {
                        if (object == null) {
                            object = new GVDataObject();
                            object.setMsg("操作失败");
                        }
                        // Every reply goes to onTagDeleted whatever its state, so the view has to
                        // check the state itself.
                        view.onTagDeleted(object);
                    }

                    @Override
                    public void onError(Throwable e) {
                        BMToast.show(context, context.getString(R.string.network_err));
                    }
                });
    }

    @Override
    public void addTag(String video_id, String content, String flag) {
        Map<String, String> params = GVHttpUtils.getParamsWithToken(context);
        // String.valueOf gives the id's text, or "null" when video_id is null.
        params.put("video_id", String.valueOf(video_id));
        params.put("flag", flag);
        params.put("content", content);
        model.addTag(params)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<GVDataObject>() {
                    @Override
                    public void onNext(GVDataObject object) {
                        if (object == null) {
                            object = new GVDataObject();
                            object.setMsg("操作失败");
                        }
                        // The reply goes to onTagRequestResult with no state check.
                        view.onTagRequestResult(object);
                    }

                    @Override
                    public void onError(Throwable e) {
                        BMToast.show(context, context.getString(R.string.network_err));
                    }
                });
    }

    @Override
    public void removeTag(CommonlyTags commonlyTags, String video_id) {
        Map<String, String> params = GVHttpUtils.getParamsWithToken(context);
        // The tag's id is converted to a string for tag_id.
        params.put("tag_id", String.valueOf(commonlyTags.getId()));
        params.put("video_id", video_id);
        model.deleteTag(params)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<GVDataObject>() {
                    @Override
                    public void onNext(GVDataObject object) {
                        if (object == null) {
                            object = new GVDataObject();
                            object.setMsg("操作失败");

                        }
                        // Passes the reply together with the same CommonlyTags to onTagSelected,
                        // so the view knows which tag the request was about.
                        view.onTagSelected(object, commonlyTags);
                    }

                    @Override
                    public void onError(Throwable e) {
                        BMToast.show(context, context.getString(R.string.network_err));
                    }
                });
    }
}
