package com.pellanix.forum.ui.view;

import com.pellanix.forum.http.bean.forum.CommentInfo;
import com.pellanix.forum.http.bean.forum.ReplyCommentInfo;
import com.torvenix.pellanix.basecommons.bean.MsgInfo;
import com.torvenix.pellanix.forum.base.BaseView;
import com.torvenix.pellanix.forum.bean.AuditBean;
import com.torvenix.pellanix.forum.bean.Comment;
import com.torvenix.pellanix.forum.bean.ReplyComment;

/**
 *
 * @Description: 评论详情
 *
 */
public interface CommentDetailView extends BaseView {
    /** 显示评论信息  */
    void showCommentInfo(CommentInfo info);
    /** 显示回复评论数据  */
    void showReplyCommentInfo(ReplyCommentInfo info);
    /** 显示回复评论结果 */
    void showReplyMsg(ReplyComment replyComment, MsgInfo info);
    /** 显示回复评论失败  */
    void showReplyError(String info);
    /** 显示评论信息  */
    void showCommentMsg(MsgInfo info);
    /** 显示评论信息  */
    void showCommentMsgFor(MsgInfo info, Comment comment);
    /** 显示评论审核结果  */
    void showAuditResult(AuditBean info);
    /** 显示删除评论结果  */
    void showDeleteResult(MsgInfo info);
    /** 显示评论举报结果  */
    void showReportResult(String msgInfo, String typeTitle);
    /** 显示点赞结果  */
    void showLikeResult(MsgInfo info);
    /** 显示关注结果  */
    void showFollowResult(MsgInfo info);
    /** 显示提示  */
    void showCommentToast(String msg);
    /** 显示空回复  */
    void showCommentEmpty();
    /** 隐藏回复面板  */
    void hideCommentPanel();
}
