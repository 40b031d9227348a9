package com.pellanix.forum.ui.view;

import com.torvenix.pellanix.forum.base.BaseView;
import com.torvenix.pellanix.forum.bean.TopicListInfo;

/**
 *
 * @Description: 个人贴子
 *
 */
public interface TopicUserPostView extends BaseView {
    /** 显示用户贴子  */
    void showUserPosts(TopicListInfo info);
    /** 显示错误提示  */
    void showPostError(String msg);
    /** 显示请求成功的提示  */
    void showPostWarning(String msg);
    /** 显示空数据提示  */
    void showPostNotice(String msg);
}
