package com.pellanix.forum.ui.view;

import com.pellanix.forum.http.bean.forum.ForumPersonalInfo;
import com.torvenix.pellanix.forum.base.BaseView;

/**
 * 用户装扮
 *
 */
public interface DressUpView extends BaseView {
    /** 显示用户装扮信息 */
    void showDressUpInfo(ForumPersonalInfo info);
}
