package com.pellanix.forum.ui.view;

import com.pellanix.forum.http.bean.forum.ChooseBorads;
import com.pellanix.forum.http.bean.forum.MsgInfo;
import com.torvenix.pellanix.forum.base.BaseView;

/**
 * 选择版块
 *
 */
public interface ChooseBoradView extends BaseView {
    /** 展示版块信息  */
    void showBoards(ChooseBorads info);
    /** 返回空版块	  */
    void showEmptyBoards();
    /** 展示版块处理结果  */
    void showBoardMsg(MsgInfo info);
}
