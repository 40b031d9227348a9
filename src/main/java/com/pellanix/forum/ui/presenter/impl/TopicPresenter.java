package com.pellanix.forum.ui.presenter.impl;

import android.content.Context;

import com.pellanix.forum.http.api.forum.SyvimexForumService;
import com.pellanix.forum.http.bean.forum.CommentsInfo;
import com.pellanix.forum.http.bean.forum.ModelInfo;
import com.pellanix.forum.http.bean.forum.MsgInfo;
import com.pellanix.forum.http.bean.forum.RewardRecordBean;
import com.pellanix.forum.ui.callback.TopicCallback;
import com.torvenix.gamevideo.bean.GVDataObject;
import com.torvenix.pellanix.forum.bean.Comment;
import com.torvenix.pellanix.forum.interfaces.RequestCallback;

import java.util.Map;

/**
 * Loads a topic's page (the post, its comments, its rewards) through the forum service and sends
 * the user's actions on it; every reply goes to the page's callback.
 */
public class TopicPresenter {
    private final String topicId;
    private final Context context;
    private final TopicCallback callback;

    public TopicPresenter(String topicId, Context context, TopicCallback callback) {
        this.topicId = topicId;
        this.context = context;
        this.callback = callback;
    }

    /** The post itself: its model blocks, or the server's state and msg when it can't be shown. */
    public void loadTopic() {
        SyvimexForumService.loadPostDetail(topicId, context, new RequestCallback<ModelInfo>() {
            @Override
            public void onSuccess(ModelInfo info) {
                if (info != null && info.show_modelData_list != null && !info.show_modelData_list.isEmpty()
                        && info.show_modelData_list.get(0).model_data_list != null
                        && !info.show_modelData_list.get(0).model_data_list.isEmpty()) {
                    callback.onModelLoaded(info);
                } else {
                    callback.onLoadError(info == null || info.state == null ? "" : info.state, info == null ? "" : info.msg);
                }
            }

            @Override
            public void onFailure(String error) {
                callback.onNetworkError(error);
            }
        });
    }

    /** The rewards given to the post. */
    public void loadTopicInfo() {
        SyvimexForumService.loadPostRewardRecords(topicId, context, new RequestCallback<RewardRecordBean>() {
            @Override
            public void onSuccess(RewardRecordBean record) {
                if (record != null && record.data != null && !record.data.isEmpty()) {
                    callback.onRewardRecord(record);
                } else {
                    callback.onRewardReady("");
                }
            }

            @Override
            public void onFailure(String error) {
                callback.onRewardReady("");
            }
        });
    }

    /** The post's hot comments, shown above the others. */
    public void loadTopicComments(String postId) {
        SyvimexForumService.loadHotCommentList(postId, context, new RequestCallback<CommentsInfo>() {
            @Override
            public void onSuccess(CommentsInfo info) {
                if (info != null && info.data != null) {
                    callback.onCommentsAppended(info);
                }
            }

            @Override
            public void onFailure(String error) {
            }
        });
    }

    /** One page of comments; sortType "1" shows the author's only, sortValue "asc" the oldest first. */
    public void loadCommentPage(String commentId, String sortType, String sortValue, int pageStart, int pageMax) {
        SyvimexForumService.loadComments(topicId, commentId, sortType, sortValue, pageStart, pageMax, context, new RequestCallback<CommentsInfo>() {
            @Override
            public void onSuccess(CommentsInfo info) {
                if (info == null) {
                    callback.onLoadFailed("");
                } else if (info.data == null || info.data.isEmpty()) {
                    callback.onEmptyData(info.total_size);
                    callback.onLoadFailed(info.msg);
                } else {
                    info.size = Math.min(info.size > 0 ? info.size : info.data.size(), info.data.size());
                    callback.onCommentsLoaded(info);
                }
            }

            @Override
            public void onFailure(String error) {
                callback.onLoadFailed(error);
            }
        });
    }

    /** Follows or unfollows the author (params carry by_user_id and flag). */
    public void followUser(Map<String, String> params) {
        SyvimexForumService.alterAttention(params, new RequestCallback<GVDataObject>() {
            @Override
            public void onSuccess(GVDataObject result) {
                callback.onFollowEvent(result);
            }

            @Override
            public void onFailure(String error) {
                callback.onErrorMessage(error);
            }
        });
    }

    /** Asks whether the user may reply (speech type "1"), then the page opens the composer or says why not. */
    public void loadReplies(String speechType) {
        SyvimexForumService.loadUserSpeechState(speechType, context, new RequestCallback<MsgInfo>() {
            @Override
            public void onSuccess(MsgInfo res) {
                if (res != null) {
                    callback.onReplyRequested(res);
                }
            }

            @Override
            public void onFailure(String error) {
                callback.onErrorMessage(error);
            }
        });
    }

    /** Asks whether the user may reply to a comment, then the page opens that comment's details. */
    public void loadCommentDetail(final String commentId) {
        SyvimexForumService.loadUserSpeechState("1", context, new RequestCallback<MsgInfo>() {
            @Override
            public void onSuccess(MsgInfo res) {
                callback.onCommentDetail(res, commentId);
            }

            @Override
            public void onFailure(String error) {
                callback.onErrorMessage(error);
            }
        });
    }

    public void collectTopic(final String postId, final String state) {
        SyvimexForumService.collectPost(postId, state, context, messageTo(false));
    }

    public void upvoteTopic(final String postId, final String state) {
        SyvimexForumService.upvotePost(postId, state, context, new RequestCallback<MsgInfo>() {
            @Override
            public void onSuccess(MsgInfo res) {
                if (res != null) {
                    callback.onLikeResult(res);
                    if (res.state == 1) {
                        callback.onUpvoteChanged(postId, state);
                    }
                }
            }

            @Override
            public void onFailure(String error) {
                callback.onErrorMessage(error);
            }
        });
    }

    public void deleteTopic(String postId) {
        SyvimexForumService.deletePost(postId, "3", context, deleted());
    }

    /** A moderator deletes the post (qx_delete; its type 1001 is a post, as the first commit's DeletePopupWindow names it). */
    public void deleteTopicAsModerator(String postId) {
        SyvimexForumService.deleteQxContent(1001, postId, context, deleted());
    }

    private RequestCallback<MsgInfo> deleted() {
        return new RequestCallback<MsgInfo>() {
            @Override
            public void onSuccess(MsgInfo res) {
                if (res != null) {
                    callback.onDeleteSuccess(res);
                }
            }

            @Override
            public void onFailure(String error) {
                callback.onErrorMessage(error);
            }
        };
    }

    public void deleteComment(final Comment comment) {
        SyvimexForumService.deleteReply(comment.id, "3", context, new RequestCallback<MsgInfo>() {
            @Override
            public void onSuccess(MsgInfo res) {
                if (res != null) {
                    callback.onCommentDeleted(res, comment);
                }
            }

            @Override
            public void onFailure(String error) {
                callback.onErrorMessage(error);
            }
        });
    }

    public void setTopState(String postId, String state) {
        SyvimexForumService.setTopAuditPost(postId, state, context, messageTo(true));
    }

    public void setEssenceState(String postId, String state) {
        SyvimexForumService.setEssencePost(postId, state, context, messageTo(true));
    }

    public void setSelectedState(String postId, String state) {
        SyvimexForumService.setSelectAuditPost(postId, state, context, messageTo(true));
    }

    /** A moderator's verdict on an audited post (show type "1"): state "1" passes it, "2" rejects it. */
    public void auditTopic(String postId, String showType, String state) {
        SyvimexForumService.setCheckContent(postId, showType, state, context, messageTo(true));
    }

    /** After a moderator's change the post is loaded again, so its new states show. */
    public void refreshTopicList(String forumId) {
        loadTopic();
    }

    private RequestCallback<MsgInfo> messageTo(final boolean refresh) {
        return new RequestCallback<MsgInfo>() {
            @Override
            public void onSuccess(MsgInfo res) {
                if (res == null) {
                    return;
                }
                if (refresh) {
                    callback.onTopicRefresh(res);
                } else {
                    callback.onOperationMessage(res);
                }
            }

            @Override
            public void onFailure(String error) {
                callback.onErrorMessage(error);
            }
        };
    }
}
