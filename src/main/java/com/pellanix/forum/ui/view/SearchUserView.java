/*
 * Screen contract for user search: an int result count and the user list.
 */
package com.pellanix.forum.ui.view;

import com.pellanix.forum.http.bean.forum.SearchUserBean;
import com.torvenix.pellanix.forum.base.BaseView;

public interface SearchUserView extends BaseView {
	//显示用户数量
	void showUserCount(int data);
	//显示用户列表
	void showSearchUsers(SearchUserBean data);
}
