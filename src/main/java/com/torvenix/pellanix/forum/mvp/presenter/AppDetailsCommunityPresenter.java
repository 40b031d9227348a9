/*
 * Presenter for a forum detail view. Each load method shows the loading state, calls a static
 * AppForumService request with a RequestCallback, and maps the response's state string onto
 * BoradDetailView calls. State "1" counts as success, "101" and other states become no-data
 * messages, and failures become error messages. The view is read through getView only when a
 * response arrives, so after detachView those lookups return null. loadData and loadMsgInfo share
 * one static click timestamp, which limits them to one accepted call per 500 ms across every
 * instance.
 */
package com.torvenix.pellanix.forum.mvp.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.torvenix.pellanix.basecommons.bean.MsgInfo;
import com.torvenix.pellanix.basecommons.utils.AppChannelUtils;
import com.torvenix.pellanix.forum.bean.AuditBean;
import com.torvenix.pellanix.forum.bean.ForumsInfo;
import com.torvenix.pellanix.forum.bean.PraiseBean;
import com.torvenix.pellanix.forum.bean.TopicListInfo;
import com.torvenix.pellanix.forum.bean.VideoBrowseInfos;
import com.torvenix.pellanix.forum.http.AppForumService;
import com.torvenix.pellanix.forum.interfaces.RequestCallback;
import com.torvenix.pellanix.forum.view.BoradDetailView;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class AppDetailsCommunityPresenter implements Presenter {

    /**
     * Passed to requests that need a Context and used to read the app version name.
     */
    public Context context;
    public BoradDetailView view;

    /**
     * Forum id sent by loadData and loadTopicList; loadData also compares it with "1365" to decide
     * on the EventBus post.
     */
    public String appId;
    public String forumType;
    public String userId;
    /**
     * Static, so the 500 ms window in isClickTooFast is shared by all presenters. It starts at 0,
     * so the first call is accepted.
     */
    public static long lastClickTime;

    public AppDetailsCommunityPresenter(String appId, String forumType, String userId, Context context, BoradDetailView view) {
        this.appId = appId;
        this.forumType = forumType;
        this.userId = userId;
        this.context = context;
        this.view = view;

    }

    // Returns true when called again within 500 ms of the last accepted call
    private boolean isClickTooFast() {
        // The timestamp moves only on an accepted call, so rejected taps do not extend the window.
        // If a call is accepted at 1000, a call at 1400 (400 ms later) is dropped and one at 1501
        // (501 ms later) passes.
        long time = System.currentTimeMillis() - this.lastClickTime;
        if (time > 500) {
            this.lastClickTime = System.currentTimeMillis();
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void loadData() {

        // A throttled call returns before showLoading, so it leaves no loading state behind.
        if (isClickTooFast()) return;
        view.showLoading("");
        AppForumService.getForumDetail(appId, forumType, context,
                new RequestCallback<ForumsInfo>() {
                    @Override
                    public void onSuccess(ForumsInfo forumsInfo) {

                        if (forumsInfo != null && forumsInfo.state.equals("1")) {
                            // For appId "1365" the result is also posted on the default EventBus,
                            // before the view is updated.
                            if (getAppId(AppDetailsCommunityPresenter.this).equals("1365")) {
                                EventBus.getDefault().post(forumsInfo);
                            }
                            // Skips the view update if detachView has already run.
                            if (getView(AppDetailsCommunityPresenter.this) != null) {
                                getView(AppDetailsCommunityPresenter.this).showForumsInfo(forumsInfo);
                                getView(AppDetailsCommunityPresenter.this).hideLoading();
                            }
                        } else if (forumsInfo != null) {
                            // State "101" is passed on as the no-data text itself; any other
                            // non-success state gets a fixed no-data message.
                            if (TextUtils.equals("101", forumsInfo.state)) {
                                getView(AppDetailsCommunityPresenter.this).showNoData(forumsInfo.state);
                            } else {
                                getView(AppDetailsCommunityPresenter.this).showNoData("暂无数据信息");
                            }
                            // A null forumsInfo reaches neither branch, so no view method is
                            // called for it.
                            getView(AppDetailsCommunityPresenter.this).hideLoading();
                        }
                    }

                    @Override
                    public void onFailure(String str) {
                        // The service's failure string is replaced by a fixed load-failure
                        // message.
                        getView(AppDetailsCommunityPresenter.this).showError("数据加载失败！！");
                    }
                });
    }

    /**
     * Drops the view reference; responses arriving afterwards see null from getView.
     */
    public void detachView() {
        view = null;
    }

    public void loadMsgInfo(String uid) {

        // Shares the throttle with loadData, so if both are called within 500 ms, whichever comes
        // second is dropped.
        if (isClickTooFast()) return;
        view.showLoading("");
        AppForumService.getUserSpeechState(uid, context, new RequestCallback<MsgInfo>() {
            @Override
            public void onSuccess(MsgInfo msgInfo) {

                // The MsgInfo is handed over as received, without a state check.
                getView(AppDetailsCommunityPresenter.this).showMsgInfo(msgInfo);
                getView(AppDetailsCommunityPresenter.this).hideLoading();

            }

            @Override
            public void onFailure(String str) {
                getView(AppDetailsCommunityPresenter.this).showError(str);
            }
        });
    }

    /**
     * Loads a forum detail by an explicit id without the click throttle. State handling matches
     * loadData, but the "1365" EventBus check is applied to forumId instead of appId.
     */
    public void loadForumsInfoById(String forumId) {
        view.showLoading("");
        AppForumService.getForumDetail(forumId, forumType, context, new RequestCallback<ForumsInfo>() {
            @Override
            public void onSuccess(ForumsInfo forumsInfo) {

                if (forumsInfo != null && forumsInfo.state.equals("1")) {
                    if (forumId.equals("1365")) {
                        EventBus.getDefault().post(forumsInfo);
                    }
                    getView(AppDetailsCommunityPresenter.this).showForumsInfo(forumsInfo);
                    getView(AppDetailsCommunityPresenter.this).hideLoading();
                } else if (forumsInfo != null) {
                    if (TextUtils.equals("101", forumsInfo.state)) {
                        getView(AppDetailsCommunityPresenter.this).showNoData(forumsInfo.state);
                    } else {
                        getView(AppDetailsCommunityPresenter.this).showNoData("暂无数据信息");
                    }
                    getView(AppDetailsCommunityPresenter.this).hideLoading();
                }

            }

            @Override
            public void onFailure(String str) {
                getView(AppDetailsCommunityPresenter.this).showError("数据加载失败！！");
            }
        });
    }

    public void loadTopicList(String order,String type,int page,int pageSize,String userId) {
        view.showLoading("");
        // Version name with its dots removed, for example "2.3.1" becomes "231"; it is sent with
        // the topic request.
        String version =  AppChannelUtils.getVersionName(context).replace(".", "");
        // appId and forumType come from the constructor, while userId is the one passed to this
        // method.
        AppForumService.getForumTopics(order, type, appId, forumType, page,
                pageSize, userId, version, context,  new RequestCallback<TopicListInfo>() {
            @Override
            public void onSuccess(TopicListInfo info) {

                // Success also needs non-null data.
                if (info != null && info.state.equals("1") && info.data != null) {
                    getView(AppDetailsCommunityPresenter.this).showTopicList(info);
                    getView(AppDetailsCommunityPresenter.this).hideLoading();
                } else if (info != null) {
                    // State "101" shows the server's msg, whereas loadData shows the state itself.
                    if (TextUtils.equals("101", info.state)){
                        getView(AppDetailsCommunityPresenter.this).showNoData(info.msg);
                    }else {
                        // For other failing states, page 0 gets the empty-list text and any later
                        // page gets the end-of-list text.
                        if (page == 0) {
                            getView(AppDetailsCommunityPresenter.this).showNoData("帖子数目为空");
                        } else {
                            getView(AppDetailsCommunityPresenter.this).showNoData("我也是有底线的");
                        }
                    }
                    getView(AppDetailsCommunityPresenter.this).hideLoading();


                }
            }

            @Override
            public void onFailure(String str) {
                getView(AppDetailsCommunityPresenter.this).showError("数据加载失败！！");
            }
        });
    }

    /**
     * Makes the same requestPraise call as sendPraise, so whether a praise is added or removed
     * depends only on the map. Both the result and any failure are discarded.
     */
    public void cancelPraise(Map<String, String> map) {
        AppForumService.requestPraise(map, new RequestCallback<PraiseBean>() {
            @Override
            public void onSuccess(PraiseBean info) {

            }

            @Override
            public void onFailure(String str) {

            }
        });
    }

    /**
     * The view is not updated on either outcome.
     */
    public void sendPraise(Map<String, String> map) {

        AppForumService.requestPraise(map, new RequestCallback<PraiseBean>() {
            @Override
            public void onSuccess(PraiseBean info) {

            }

            @Override
            public void onFailure(String str) {

            }
        });
    }

    public void loadVideoBrowse(String videoUrl, String type, String id) {
        view.showLoading("");
        AppForumService.getVideoBrowse(videoUrl, "0", id, new RequestCallback<VideoBrowseInfos>() {
            @Override
            public void onSuccess(VideoBrowseInfos info) {
                // State "1" passes msg to showVideoBrowse; other states pass msg to
                // showVideoBrowseError.
                if (info != null && info.state.equals("1")) {
                    getView(AppDetailsCommunityPresenter.this).showVideoBrowse(info.msg);
                } else if (info != null) {
                    getView(AppDetailsCommunityPresenter.this).showVideoBrowseError(info.msg);
                }
                // Runs for success, for other states and for a null result alike, so every
                // delivered response ends the loading state.
                getView(AppDetailsCommunityPresenter.this).hideLoading();
            }

            @Override
            public void onFailure(String str) {
                // A failure shows the service's message through the same video error path.
                getView(AppDetailsCommunityPresenter.this).showVideoBrowseError(str);
                getView(AppDetailsCommunityPresenter.this).hideLoading();
            }
        });
    }

    public void loadAuditInfo(String postId) {
        view.showLoading("");
        // The AuditBean is passed to the view without checks. On failure the loading state is
        // cleared and nothing else is shown.
        AppForumService.getCheckNum(postId, new RequestCallback<AuditBean>() {
            @Override
            public void onSuccess(AuditBean info) {
                getView(AppDetailsCommunityPresenter.this).showAuditInfo(info);
                getView(AppDetailsCommunityPresenter.this).hideLoading();
            }

            @Override
            public void onFailure(String str) {
                getView(AppDetailsCommunityPresenter.this).hideLoading();
            }
        });
    }

    /**
     * Static accessors that the anonymous callbacks use to read the presenter's current fields
     * when a response arrives, not when the request was made.
     */
    public static String getAppId(AppDetailsCommunityPresenter p) {
        return p.appId;
    }

    public static BoradDetailView getView(AppDetailsCommunityPresenter p) {
        return p.view;
    }

}
