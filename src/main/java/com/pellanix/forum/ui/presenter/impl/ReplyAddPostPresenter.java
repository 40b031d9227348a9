/*
 * Loads post lists for a reply picker from two Retrofit services, either search results or the
 * user's own published posts, and turns each reply into ReplyAddPostBean rows for the view. Both
 * loaders follow the same flow: the request runs on the IO scheduler, results are delivered on the
 * Android main thread, and the stream is tied to the view's bindAutoDispose converter. Each then
 * branches on the reply state and on whether "page_start" is "0". A first page fills the list,
 * shows the no-data view or reports an error. Later pages append rows or only hide the loading
 * view.
 */
package com.pellanix.forum.ui.presenter.impl;

import com.pellanix.forum.http.bean.forum.ReplyAddPostBean;
import com.pellanix.forum.ui.view.ReplyAddPostView;
import com.torvenix.forum.base.ForumDataObject;
import com.torvenix.forum.find.search.bean.SearchPostBean;
import com.torvenix.forum.find.search.serviceapi.ISearchService;
import com.torvenix.forum.retrofit.RetrofitManager;
import com.torvenix.forum.user.publish.bean.PublishBean;
import com.torvenix.forum.user.publish.serviceapi.IPublishService;
import com.torvenix.forum.utils.CheckUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ReplyAddPostPresenter {

    /**
     * Built once in the constructor from the shared RetrofitManager instance, like publishService.
     */
    public ISearchService searchService;

    public IPublishService publishService;

    public ReplyAddPostView view;

    public ReplyAddPostPresenter(ReplyAddPostView view) {

        searchService = RetrofitManager.getInstance().create(ISearchService.class);

        publishService = RetrofitManager.getInstance().create(IPublishService.class);

        // Stored through CheckUtils.requireNonNull; the callbacks below call the view with no null
        // checks, so it must stay usable for as long as the subscriptions live.
        this.view = CheckUtils.requireNonNull(view);
    }

    /**
     * 搜索帖子
     */
    public void searchPosts(Map<String, String> params) {

        // params is sent as given and also read back in the callbacks, where a "page_start" of "0"
        // marks the first page.
        searchService.searchPostList(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindAutoDispose())
                .subscribe(new Observer<ForumDataObject<List<SearchPostBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ForumDataObject<List<SearchPostBean>> forumDataObject) {

                        // State must be exactly "1". Anything else is routed to onError with the
                        // server message, so it gets the same first-page and later-page handling
                        // as a network error.
                        if (String.valueOf(1).equals(forumDataObject.getState())) {

                            if ("0".equals(params.get("page_start"))) {

                                if (forumDataObject.getData() != null && forumDataObject.getData().size() > 0) {

                                    // The boolean passed to showPosts is true only for the first
                                    // page, so the view can tell a fresh list from additional
                                    // rows.
                                    view.showPosts(true, convertSearchPosts(forumDataObject.getData()));
                                } else {

                                    view.showNoDataView();
                                }
                            } else {

                                if (forumDataObject.getData() != null && forumDataObject.getData().size() > 0) {

                                    view.showPosts(false, convertSearchPosts(forumDataObject.getData()));
                                } else {

                                    // An empty later page means the list is exhausted: nothing is
                                    // added and the no-data view is hidden rather than shown, so
                                    // the existing rows stay visible.
                                    view.hideNoDataView();
                                }
                            }
                        } else {

                            onError(new Throwable(forumDataObject.getMsg()));
                        }
                    }

                    @Override
                    public void onError(Throwable t) {

                        // Only first-page errors reach the user with a message; a failure while
                        // paging just hides the loading view.
                        if ("0".equals(params.get("page_start"))) {

                            view.showPostError(t.getMessage());
                        } else {

                            view.hideLoadingView();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 加载我的发布
     */
    public void loadPublishPosts(Map<String, String> params) {

        // Same paging rules as searchPosts, but rows go to appendPosts instead of showPosts.
        publishService.getPublishPostList(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .as(view.bindAutoDispose())
                .subscribe(new Observer<ForumDataObject<List<PublishBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ForumDataObject<List<PublishBean>> publishListResForumDataObject) {

                        if (String.valueOf(1).equals(publishListResForumDataObject.getState())) {

                            if ("0".equals(params.get("page_start"))) {

                                if (publishListResForumDataObject.getData() != null && publishListResForumDataObject.getData().size() > 0) {

                                    view.appendPosts(true, convertPublishPosts(publishListResForumDataObject.getData()));
                                } else {

                                    view.showNoDataView();
                                }
                            } else {

                                if (publishListResForumDataObject.getData() != null && publishListResForumDataObject.getData().size() > 0) {

                                    view.appendPosts(false, convertPublishPosts(publishListResForumDataObject.getData()));
                                } else {

                                    view.hideNoDataView();
                                }
                            }
                        } else {

                            // The server message is not kept here, and onError passes an empty
                            // string to showPostError, so no error text reaches the view from this
                            // loader.
                            onError(new Throwable("response state != 1"));
                        }
                    }

                    @Override
                    public void onError(Throwable t) {

                        if ("0".equals(params.get("page_start"))) {

                            view.showPostError("");
                        } else {

                            view.hideLoadingView();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 搜索帖子数据转换
     *
     * @param searchPostBeanList 网络接口bean
     * @return 展示bean
     */
    private List<ReplyAddPostBean> convertSearchPosts(List<SearchPostBean> searchPostBeanList) {

        List<ReplyAddPostBean> replyAddPostBeanList = new ArrayList<>();

        for (SearchPostBean searchPostBean : searchPostBeanList) {

            ReplyAddPostBean replyAddPostBean = new ReplyAddPostBean();

            // Search ids go through String.valueOf, while published posts pass target_id straight
            // through.
            replyAddPostBean.setPost_id(String.valueOf(searchPostBean.getId()));

            replyAddPostBean.setPost_name(searchPostBean.getPost_name());

            replyAddPostBean.setPost_forum_name(searchPostBean.getB_forum_name());

            replyAddPostBean.setPost_create_time(searchPostBean.getCreate_time());

            // Only search rows carry the author's nickname; rows from convertPublishPosts leave it
            // unset.
            replyAddPostBean.setPost_user_name(searchPostBean.getUser_nick());

            replyAddPostBeanList.add(replyAddPostBean);
        }

        return replyAddPostBeanList;
    }

    /**
     * 我的发布数据转化
     * @param publishPostBeanList 网络接口bean
     * @return 展示bean
     */
    private List<ReplyAddPostBean> convertPublishPosts(List<PublishBean> publishPostBeanList) {

        // Builds a new list in input order, one row per bean; an empty input gives an empty list,
        // though callers only pass non-empty data.
        List<ReplyAddPostBean> replyAddPostBeanList = new ArrayList<>();

        for (PublishBean publishPostBean : publishPostBeanList) {

            ReplyAddPostBean replyAddPostBean = new ReplyAddPostBean();

            // Published rows use target_id as the post id.
            replyAddPostBean.setPost_id(publishPostBean.getTarget_id());

            replyAddPostBean.setPost_name(publishPostBean.getTitle());

            replyAddPostBean.setPost_forum_name(publishPostBean.getForum_name());

            replyAddPostBean.setPost_create_time(publishPostBean.getCreate_time());

            replyAddPostBeanList.add(replyAddPostBean);
        }

        return replyAddPostBeanList;
    }
}
