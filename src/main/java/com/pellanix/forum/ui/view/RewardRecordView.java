/*
 * Screen contract for the reward record list, with separate error and toast messages.
 */
package com.pellanix.forum.ui.view;

import com.pellanix.forum.http.bean.forum.RewardRecordBean;
import com.torvenix.pellanix.forum.base.BaseView;

public interface RewardRecordView extends BaseView {
	//显示列表
	void showRewardRecords(RewardRecordBean data);
	//显示错误
	void showRecordError(String errorMsg);
	//显示提示
	void showRecordToast(String errorMsg);
}
