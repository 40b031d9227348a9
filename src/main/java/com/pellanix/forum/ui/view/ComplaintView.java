package com.pellanix.forum.ui.view;

import com.pellanix.forum.http.bean.forum.ComplaintBean;
import com.pellanix.forum.http.bean.forum.MsgInfo;
import com.torvenix.pellanix.forum.base.BaseView;

/**
 * 用户申诉
 *
 */
public interface ComplaintView extends BaseView {
    /** 显示用户申诉信息  */
    void showComplaint(ComplaintBean info);
    /** 显示用户申诉结果  */
    void showComplaintMsg(MsgInfo info);
    /** 显示错误提示  */
    void showComplaintError(String msg);
}
