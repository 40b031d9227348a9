/*
 * Fills a reply picker's user list from two sources, a Retrofit user search and the game-video
 * module's fan list, and maps each to ReplyAddUserBean rows. Both loaders run off the main thread,
 * deliver on the Android main thread and bind to the view's bindAutoDispose converter. They then
 * branch on the success state and on "page_start". Search treats a "page_start" of "1" as the
 * first page, while the fan list treats "0" as the first page. Search rows are flagged with
 * setSearch(true) and fan rows with false, so the view can tell which kind a row is.
 */
package com.pellanix.forum.ui.presenter.impl;

import android.text.TextUtils;

import com.pellanix.forum.http.bean.forum.ReplyAddUserBean;
import com.pellanix.forum.ui.view.ReplyAddUserView;
import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.pellanix.basecommonlib.utils.MySubscriber;
import com.torvenix.forum.base.ForumDataObject;
import com.torvenix.forum.find.search.bean.SearchUserBean;
import com.torvenix.forum.find.search.serviceapi.ISearchService;
import com.torvenix.forum.retrofit.RetrofitManager;
import com.torvenix.forum.utils.CheckUtils;
import com.torvenix.forum.utils.ConstantUtils;
import com.torvenix.gamevideo.bean.GVFansBean;
import com.torvenix.gamevideo.http.GameVideoModule;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ReplyAddUserPresenter {

    /**
     * Created from the shared RetrofitManager; only searchUsers uses it, and the fan list goes
     * through GameVideoModule instead.
     */
    public ISearchService searchService;

    public ReplyAddUserView view;

    public ReplyAddUserPresenter(ReplyAddUserView view) {

        searchService = RetrofitManager.getInstance().create(ISearchService.class);

        // Passed through CheckUtils.checkNotNull; the callbacks use view without null checks.
        this.view = CheckUtils.checkNotNull(view);
    }

    /**
     * 搜索用户
     * @param params 参数
     */
    public void searchUsers(Map<String, String> params) {

        searchService.searchUserList(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .as(view.bindAutoDispose())
                .subscribe(new Observer<ForumDataObject<List<SearchUserBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ForumDataObject<List<SearchUserBean>> forumDataObject) {

                        // TextUtils.equals handles null, so a reply with a null state falls into
                        // the error branch instead of throwing.
                        if (TextUtils.equals(ConstantUtils.SUCCESS_STATE, forumDataObject.getState())) {

                            // Here the first page is a "page_start" of "1". With "0", a search
                            // reply would take the later-page branch and call showUsers with
                            // false.
                            if (TextUtils.equals(String.valueOf(1), params.get("page_start"))) {

                                if (forumDataObject.getData() != null && forumDataObject.getData().size() > 0) {

                                    view.showUsers(true, convertSearchUsers(forumDataObject.getData()));
                                } else {

                                    view.showNoDataView();
                                }
                            } else {

                                if (forumDataObject.getData() != null && forumDataObject.getData().size() > 0) {

                                    view.showUsers(false, convertSearchUsers(forumDataObject.getData()));
                                } else {

                                    // An empty later page means no more users; the no-data view is
                                    // hidden so the rows already shown remain.
                                    view.hideNoDataView();
                                }
                            }
                        } else {

                            // A non-success state goes through onError with the server message, so
                            // it is handled the same way as a network failure.
                            onError(new Throwable(forumDataObject.getMsg()));
                        }
                    }

                    @Override
                    public void onError(Throwable t) {

                        // Only a first-page error shows a message; a later-page error just hides
                        // the loading view.
                        if (TextUtils.equals(String.valueOf(1), params.get("page_start"))) {

                            view.showUserError(t.getMessage());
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
     * 加载粉丝列表
     * @param params 参数
     */
    public void loadFans(Map<String, String> params) {

        // Runs on a new thread for each call rather than the IO pool; it subscribes with
        // MySubscriber, and only onNext and onError are overridden here.
        GameVideoModule.getInstance().getFansBeanList(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .as(view.bindAutoDispose())
                .subscribe(new MySubscriber<GVDataObject<List<GVFansBean>>>() {
                    @Override
                    public void onNext(GVDataObject<List<GVFansBean>> fansListEntityGVDataObject) {

                        // A null reply and any state other than "1" both end in onError.
                        if (fansListEntityGVDataObject != null && fansListEntityGVDataObject.getState().equals(String.valueOf(1))) {

                            // The fan list treats a "page_start" of "0" as the first page and
                            // passes true to appendUsers for it.
                            if ("0".equals(params.get("page_start"))) {

                                if (fansListEntityGVDataObject.getData() != null && fansListEntityGVDataObject.getData().size() > 0) {

                                    view.appendUsers(true, convertFans(fansListEntityGVDataObject.getData()));
                                } else {

                                    view.showNoDataView();
                                }
                            } else {

                                if (fansListEntityGVDataObject.getData() != null && fansListEntityGVDataObject.getData().size() > 0) {

                                    view.appendUsers(false, convertFans(fansListEntityGVDataObject.getData()));
                                } else {

                                    // An empty later page ends paging by hiding the no-data view,
                                    // leaving the loaded fans in place.
                                    view.hideNoDataView();
                                }
                            }
                        } else if (fansListEntityGVDataObject != null) {

                            onError(new Throwable(fansListEntityGVDataObject.getMsg()));
                        } else {

                            // This Throwable has no message, so on the first page showUserError
                            // receives null.
                            onError(new Throwable());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {

                        // A first-page failure shows the error, and a later-page failure only
                        // hides the loading view.
                        if ("0".equals(params.get("page_start"))) {

                            view.showUserError(t.getMessage());
                        } else {

                            view.hideLoadingView();
                        }
                    }
                });
    }

    /**
     * 搜索用户数据转换
     * @param searchUserBeanList 网络接口bean
     * @return 展示bean
     */
    private List<ReplyAddUserBean> convertSearchUsers(List<SearchUserBean> searchUserBeanList) {

        // Builds a new list in input order, one row per search bean.
        List<ReplyAddUserBean> replyAddUserBeanList = new ArrayList<>();

        for (SearchUserBean searchUserBean : searchUserBeanList) {

            ReplyAddUserBean replyAddUserBean = new ReplyAddUserBean();

            replyAddUserBean.setUser_id(searchUserBean.getUser_id());

            replyAddUserBean.setUser_nick(searchUserBean.getUser_nick());

            replyAddUserBean.setUser_head_url(searchUserBean.getUser_head_url());

            // The head-frame URL is set only when a frame is present; otherwise the field keeps
            // whatever value a new ReplyAddUserBean starts with.
            if (searchUserBean.getHead_frame() != null) {

                replyAddUserBean.setUser_head_frame_url(searchUserBean.getHead_frame().getUrl());
            }

            // Search rows fill the release and praise counts, while fan rows fill the publish and
            // fans counts instead.
            replyAddUserBean.setRelease_num(searchUserBean.getRelease_num());

            replyAddUserBean.setPraise_num(searchUserBean.getPraise_num());

            // Marks the row as a search result; convertFans sets this to false.
            replyAddUserBean.setSearch(true);

            replyAddUserBeanList.add(replyAddUserBean);
        }

        return replyAddUserBeanList;
    }

    /**
     * 粉丝数据转化
     * @param fansBeanList 网络接口bean
     * @return 展示bean
     */
    private List<ReplyAddUserBean> convertFans(List<GVFansBean> fansBeanList) {

        List<ReplyAddUserBean> replyAddUserBeanList = new ArrayList<>();

        for (GVFansBean gvFansBean : fansBeanList) {

            ReplyAddUserBean replyAddUserBean = new ReplyAddUserBean();

            replyAddUserBean.setUser_id(gvFansBean.getUser_id());

            replyAddUserBean.setUser_nick(gvFansBean.getUser_nick());

            replyAddUserBean.setUser_head_url(gvFansBean.getHead_url());

            if (gvFansBean.getHead_frame() != null) {

                replyAddUserBean.setUser_head_frame_url(gvFansBean.getHead_frame().getUrl());
            }

            // The publish count comes from video_num and the fans count from like_num.
            replyAddUserBean.setPublish_num(gvFansBean.getVideo_num());

            replyAddUserBean.setFans_num(gvFansBean.getLike_num());

            // Marks the row as a fan entry rather than a search result.
            replyAddUserBean.setSearch(false);

            replyAddUserBeanList.add(replyAddUserBean);
        }

        return replyAddUserBeanList;
    }
}
