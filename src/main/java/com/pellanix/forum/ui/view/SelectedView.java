/*
 * Screen contract for community data: the data itself, an error, a toast, and a MsgInfo result.
 */
package com.pellanix.forum.ui.view;

import com.pellanix.forum.http.bean.forum.CommunityBean;
import com.pellanix.forum.http.bean.forum.MsgInfo;
import com.torvenix.pellanix.forum.base.BaseView;

public interface SelectedView extends BaseView {
	//显示社区数据
	void showCommunity(CommunityBean data);
	//显示错误
	void showSelectedError(String errorMsg);
	//显示提示
	void showSelectedToast(String errorMsg);
	//显示处理结果
	void showSelectedMsg(MsgInfo data);
}
