/*
 * Turns user actions on a comment-detail screen into SyvimexForumService requests and sends each
 * asynchronous result back to the CommentDetailView held in view. Every request method except
 * collectComment and auditContent calls view.showLoading before sending, and most callbacks call
 * hideLoading on both outcomes. No state is shared between requests apart from the three fields
 * set in the constructor, so the methods can be called in any order. Success results go to view
 * methods such as showCommentMsgFor or showReplyMsg, together with the Comment or ReplyComment
 * that was acted on, so the view knows which item the result is for.
 */
package com.pellanix.forum.ui.presenter.impl;

import android.content.Context;
import android.text.TextUtils;

import com.pellanix.forum.http.api.forum.SyvimexForumService;
import com.pellanix.forum.http.bean.forum.CommentInfo;
import com.pellanix.forum.http.bean.forum.ReplyCommentInfo;
import com.pellanix.forum.ui.view.CommentDetailView;
import com.torvenix.pellanix.basecommons.bean.MsgInfo;
import com.pellanix.basecommonlib.utils.BMToast;
import com.torvenix.pellanix.forum.bean.AuditBean;
import com.torvenix.pellanix.forum.bean.Comment;
import com.torvenix.pellanix.forum.bean.ReplyComment;
import com.torvenix.pellanix.forum.interfaces.RequestCallback;
import com.torvenix.pellanix.forum.mvp.presenter.Presenter;
import com.torvenix.pellanix.forum.utils.StringUtils;

/**
 * 评论详情
 */
public class CommentDetailPresenter implements Presenter {
    public CommentDetailView view;
    public Context context;
    /**
     * The methods that need a user id (likeReplyComment, likeComment, followUser, giveLike) take
     * it as a parameter, and that parameter shadows this field inside them.
     */
    public String userId;

    public CommentDetailPresenter(String userId, Context context, CommentDetailView view) {
        this.userId = userId;
        this.context = context;
        this.view = view;
    }

    /**
     * Nothing is fetched here; each part of the screen is requested through its own method below.
     */
    @Override
    public void loadData() {

    }

    /**
     * 获取评论消息
     */
    public void getCommentMsg(String commentId) {
        view.showLoading("");
        SyvimexForumService.getCommentMsg(commentId, this.context, new RequestCallback<MsgInfo>() {
            @Override
            public void onSuccess(MsgInfo response) {
                // The response is passed on without a null check, so a null MsgInfo reaches
                // showCommentMsg as null.
                view.showCommentMsg(response);
                view.hideLoading();
            }

            @Override
            public void onFailure(String error) {
                view.showError(error);
            }
        });
    }

    /**
     * 评论的回复评论
     */
    public void getReplyComments(String commentId, String authorId, String id, final int pageIndex, int pageSize) {
        // pageIndex is final so that both callbacks can read it to choose between the two
        // empty-result toasts.
        view.showLoading("");
        SyvimexForumService.getReplyComments(commentId, authorId, id, pageIndex, pageSize, this.context, new RequestCallback<ReplyCommentInfo>() {
            @Override
            public void onSuccess(ReplyCommentInfo response) {
                if (response != null && response.data != null) {
                    view.showReplyCommentInfo(response);
                } else {
                    // A missing response or missing data means there are no replies on page 0 and
                    // the end of the list on later pages. For example, pageIndex 0 shows the
                    // no-replies toast, while pageIndex 3 shows the end-of-list toast.
                    if (pageIndex == 0) {
                        view.showCommentToast("回复评论数目为空");
                    } else {
                        view.showCommentToast("我也是有底线的");
                    }
                }
                view.hideLoading();
            }

            @Override
            public void onFailure(String error) {
                // A failed request is reported with the same page-dependent toast as an empty
                // result, not as an error.
                if (pageIndex == 0) {
                    view.showCommentToast("回复评论数目为空");
                } else {
                    view.showCommentToast("我也是有底线的");
                }
                view.hideLoading();
            }
        });
    }

    /**
     * 获取评论详情
     */
    public void getCommentDetail(String id) {
        view.showLoading("");
        SyvimexForumService.loadCommentDetail(id, this.context, new RequestCallback<CommentInfo>() {
            @Override
            public void onSuccess(CommentInfo response) {
                // Both the wrapper and its data field must be present before anything is rendered;
                // otherwise a no-data toast is shown.
                if (response != null && response.data != null) {
                    view.showCommentInfo(response);
                } else {
                    view.showCommentToast("暂无数据信息");
                }
                view.hideLoading();
            }

            @Override
            public void onFailure(String error) {
                // The service's error text is replaced by a fixed load-failed message.
                view.showError("数据加载失败");
                view.hideLoading();
            }
        });
    }


    /**
     * 评论评论
     */
    public void sendComment(String commentId, String authorId, String content, String commentPlate, String forumId) {
        // Null or empty content stops here with a toast, before the loading indicator is shown, so
        // there is no loading state to undo.
        if (TextUtils.isEmpty(content)) {
            BMToast.showToast(context, "写点内容再发送吧~");
            return;
        }
        // The raw text is formatted first and the formatted result is then cleaned. Both steps run
        // after the empty check.
        content = StringUtils.formatContent(content);
        content = StringUtils.cleanContent(content);
        view.showLoading("");
        SyvimexForumService.sendComment(commentId, authorId, content, commentPlate, forumId, null, this.context, new RequestCallback<MsgInfo>() {
            @Override
            public void onSuccess(MsgInfo response) {
                if (response != null) {
                    // Only state "1" counts as sent: its server message is toasted and
                    // showCommentEmpty is called. Any other state hands the server message to
                    // showReplyError.
                    if ("1".equals(response.state)) {
                        BMToast.showToast(context, response.msg);
                        view.showCommentEmpty();
                    } else {
                        view.showReplyError(response.msg);
                    }
                } else {
                    // A null response gets the same retry toast as a request failure.
                    BMToast.showToast(context, "发送失败,请重试");
                }
                view.hideLoading();
            }

            @Override
            public void onFailure(String error) {
                BMToast.showToast(context, "发送失败,请重试");
                view.hideLoading();
            }
        });
    }


    /**
     * 回复评论点赞
     */
    public void likeReplyComment(String commentId, String userId) {
        view.showLoading("");
        SyvimexForumService.likeReplyComment(commentId, userId, this.context, new RequestCallback<MsgInfo>() {
            @Override
            public void onSuccess(MsgInfo info) {
                if (info != null) {
                    // The like result is rendered through showDeleteResult. A null result skips
                    // rendering but still hides loading.
                    view.showDeleteResult(info);
                }
                view.hideLoading();
            }

            @Override
            public void onFailure(String error) {
                BMToast.showToast(context, "评论点赞失败~");
                view.hideLoading();
            }
        });
    }


    /**
     * Passes the call straight to the view; no request is made.
     */
    public void hideCommentPanel() {
        view.hideCommentPanel();
    }

    /**
     * 按类型处理回复评论
     */
    public void operateReplyComment(final int type, final ReplyComment replyComment) {
        view.showLoading("");
        // type is forwarded unchanged to the service. replyComment is final so the callback can
        // hand the same object back to showReplyMsg along with the response.
        SyvimexForumService.operateComment(type, replyComment.id, this.context, new RequestCallback<MsgInfo>() {
            @Override
            public void onSuccess(MsgInfo response) {
                if (response != null) {
                    view.showReplyMsg(replyComment, response);
                }
            }

            @Override
            public void onFailure(String error) {
                BMToast.showToast(context, error);
                view.hideLoading();
            }
        });
    }

    /**
     * Sends content as a reply to the given reply comment and passes the original object plus the
     * server message to showReplyMsg, the same view path that operateReplyComment uses.
     */
    public void replyCommentAction(final ReplyComment replyComment, String content) {
        view.showLoading("");
        SyvimexForumService.replyCommentAction(replyComment.id, content, this.context, new RequestCallback<MsgInfo>() {
            @Override
            public void onSuccess(MsgInfo response) {
                if (response != null) {
                    view.showReplyMsg(replyComment, response);
                }
            }

            @Override
            public void onFailure(String error) {
                BMToast.showToast(context, error);
                view.hideLoading();
            }
        });
    }

    /**
     * 按类型处理评论
     */
    public void operateComment(final int type, final Comment comment) {
        view.showLoading("");
        // Uses the same service call as operateReplyComment but passes a top-level comment's id.
        // Results go to showCommentMsgFor, and failures go to showCommentToast instead of BMToast.
        SyvimexForumService.operateComment(type, comment.id, this.context, new RequestCallback<MsgInfo>() {
            @Override
            public void onSuccess(MsgInfo response) {
                if (response != null) {
                    view.showCommentMsgFor(response, comment);
                }
            }

            @Override
            public void onFailure(String error) {
                view.showCommentToast(error);
                view.hideLoading();
            }
        });
    }

    /**
     * 评论点赞
     */
    public void likeComment(final Comment comment, String userId) {
        view.showLoading("");
        // As in operateComment, the result is paired with the liked comment in showCommentMsgFor.
        SyvimexForumService.likeComment(comment.id, userId, this.context, new RequestCallback<MsgInfo>() {
            @Override
            public void onSuccess(MsgInfo response) {
                if (response != null) {
                    view.showCommentMsgFor(response, comment);
                }
            }

            @Override
            public void onFailure(String error) {
                view.showCommentToast(error);
                view.hideLoading();
            }
        });
    }

    /**
     * 关注/取消
     */
    public void followUser(String userId, String userFollowId) {
        view.showLoading("");
        // The result goes to showFollowResult without a null check, and a failure shows the
        // service's error text as a toast.
        SyvimexForumService.followUser(userId, userFollowId, this.context, new RequestCallback<MsgInfo>() {
            @Override
            public void onSuccess(MsgInfo msgInfo) {
                view.showFollowResult(msgInfo);
            }

            @Override
            public void onFailure(String error) {
                BMToast.showToast(context, error);
            }
        });
    }

    /**
     * 点赞
     */
    public void giveLike(String userId, String targetId, String comType) {
        view.showLoading("");
        // A failure only hides the loading indicator and shows nothing to the user.
        SyvimexForumService.giveLike(userId, targetId, comType, this.context, new RequestCallback<MsgInfo>() {
            @Override
            public void onSuccess(MsgInfo response) {
                view.showLikeResult(response);
                view.hideLoading();
            }

            @Override
            public void onFailure(String error) {
                view.hideLoading();
            }
        });
    }


    /**
     * 评论审核接口
     */
    public void auditComment(String commentId) {
        view.showLoading("");
        // Unlike the other requests in this class, this service call takes no Context.
        SyvimexForumService.auditComment(commentId, new RequestCallback<AuditBean>() {
            @Override
            public void onSuccess(AuditBean response) {
                view.showAuditResult(response);
                view.hideLoading();
            }

            @Override
            public void onFailure(String error) {
                view.hideLoading();
            }
        });


    }

    /** The god-reply switch of a comment (state 1 sets it, 0 cancels it), the request the topic presenter's lockTopic sends for the same step. */
    public void collectComment(String commentId, String state) {
        // No loading indicator is shown for this request. A non-null result goes to
        // showCommentMsg, the same view path that getCommentMsg uses.
        SyvimexForumService.lockTopic(commentId, state, this.context, new RequestCallback<MsgInfo>() {
            @Override
            public void onSuccess(MsgInfo response) {
                if (response != null) {
                    view.showCommentMsg(response);
                }
            }

            @Override
            public void onFailure(String error) {
                view.showCommentToast(error);
            }
        });
    }

    /** The comment's own action of the post pop-up, the request the topic presenter's replyToComment sends for the same step. */
    public void addCommentReply(final Comment comment, String content) {
        view.showLoading("");
        // Content goes to the service as given, without the formatting and cleaning that
        // sendComment applies.
        SyvimexForumService.replyToComment(comment.id, content, this.context, new RequestCallback<MsgInfo>() {
            @Override
            public void onSuccess(MsgInfo response) {
                if (response != null) {
                    view.showCommentMsgFor(response, comment);
                }
            }

            @Override
            public void onFailure(String error) {
                view.showCommentToast(error);
                view.hideLoading();
            }
        });
    }

    /** A moderator's audit of a reply (targetType as the service's show_type): status 0 passes it, 1 rejects it. */
    public void auditContent(String targetId, String targetType, String status) {
        SyvimexForumService.setCheckContent(targetId, targetType, status, context,
                new RequestCallback<com.pellanix.forum.http.bean.forum.MsgInfo>() {
            @Override
            public void onSuccess(com.pellanix.forum.http.bean.forum.MsgInfo response) {
                if (response != null) {
                    view.showCommentToast(response.msg);
                }
            }

            @Override
            public void onFailure(String error) {
                view.showCommentToast(error);
            }
        });
    }
}
