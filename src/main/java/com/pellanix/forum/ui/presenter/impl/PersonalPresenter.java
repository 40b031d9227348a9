/*
 * Drives a personal-center screen by fetching the user's profile, favourite topics, own posts,
 * replies and a video-browse record through SyvimexForumService and handing the results to a
 * PersonalView. Each load method shows a loading indicator, starts an asynchronous request and, in
 * its callback, routes the response either to a display method or to a message method, then hides
 * the indicator. The view field is the only shared state: detachView clears it, and every load
 * method and callback returns early when it is null, so a response arriving after detach updates
 * nothing. A response counts as usable only when its state string equals "1".
 */
package com.pellanix.forum.ui.presenter.impl;

import android.content.Context;

import com.pellanix.forum.http.api.forum.SyvimexForumService;
import com.pellanix.forum.http.bean.forum.ForumPersonal;
import com.pellanix.forum.http.bean.forum.MyReply;
import com.pellanix.forum.ui.view.PersonalView;
import com.torvenix.pellanix.basecommons.utils.AppChannelUtils;
import com.torvenix.pellanix.forum.bean.TopicListInfo;
import com.torvenix.pellanix.forum.bean.VideoBrowseInfos;
import com.torvenix.pellanix.forum.interfaces.RequestCallback;
import com.torvenix.pellanix.forum.mvp.presenter.Presenter;

/**
 * 个人中心Presenter
 */
public class PersonalPresenter implements Presenter {

    /**
     * Used to read the app version name and passed to the service calls that take a Context.
     */
    public Context context;
    /**
     * Cleared by detachView; each callback checks it again because a response can arrive after the
     * screen is gone.
     */
    public PersonalView view;

    public PersonalPresenter(Context context, PersonalView Personalview) {
        this.context = context;
        this.view = Personalview;
    }

    /**
     * Call when the screen goes away; afterwards pending callbacks return without touching the UI
     * and new load calls do nothing.
     */
    public void detachView() {
        view = null;
    }

    public void loadPersonal() {
        if (view == null)
            return;
        view.showLoading("");

        // Dots are stripped from the version name, so "2.3.1" is sent as "231".
        SyvimexForumService.loadUserCenter(AppChannelUtils.getVersionName(context).replace(".", ""), context,
                new RequestCallback<ForumPersonal>() {

                    @Override
                    public void onSuccess(ForumPersonal t) {
                        if (view == null)
                            return;
                        // Success requires a non-null body whose state equals "1"; any other state
                        // shows the same error text as a failed request, and the loading indicator
                        // is hidden in both branches.
                        if (t != null && t.state.equals("1")){
                            view.showPersonalInfo(t.data);
                        }else {
                            view.showError("数据加载失败！！");
                        }
                        view.hideLoading();

                    }

                    @Override
                    public void onFailure(String errorMessage) {
                        if (view == null)
                            return;
                        view.showError("数据加载失败！！");
                        view.hideLoading();
                    }
                });
    }

    /**
     * page selects which slice of favourites to fetch and also picks the message shown when
     * nothing comes back; size is passed through unchanged.
     */
    public void loadFavorites(final int page, int size) {
        if (view == null)
            return;
        view.showLoading("");

        SyvimexForumService.loadUserCollections(page, size, context,
                new RequestCallback<TopicListInfo>() {
                    @Override
                    public void onSuccess(TopicListInfo t) {
                        if (view == null)
                            return;
                        if (t != null && t.state.equals("1") && t.data != null){
                            view.showMoreTopics(t);
                            view.hideLoading();
                        }else {
                            // A missing or rejected result on page 0 or 1 is reported as an empty
                            // collection, and on any later page as the end of the list, so page 3
                            // yields "没有更多啦".
                            if (page == 0 || page == 1)
                                view.showPersonalTip("收藏数目为空");
                            else
                                view.showPersonalTip("没有更多啦");
                            view.hideLoading();
                        }
                    }

                    // A failed request shows no error; it is reported only as an empty-collection
                    // or end-of-list tip chosen from page.
                    @Override
                    public void onFailure(String errorMessage) {
                        if (view == null)
                            return;
                        if (page == 0) {
                            view.showPersonalTip("收藏数目为空");
                        } else {
                            view.showPersonalTip("没有更多啦");
                        }
                        view.hideLoading();
                    }
                });
    }

    /**
     * Posts are paged like favourites but also send the dot-less version name, and their messages
     * go through showPersonalToast rather than showPersonalTip.
     */
    public void loadPosts(final int page, int size) {
        if (view == null)
            return;
        view.showLoading("");
        SyvimexForumService.loadUserPosts(page, size, AppChannelUtils.getVersionName(context).replace(".", ""), context,
                new RequestCallback<TopicListInfo>() {

                    @Override
                    public void onSuccess(TopicListInfo topic) {
                        if (view == null)
                            return;
                        if (topic != null && topic.state.equals("1") && topic.data != null){
                            view.showPersonalTopics(topic);
                            view.hideLoading();
                        }else {
                            // Only page 0 counts as the first page here, so an empty page 0 reads
                            // as having no posts at all while any later page reads as the end of
                            // the list.
                            if (page == 0){
                                view.showPersonalToast("帖子数目为空");
                            }else {
                                view.showPersonalToast("没有更多啦");
                            }
                            view.hideLoading();
                        }
                    }

                    @Override
                    public void onFailure(String errorMessage) {
                        if (view == null)
                            return;
                        if (page == 0){
                            view.showPersonalToast("帖子数目为空");
                        }else {
                            view.showPersonalToast("没有更多啦");
                        }
                        view.hideLoading();
                    }
                });
    }

    /**
     * Records a video view for the given ids; unlike the other loads this request is made without
     * a Context.
     */
    public void loadVideos(String videoId, String cUid, String fUid) {
        if (view == null)
            return;
        view.showLoading("");

        SyvimexForumService.setVideoBrowse(videoId, cUid, fUid,new RequestCallback<VideoBrowseInfos>() {
            @Override
            public void onSuccess(VideoBrowseInfos t) {
                if (view == null)
                    return;
                // Both outcomes display the server's msg; only a null body falls back to the fixed
                // load-failure text.
                if (t != null && t.state.equals("1")) {
                    view.showPersonalWarning(t.msg);
                }else{
                    view.showPersonalError(t != null ? t.msg : "数据加载失败！！");
                }
                view.hideLoading();
            }

            @Override
            public void onFailure(String errorMessage) {
                if (view == null)
                    return;
                // The error message from the request layer is shown unchanged.
                view.showPersonalError(errorMessage);
                view.hideLoading();
            }
        });
    }

    /**
     * Replies follow the same paging pattern as posts, with results going to showPersonalReplies
     * and empty or end-of-list states to showPersonalNotice.
     */
    public void loadReplies(final int page, int size) {
        if (view == null)
            return;
        view.showLoading("");

        SyvimexForumService.loadUserReplies(page, size, context,
                new RequestCallback<MyReply>() {


                    @Override
                    public void onSuccess(MyReply reply) {
                        if (view == null)
                            return;
                        if (reply != null && reply.state.equals("1") && reply.data != null){
                            view.showPersonalReplies(reply);
                            view.hideLoading();
                        }else {
                            if (page == 0){
                                view.showPersonalNotice("评论数目为空");
                            }else {
                                view.showPersonalNotice("没有更多啦");
                            }
                            view.hideLoading();
                        }
                    }

                    @Override
                    public void onFailure(String errorMessage) {
                        if (view == null)
                            return;
                        if (page == 0){
                            view.showPersonalNotice("评论数目为空");
                        }else {
                            view.showPersonalNotice("没有更多啦");
                        }
                        view.hideLoading();
                    }
                });
    }

    /**
     * Required by Presenter but empty; the screen's data is loaded only through the specific load
     * methods above.
     */
    @Override
    public void loadData() {

    }
}
