/*
 * Screen contract for rewards: one method each for reward info and reward data, and six that show
 * a message string in different styles.
 */
package com.pellanix.forum.ui.view;

import com.pellanix.forum.http.bean.forum.Rewardinfo;
import com.torvenix.pellanix.forum.base.BaseView;
import com.torvenix.pellanix.forum.bean.RewardBean;

public interface RewardInfosView extends BaseView {
	//显示打赏信息
	void showRewardInfo(Rewardinfo data);
	//显示打赏数据
	void showRewardBean(RewardBean data);
	//显示警告
	void showRewardWarning(String errorMsg);
	//显示错误
	void showRewardError(String errorMsg);
	//显示通知
	void showRewardNotice(String errorMsg);
	//显示提示
	void showRewardToast(String errorMsg);
	//显示提示
	void showRewardTip(String errorMsg);
	//显示消息
	void showRewardMsg(String errorMsg);
}
