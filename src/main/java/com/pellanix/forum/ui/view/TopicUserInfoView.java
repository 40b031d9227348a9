package com.pellanix.forum.ui.view;

import com.pellanix.forum.http.bean.forum.ForumPersonalInfo;
import com.torvenix.pellanix.forum.base.BaseView;

/**
 *
 * @Description: 用户信息视图
 *
 */
public interface TopicUserInfoView extends BaseView {
    /** 显示用户信息视图  */
    void showUserInfo(ForumPersonalInfo info);
}
