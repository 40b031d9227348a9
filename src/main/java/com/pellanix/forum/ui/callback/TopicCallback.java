package com.pellanix.forum.ui.callback;

import com.pellanix.forum.http.bean.forum.CommentsInfo;
import com.pellanix.forum.http.bean.forum.ModelInfo;
import com.pellanix.forum.http.bean.forum.MsgInfo;
import com.pellanix.forum.http.bean.forum.RewardRecordBean;
import com.torvenix.gamevideo.bean.GVDataObject;
import com.torvenix.pellanix.forum.bean.AuditBean;
import com.torvenix.pellanix.forum.bean.Comment;

/**
 * What the topic page hears from its presenter (the server's replies) and from its list's rows
 * and menus (the user's taps).
 */
public interface TopicCallback {
    void onModelLoaded(ModelInfo result);
    void onCommentsLoaded(CommentsInfo comments);
    void onCommentsAppended(CommentsInfo commentsInfo);
    void onEmptyData(String total);
    void onRefreshFinished();
    void onLoadFailed(String msg);
    void onLoadError(String errorCode, String msg);
    void onNetworkError(String msg);
    void onErrorMessage(String msg);
    void onRewardRecord(RewardRecordBean record);
    void onRewardReady(String next);
    void onFollowEvent(GVDataObject result);
    void onReplyRequested(MsgInfo res);
    void onCommentDetail(MsgInfo res, String commentId);
    void onDeleteSuccess(MsgInfo msg);
    void onCommentDeleted(MsgInfo msgInfo, Comment comment);
    void onCommentRemoved(String id);
    void onLikeResult(MsgInfo res);
    void onPostResult(MsgInfo res);
    void onPostMessage(MsgInfo res);
    void onOperationMessage(MsgInfo res);
    void onTopicRefresh(MsgInfo res);
    void onAuditResult(AuditBean result);
    void onUpvoteChanged(String id, String state);
    void onCollectChanged(String id, String state);
    void onReward(String id, String type, String userState);
    void onSortChanged(String sortType, String sortValue, String uid);
    void onAddPostRequested();
    void onVideoClickSuccess(String res);
    void onVideoClickFail(String error);
}
