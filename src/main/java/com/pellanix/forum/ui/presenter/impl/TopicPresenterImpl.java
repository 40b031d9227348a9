/*
 * Runs the forum-service requests behind one topic's detail screen and hands each response to the
 * TopicView. Most public methods follow the same shape: show the loading indicator, call one
 * static service method with an anonymous RequestCallback, then pick a view method in onSuccess or
 * onFailure. That choice is based on null checks or on a state field equal to "1". The topicId
 * field is fixed at construction and feeds the model, reward, paged-comment and video requests,
 * while other methods take their own ids. The loading flag stops paged comment loads from
 * overlapping, and the static click timestamp is shared by every instance.
 */
package com.pellanix.forum.ui.presenter.impl;

import android.content.Context;

import com.pellanix.forum.http.api.forum.SyvimexForumService;
import com.pellanix.forum.http.bean.forum.CommentsInfo;
import com.pellanix.forum.http.bean.forum.ModelInfo;
import com.pellanix.forum.http.bean.forum.RewardRecordBean;
import com.pellanix.forum.ui.view.TopicView;
import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.pellanix.basecommons.bean.MsgInfo;
import com.torvenix.pellanix.forum.bean.AuditBean;
import com.torvenix.pellanix.forum.bean.Comment;
import com.torvenix.pellanix.forum.bean.PraiseBean;
import com.torvenix.pellanix.forum.bean.VideoBrowseInfos;
import com.torvenix.pellanix.forum.interfaces.RequestCallback;
import com.torvenix.pellanix.forum.mvp.presenter.Presenter;

import java.util.Map;

/**
 * 加载帖子详情相关数据
 */
public class TopicPresenterImpl implements Presenter {
    /**
     * Passed to most service calls; browseVideo, sendPraiseStats, loadAuditStatus and loadGvData
     * call the service without it.
     */
    public Context context;
    /**
     * The topic this presenter serves; methods declaring their own topicId parameter shadow it and
     * ignore this value.
     */
    public String topicId;
    public TopicView view;
    //当前加载数据
    public boolean loading;
    /**
     * Static, so one timestamp is shared by every presenter instance; starting at 0 means the
     * first isFastClick call is never treated as fast.
     */
    public static long lastClickTime = 0;

    public TopicPresenterImpl(String topicId, Context context, TopicView view) {
        this.topicId = topicId;
        this.context = context;
        this.view = view;
        // Starting false lets the first loadComments call go through.
        this.loading = false;
    }

    //800毫秒内的重复点击视为快速点击
    private boolean isFastClick() {
        // Example: last accepted click at 10,000 ms and a new one at 10,500 gives 500, which is
        // not above 800, so it counts as fast. The timestamp is not moved, so the window runs from
        // the last accepted click rather than the last attempt.
        if (System.currentTimeMillis() - lastClickTime > 800) {
            // Updated only when a click is accepted.
            lastClickTime = System.currentTimeMillis();
            return false;
        }else {
            return true;
        }
    }

    /**
     * Empty; each kind of data is loaded by an explicit call to one of the methods below.
     */
    @Override
    public void loadData() {

    }
            
    public void refreshView() {
        // Shows the empty-topic state directly, without any request.
        view.showTopicEmpty();

    }

    public void loadModelInfo() {
        view.showLoading("");
        // A successful response can lead to three outcomes: the full model info, a server warning,
        // or a generic failure text.
        SyvimexForumService.getModelInfo(topicId, context, new RequestCallback<ModelInfo>(){
            @Override
            public void onSuccess(ModelInfo modelInfo) {
                view.hideLoading();
                // The model list must be present for the full display; a response without it still
                // carries state and msg for the warning branch.
                if (null != modelInfo && null != modelInfo.show_modelData_list) {
                    view.showModelInfo(modelInfo);
                } else if(null !=modelInfo) {
                    view.showTopicWarning(modelInfo.state, modelInfo.msg);
                } else {
                    view.showTopicStatus("数据加载失败！！");
                }

            }

            @Override
            public void onFailure(String errorMessage) {
                // The service's error text is ignored here, and the fixed "data load failed" text
                // is shown instead.
                view.showError("数据加载失败！！");
                view.hideLoading();
            }
        });


    }

    /**
     * 加载帖子打赏记录
     */
    public void loadRewardRecords() {

        view.showLoading("");
        SyvimexForumService.getRewardRecords(topicId, context, new RequestCallback<RewardRecordBean>(){
            @Override
            public void onSuccess(RewardRecordBean rewardRecordBean) {
                view.hideLoading();
                // A missing response or missing data both fall back to showTopicSuccess with a "no
                // data yet" text; onFailure uses the same view method with a failure text.
                if (null != rewardRecordBean && null != rewardRecordBean.data){
                    view.showTopicRewards(rewardRecordBean);
                } else{
                    view.showTopicSuccess("暂无数据信息");
                }

            }

            @Override
            public void onFailure(String error) {
                view.showTopicSuccess("数据加载失败！！");
                view.hideLoading();
            }
        });

    }



    /**
     * 加载帖子信息
     *
     */
    public void loadTopicInfo(String topicId) {

        view.showLoading("");
        // Uses the parameter topicId, not the field.
        SyvimexForumService.getTopicInfo(topicId, context, new RequestCallback<MsgInfo>(){
            @Override
            public void onSuccess(MsgInfo msgInfo) {
                // The response goes to the view as received, so any null handling is left to the
                // view.
                view.showTopicMsg(msgInfo);
                view.hideLoading();
            }

            @Override
            public void onFailure(String errorMessage) {
                // The service's error text is passed through unchanged.
                view.showError(errorMessage);
            }
        });
    }

    public void notifyReply(String topicId, String topicTitle, String modelId) {
        // Forwards straight to the view; no request is made.
        view.showTopicError(topicId, topicTitle, modelId);
    }

    /**
     * 加载当前页更多回复数据
     */
    public void loadComments(String sortType, String order, String lastId, int limit,int page) {
        // While a page is in flight, further calls are dropped rather than queued. Every callback
        // branch resets the flag so the next page can load.
        if (!loading){
            loading = true;
            view.showLoading("");
            SyvimexForumService.getComments(topicId, sortType, order, lastId, limit,page, context, new RequestCallback<CommentsInfo>(){
                @Override
                public void onSuccess(CommentsInfo commentsInfo) {
                    // A page counts as non-empty only when the response, its data and a non-zero
                    // size are all present. A size of 0 takes the else branch even if data is set.
                    if (null != commentsInfo  && null != commentsInfo.data && commentsInfo.size !=0) {
                        loading = false;
                        view.hideLoading();
                        view.showMoreComments(commentsInfo);
                    } else {
                        loading = false;
                        view.hideLoading();
                        // limit 0 shows the "no replies yet" text; any other limit shows the
                        // end-of-list text. For example, a request with limit 20 that returns size
                        // 0 gets the end-of-list text.
                        if (limit == 0) {
                            view.showTopicStatus("暂无回帖");
                        } else {
                            view.showTopicStatus("我也是有底线的");
                        }

                    }



                }

                @Override
                public void onFailure(String errorMessage) {
                    // Any failure clears the flag and reports "no replies yet", whatever the error
                    // was.
                    loading = false;
                    view.showTopicStatus("暂无回帖");
                    view.hideLoading();
                }
            });


        }

    }

    /**
     * 加载第一页回复数据
     */

    public void loadFirstPage(String isDesc) {
        view.showLoading("");
        SyvimexForumService.getFirstPageComments(isDesc, context, new RequestCallback<CommentsInfo>(){
            @Override
            public void onSuccess(CommentsInfo commentsInfo) {
                // An empty or zero-size first page is reported as showTopicFailure("1001"), while
                // a request failure gets the readable failure text.
                if (null != commentsInfo && null != commentsInfo.data && commentsInfo.size !=0)
                    view.showComments(commentsInfo);
                else{
                    view.showTopicFailure("1001");
                }

            }

            @Override
            public void onFailure(String errorMessage) {
                view.showTopicFailure("数据加载失败！！");
            }
        });


    }



    public void reportTopic(String topicId, String content) {
        view.showLoading("");
        SyvimexForumService.reportTopic(topicId, content, context, new RequestCallback<MsgInfo>(){
            @Override
            public void onSuccess(MsgInfo msgInfo) {
                // The response goes to the view unchecked; the view decides what to show.
                view.showReportMsg(msgInfo);
            }

            @Override
            public void onFailure(String errorMessage) {
                view.showTopicMessage(errorMessage);
            }
        });

    }

    public void subscribeTopic(String id, String modelId) {
        view.showLoading("");
        SyvimexForumService.subscribeTopic(id, modelId, context, new RequestCallback<MsgInfo>(){
            @Override
            public void onSuccess(MsgInfo msgInfo) {
                // A successful subscribe response is routed to showDeleteMsg.
                view.showDeleteMsg(msgInfo);
            }

            @Override
            public void onFailure(String errorMessage) {
                view.showTopicMessage(errorMessage);
            }
        });

    }

    /**
     * 通过videoId 获取视频信息
     */
    public void browseVideo(String keyId, String videoId) {
        view.showLoading("");
        // Sends the field topicId, a literal "1" and the video id; no context is passed.
        SyvimexForumService.browseVideo(topicId, "1", videoId, new RequestCallback<VideoBrowseInfos>(){
            @Override
            public void onSuccess(VideoBrowseInfos videoBrowseInfos) {
                // State "1" shows the server msg as a hint, and any other state shows it as a
                // toast. Only a null response gets the fixed "operation failed" text.
                if (null != videoBrowseInfos && videoBrowseInfos.state.equals("1"))
                    view.showTopicHint(videoBrowseInfos.msg);
                else if(null != videoBrowseInfos)
                    view.showTopicToast(videoBrowseInfos.msg);
                else{
                    view.showTopicToast("操作失败");
                }

                // Reached after every success branch, so the indicator is cleared whichever
                // message was shown.
                view.hideLoading();
            }

            @Override
            public void onFailure(String errorMessage) {
                view.showTopicToast(errorMessage);
                view.hideLoading();
            }
        });

    }

    public void likeTopic(String id, String modelId) {

        view.showLoading("");
        SyvimexForumService.likeTopic(id, modelId, context, new RequestCallback<MsgInfo>(){
            @Override
            public void onSuccess(MsgInfo msgInfo) {

                // A null response shows no message, but loading is still hidden.
                if (null != msgInfo)
                    view.showTopicMessage(msgInfo.msg);
                view.hideLoading();

            }

            @Override
            public void onFailure(String errorMessage) {
                view.showTopicMessage("点赞失败");
                view.hideLoading();
            }
        });

    }

    public void likeComment(String topicId, String modelId) {

        // The alert is shown before the request starts, so it does not depend on the result.
        view.showTopicAlert(topicId, modelId);
        view.showLoading("");
        SyvimexForumService.likeComment(topicId, modelId, context, new RequestCallback<MsgInfo>(){
            @Override
            public void onSuccess(MsgInfo msgInfo) {
                // State "1" and any other non-null state both show the server's msg. Only a null
                // response falls through to the fixed "like failed" text.
                if (null != msgInfo && "1".equals(msgInfo.state))
                    view.showTopicMessage(msgInfo.msg);
                else if(msgInfo != null)
                    view.showTopicMessage(msgInfo.msg);
                else{
                    view.showTopicMessage("点赞失败");
                }

                view.hideLoading();

            }

            @Override
            public void onFailure(String errorMessage) {
                view.showTopicMessage("点赞失败");
                view.hideLoading();
            }
        });

    }

    public void sendPraiseStats(Map<String, String> map) {
        // Fire-and-forget: no loading indicator, and both callbacks ignore the result.
        SyvimexForumService.sendPraiseStats(map, new RequestCallback<PraiseBean>() {

            @Override
            public void onSuccess(PraiseBean praiseBean) {

            }

            @Override
            public void onFailure(String errorMessage) {

            }
        });
    }

    public void updateCommentState(final String commentId, final String modelId) {

       view.showLoading("");
        // Reuses the topic-info endpoint with a comment id; modelId is captured so the view can
        // pair the response with it.
        SyvimexForumService.getTopicInfo(commentId, context, new RequestCallback<MsgInfo>(){
            @Override
            public void onSuccess(MsgInfo msgInfo) {
                view.showTopicNotice(msgInfo, modelId);
                view.hideLoading();
            }

            @Override
            public void onFailure(String errorMessage) {
                view.showError(errorMessage);
            }
        });

    }

    public void collectTopic(final String topicId, final String modelId) {

        // The tip is shown before the request, independent of its outcome.
        view.showTopicTip(topicId, modelId);
        view.showLoading("");
        SyvimexForumService.collectTopic(topicId, modelId, context, new RequestCallback<MsgInfo>() {
            @Override
            public void onSuccess(MsgInfo msgInfo) {

                // As in likeComment, any non-null response shows its own msg, and only a null one
                // gets the fixed "favorite failed" text.
                if (null != msgInfo && "1".equals(msgInfo.state)) {
                    view.showTopicMessage(msgInfo.msg);
                } else if(msgInfo != null) {
                    view.showTopicMessage(msgInfo.msg);
                } else {
                    view.showTopicMessage("收藏失败");
                }

                view.hideLoading();

            }

            @Override
            public void onFailure(String errorMessage) {
                view.showTopicMessage("收藏失败");
                view.hideLoading();

            }
        });

    }

    //分享或评论
    public void updateStatus(final int viewIndex, String id) {

         // viewIndex is forwarded to the service unchanged. A non-null response goes to
         // showShareMsg, and a null one shows nothing.
         view.showLoading("");
        SyvimexForumService.updateStatus(viewIndex, id, context, new RequestCallback<MsgInfo>(){
            @Override
            public void onSuccess(MsgInfo msgInfo) {
                if (null != msgInfo) {
                    view.showShareMsg(msgInfo);
                }

            }

            @Override
            public void onFailure(String errorMessage) {
                view.showTopicMessage(errorMessage);
                view.hideLoading();
            }
        });


    }

    public void submitReport(String videoId, final String rptDesc) {

        view.showLoading("");
        // Same response routing as updateStatus: a non-null result is shown through showShareMsg.
        SyvimexForumService.submitReport(videoId, rptDesc, context, new RequestCallback<MsgInfo>(){
            @Override
            public void onSuccess(MsgInfo msgInfo) {
                if (null != msgInfo) {
                    view.showShareMsg(msgInfo);
                }

            }

            @Override
            public void onFailure(String errorMessage) {
                view.showTopicMessage(errorMessage);
                view.hideLoading();
            }
        });

    }

    //编辑回复
    public void editComment(final String commentId, final String content) {
         view.showLoading("");
        // The result is routed to showCollectMsg unchecked.
        SyvimexForumService.editComment(commentId, content, context, new RequestCallback<MsgInfo>(){
            @Override
            public void onSuccess(MsgInfo msgInfo) {
                view.showCollectMsg(msgInfo);
            }

            @Override
            public void onFailure(String errorMessage) {
                view.showTopicMessage(errorMessage);
            }
        });
    }

    public void lockTopic(final String keyId, String modelId) {
         view.showLoading("");
        // The result is routed to showFollowMsg unchecked.
        SyvimexForumService.lockTopic(keyId, modelId, context, new RequestCallback<MsgInfo>(){
            @Override
            public void onSuccess(MsgInfo msgInfo) {
                view.showFollowMsg(msgInfo);
            }

            @Override
            public void onFailure(String errorMessage) {
                view.showTopicMessage(errorMessage);
            }
        });


    }


    public void feedback(String keyId, String modelId, String contents) {
        view.showLoading("");
        SyvimexForumService.feedback(keyId, modelId, contents, context, new RequestCallback<MsgInfo>() {
            @Override
            public void onSuccess(MsgInfo msgInfo) {
                // The result goes to showLikeMsg; on failure only the indicator is cleared and no
                // message appears.
                view.showLikeMsg(msgInfo);
                view.hideLoading();
            }

            @Override
            public void onFailure(String errorMessage) {
                view.hideLoading();
            }
        });

    }

    //回复评论
    public void replyToComment(Comment comment, String content) {
        view.showLoading("");
        // comment.id is read before the request, so comment must be non-null here. The same
        // comment object is handed back to the view with the response so it can update that item.
        SyvimexForumService.replyToComment(comment.id, content, context, new RequestCallback<MsgInfo>() {
            @Override
            public void onSuccess(MsgInfo msgInfo) {
                if (null != msgInfo) {
                    view.showTopicCommentMsg(msgInfo, comment);
                }
            }

            @Override
            public void onFailure(String errorMessage) {
                view.showTopicMessage(errorMessage);
                view.hideLoading();

            }
        });

    }

    //获取审核信息
    public void loadAuditStatus(String topicId) {

        view.showLoading("");
        SyvimexForumService.getAuditStatus(topicId, new RequestCallback<AuditBean>(){
            @Override
            public void onSuccess(AuditBean auditBean) {
                // The audit result is passed unchecked; a failure only clears the indicator.
                view.showTopicAudit(auditBean);
                view.hideLoading();
            }

            @Override
            public void onFailure(String errorMessage) {
                view.hideLoading();
            }
        });



    }

    //回复操作
    public void handleCommentAction(int viewIndex, Comment comment) {

        view.showLoading("");
        // Uses the same status endpoint as updateStatus, keyed by the comment's id. The response
        // is shown against that comment instead of as a share message.
        SyvimexForumService.updateStatus(viewIndex, comment.id, context, new RequestCallback<MsgInfo>() {
            @Override
            public void onSuccess(MsgInfo msgInfo) {
                if (null != msgInfo) {
                    view.showTopicCommentMsg(msgInfo, comment);
                }
            }

            @Override
            public void onFailure(String errorMessage) {
                view.showTopicMessage(errorMessage);
                view.hideLoading();

            }
        });

    }
            
    public void loadGvData(Map<String, String> param) {
        // No loading indicator is shown; a success is passed to showGiftData and a failure is
        // ignored.
        SyvimexForumService.getGvData(param, new RequestCallback<GVDataObject>() {
            @Override
            public void onSuccess(GVDataObject gvDataObject) {
                view.showGiftData(gvDataObject);

            }

            @Override
            public void onFailure(String errorMessage) {

            }
        });
    }


    /** A moderator's audit of a post or a reply (targetType as the service's show_type): status 0 passes it, 1 rejects it. */
    public void auditContent(String targetId, String targetType, String status) {
        SyvimexForumService.setCheckContent(targetId, targetType, status, context,
                new RequestCallback<com.pellanix.forum.http.bean.forum.MsgInfo>() {
            @Override
            public void onSuccess(com.pellanix.forum.http.bean.forum.MsgInfo msgInfo) {
                if (null != msgInfo) {
                    // No loading indicator was shown, so nothing needs hiding; a null response
                    // shows nothing.
                    view.showTopicToast(msgInfo.msg);
                }
            }

            @Override
            public void onFailure(String errorMessage) {
                view.showTopicMessage(errorMessage);
            }
        });
    }
}
