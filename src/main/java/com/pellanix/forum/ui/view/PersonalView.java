package com.pellanix.forum.ui.view;

import com.pellanix.forum.http.bean.forum.ForumPersonalInfo;
import com.pellanix.forum.http.bean.forum.MyReply;
import com.torvenix.pellanix.basecommons.bean.MsgInfo;
import com.torvenix.pellanix.forum.base.BaseView;
import com.torvenix.pellanix.forum.bean.TopicListInfo;

/**
 * 个人主页视图
 *
 */
public interface PersonalView extends BaseView {
    /** 显示用户信息  */
    void showPersonalInfo(ForumPersonalInfo info);
    /** 显示用户主题信息  */
    void showPersonalTopics(TopicListInfo info);
    /** 显示更多的用户主题信息  */
    void showMoreTopics(TopicListInfo info);
    /** 显示用户回复信息  */
    void showPersonalReplies(MyReply info);
    /** 显示处理结果  */
    void showPersonalMsg(MsgInfo info);
    /** 显示警告  */
    void showPersonalWarning(String msg);
    /** 显示错误  */
    void showPersonalError(String msg);
    /** 显示提示  */
    void showPersonalToast(String msg);
    /** 显示服务器提示  */
    void showPersonalTip(String msg);
    /** 显示服务器提示  */
    void showPersonalNotice(String msg);
    /** 显示空内容  */
    void showPersonalEmpty();
}
