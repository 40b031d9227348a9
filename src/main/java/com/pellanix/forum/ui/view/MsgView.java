package com.pellanix.forum.ui.view;

import com.pellanix.forum.http.bean.forum.CheckGifInfo;
import com.torvenix.pellanix.basecommons.bean.MsgInfo;
import com.torvenix.pellanix.forum.base.BaseView;
import com.torvenix.pellanix.forum.bean.TopicListInfo;

/**
 * 消息中心
 *
 */
public interface MsgView extends BaseView {
    /** 显示关注的主题  */
    void showMsgTopics(TopicListInfo info);
    /** 显示查询空数据  */
    void showMsgEmpty();
    /** 显示查询结果  */
    void showMsgResult(MsgInfo info);
    /** 显示错误提示  */
    void showMsgError(String msg);
    /** 处理gif动图检查结果  */
    void showGifCheck(CheckGifInfo info);
}
