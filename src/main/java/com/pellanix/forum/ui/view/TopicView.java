package com.pellanix.forum.ui.view;

import com.pellanix.forum.http.bean.forum.CommentsInfo;
import com.pellanix.forum.http.bean.forum.ModelInfo;
import com.pellanix.forum.http.bean.forum.RewardRecordBean;
import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.pellanix.basecommons.bean.MsgInfo;
import com.torvenix.pellanix.forum.base.BaseView;
import com.torvenix.pellanix.forum.bean.AuditBean;
import com.torvenix.pellanix.forum.bean.Comment;

/**
 *
 * @Description: 主题详情页
 *
 */
public interface TopicView extends BaseView {
    /** 显示评论数据 */
    void showComments(CommentsInfo info);
    /** 显示弹窗的数据  */
    void showModelInfo(ModelInfo info);
    /** 显示打赏记录  */
    void showTopicRewards(RewardRecordBean info);
    /** 显示处理结果  */
    void showTopicMsg(MsgInfo info);
    /** 显示评论处理结果  */
    void showTopicCommentMsg(MsgInfo info, Comment comment);
    /** 显示审核信息  */
    void showTopicAudit(AuditBean info);
    /** 显示更多评论信息  */
    void showMoreComments(CommentsInfo info);
    /** 显示通知  */
    void showTopicNotice(MsgInfo msg, String typeTitle);
    /** 显示错误  */
    void showTopicError(String msg, String msg2, String typeTitle);
    /** 显示点赞结果  */
    void showLikeMsg(MsgInfo info);
    /** 显示关注结果 */
    void showFollowMsg(MsgInfo info);
    /** 显示警告信息  */
    void showTopicWarning(String msg, String typeTitle);
    /** 显示举报结果 */
    void showReportMsg(MsgInfo info);
    /** 显示提示  */
    void showTopicToast(String msg);
    /** 显示提示  */
    void showTopicTip(String info, String typeTitle);
    /** 显示礼物数据  */
    void showGiftData(GVDataObject info);
    /** 显示分享结果  */
    void showShareMsg(MsgInfo info);
    /** 显示状态  */
    void showTopicStatus(String typeTitle);
    /** 显示收藏结果  */
    void showCollectMsg(MsgInfo info);
    /** 显示删除结果  */
    void showDeleteMsg(MsgInfo info);
    /** 显示消息  */
    void showTopicMessage(String msg);
    /** 显示提示  */
    void showTopicHint(String msg);
    /** 显示警示  */
    void showTopicAlert(String msg, String msg2);
    /** 显示失败信息  */
    void showTopicFailure(String msg);
    /** 显示成功信息  */
    void showTopicSuccess(String msg);
    /** 显示空评论视图  */
    void showTopicEmpty();

}
