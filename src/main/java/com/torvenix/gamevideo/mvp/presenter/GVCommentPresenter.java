/*
 * Presenter for a video's comment screen. Each method builds or takes a request map, calls the
 * matching GVCommentModel request on a new thread and handles the reply on the Android main
 * thread. loadComments pushes results into the view, while reply loading, sending and praising
 * report back through a caller-supplied HttpBack. A reply counts as success only when its state
 * equals "1", and a null reply is first swapped for an empty GVDataObject, usually carrying a
 * fallback failure message. The view, context and model are set once in the constructor and shared
 * by every request.
 */
package com.torvenix.gamevideo.mvp.presenter;

import android.content.Context;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.MySubscriber;
import com.torvenix.pellanix.gamevideo.R;
import com.torvenix.gamevideo.bean.GVCommentReplys;
import com.torvenix.gamevideo.bean.GVHomeCommentsBean;
import com.torvenix.gamevideo.interfaces.HttpBack;
import com.torvenix.gamevideo.mvp.contract.GVCommentContract;
import com.torvenix.gamevideo.mvp.model.GVCommentModel;
import com.torvenix.gamevideo.utils.GVHttpUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

/**
 * 评论页面Persenter
 */

public class GVCommentPresenter implements GVCommentContract.Persenter {

    /**
     * View that receives comment lists; it is set in the constructor and only called from
     * main-thread callbacks.
     */
    public GVCommentContract.View view;

    public GVCommentContract.Model model;

    /**
     * Used to build the token-bearing parameter maps, look up string resources and show toasts.
     */
    public Context context;

    /**
     * Creates its own GVCommentModel, so every request from this presenter goes through that one
     * model instance.
     */
    public GVCommentPresenter(Context context, GVCommentContract.View view) {
        this.view = view;
        this.context = context;
        model = new GVCommentModel();
    }


    @Override
    public void loadComments(String video_id, int pageStart, int pageMax) {
        // Starts from the token-bearing base map and adds the video id and paging values as
        // strings, e.g. a page start of 2 with 20 per page is sent as "2" and "20".
        Map<String, String> params = GVHttpUtils.getParamsWithToken(context);
        params.put("video_id", video_id);
        params.put("page_start", String.valueOf(pageStart));
        params.put("page_max", String.valueOf(pageMax));
        // The request runs on a new thread, and observeOn moves onNext and onError to the main
        // thread so the view and toast calls happen there.
        model.videoComments(params)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<GVDataObject<GVHomeCommentsBean>>() {
                    @Override
                    public void onNext(GVDataObject<GVHomeCommentsBean> object) {
                        // A null reply is replaced with an empty object holding a fallback
                        // message, so the failure branch below has a message to toast.
                        if (object == null) {
                            object = new GVDataObject<>();
                            object.setMsg("操作失败");
                        }
                        // String.valueOf(1) is "1"; only that state passes the comment data on to
                        // the view.
                        if (object.getState().equals(String.valueOf(1))) {
                            GVHomeCommentsBean commentsBean = object.getData();
                            view.showComments(commentsBean);
                        } else {
                            // On failure the view is still called, with null, so it can end its
                            // loading state, and the server message is then toasted.
                            view.showComments(null);
                            BMToast.show(context, object.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or parsing errors also hand null to the view, followed by the
                        // network_err toast.
                        view.showComments(null);
                        BMToast.show(context, context.getString(R.string.network_err));
                    }
                });

    }

    @Override
    public void loadMoreReplies(Map<String, String> map, HttpBack<GVDataObject<GVCommentReplys>> httpBack) {
        // Unlike loadComments, the caller builds the whole parameter map and the result goes to
        // httpBack instead of the view.
        model.getMoreReply(map)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<GVDataObject<GVCommentReplys>>() {
                    @Override
                    public void onNext(GVDataObject<GVCommentReplys> object) {
                        if (object == null) {
                            object = new GVDataObject<>();
                            object.setMsg("操作失败");
                        }
                        if (object.getState().equals(String.valueOf(1))) {
                            httpBack.onSuccess(object);
                        } else {
                            // On failure only a toast is shown; httpBack gets no fail call here or
                            // in onError.
                            BMToast.show(context, object.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        BMToast.show(context, context.getString(R.string.network_err));
                    }
                });
    }

    public void praiseVideo(Map<String, String> map, HttpBack httpBack) {
        //点赞
        model.videoPraise(map)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<GVDataObject>() {
                    @Override
                    public void onNext(GVDataObject object) {
                        // Unlike the comment requests, no fallback message is set on the
                        // substitute object.
                        if (object == null) {
                            object = new GVDataObject<>();
                        }
                        if (object.getState().equals(String.valueOf(1))) {
                            httpBack.onSuccess(object);
                        } else {
                            // Praise failures are not toasted here; the server message goes to
                            // httpBack.fail for the caller to handle.
                            httpBack.fail(object.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors call fail with null rather than with a message.
                        httpBack.fail(null);
                    }
                });
    }

    @Override
    public void sendComment(String video_id, String content, String user_ids, String imei, final HttpBack<GVDataObject> httpBack) {
        // Adds video_id, content, user_ids and imei to the token-bearing base map.
        Map<String, String> params = GVHttpUtils.getParamsWithToken(context);
        params.put("video_id", video_id);
        params.put("content", content);
        params.put("user_ids", user_ids);
        params.put("imei", imei);
        model.sendComment(params)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<GVDataObject>() {
                    @Override
                    public void onNext(GVDataObject object) {
                        if (object == null) {
                            object = new GVDataObject<>();
                            object.setMsg("操作失败");
                        }
                        if (object.getState().equals(String.valueOf(1))) {
                            httpBack.onSuccess(object);
                        } else {
                            // Failure both toasts the message and passes it to httpBack.fail, so
                            // the caller can react as well.
                            BMToast.show(context, object.getMsg());
                            httpBack.fail(object.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors toast network_err and call fail with an empty string, unlike the
                        // praise requests, which pass null.
                        BMToast.show(context, context.getString(R.string.network_err));
                        httpBack.fail("");
                    }
                });
    }

    /**
     * Uses the same success and failure handling as sendComment, but is keyed by comment_id and
     * also sends by_user_id.
     */
    @Override
    public void sendCommentReply(String comment_id, String content, String by_user_id, String user_ids, String imei, final HttpBack<GVDataObject> httpBack) {
        Map<String, String> params = GVHttpUtils.getParamsWithToken(context);
        params.put("comment_id", comment_id);
        params.put("content", content);
        params.put("by_user_id", by_user_id);
        params.put("user_ids", user_ids);
        params.put("imei", imei);
        // Runs on a new thread and delivers its callbacks on the main thread, like every other
        // request in this presenter.
        model.sendCommentReply(params)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<GVDataObject>() {
                    @Override
                    public void onNext(GVDataObject object) {
                        if (object == null) {
                            object = new GVDataObject<>();
                            object.setMsg("操作失败");
                        }
                        if (object.getState().equals(String.valueOf(1))) {
                            httpBack.onSuccess(object);
                        } else {
                            BMToast.show(context, object.getMsg());
                            httpBack.fail(object.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        BMToast.show(context, context.getString(R.string.network_err));
                        httpBack.fail("");
                    }
                });
    }

    /**
     * Same pattern as praiseVideo but through model.commentPraise: there is no toast, and fail
     * gets the server message, or null on error.
     */
    @Override
    public void praiseComment(Map<String, String> map, HttpBack httpBack) {
        //点赞
        model.commentPraise(map)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<GVDataObject>() {
                    @Override
                    public void onNext(GVDataObject object) {
                        if (object == null) {
                            object = new GVDataObject<>();
                        }
                        if (object.getState().equals(String.valueOf(1))) {
                            httpBack.onSuccess(object);
                        } else {
                            httpBack.fail(object.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        httpBack.fail(null);
                    }
                });
    }

}
