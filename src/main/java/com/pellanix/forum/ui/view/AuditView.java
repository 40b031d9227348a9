package com.pellanix.forum.ui.view;

import com.pellanix.forum.http.bean.forum.MsgInfo;
import com.torvenix.pellanix.forum.base.BaseView;
import com.torvenix.pellanix.forum.bean.AuditBean;

/**
 *
 * @Description: 审核信息视图
 *
 */
public interface AuditView extends BaseView {
    /** 显示审核信息  */
    void showAuditInfo(AuditBean info);

    /** 显示审核详情  */
    void showAuditDetail(AuditBean info);

    /** 设置审核状态  */
    void setAuditState(int type);

    /** 显示审核结果  */
    void showAuditMsg(MsgInfo info);
}
