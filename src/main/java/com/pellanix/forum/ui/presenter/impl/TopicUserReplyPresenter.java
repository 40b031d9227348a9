/*
 * Loads one page of replies for a profile page: the view shows loading, SyvimexForumService
 * fetches asynchronously, and the callback updates the view only if detachView has not cleared it
 * meanwhile. No user id is passed, unlike the post presenter.
 */
package com.pellanix.forum.ui.presenter.impl;

import android.content.Context;

import com.pellanix.forum.http.api.forum.SyvimexForumService;
import com.pellanix.forum.http.bean.forum.MyReply;
import com.pellanix.forum.ui.view.TopicUserReplyView;
import com.torvenix.pellanix.forum.interfaces.RequestCallback;
import com.torvenix.pellanix.forum.mvp.presenter.Presenter;

/** 个人主页的内容 */
public class TopicUserReplyPresenter implements Presenter {
	
	public Context context;
	public TopicUserReplyView view;
	
	public TopicUserReplyPresenter(Context context, TopicUserReplyView view) {
		this.context = context;
		this.view = view;
	}

	@Override
	public void loadData() {}

	public void detachView() {
		// Clearing the view makes any pending callback discard its result.
		this.view = null;
	}
	
	/** 加载用户回复 */
	public void loadUserReplies(final int pageNum, int page) {
		if (this.view != null) {
			view.showLoading("");
			SyvimexForumService.loadSearchUserReplies(context, pageNum, page, new RequestCallback<MyReply>() {
				@Override
				public void onSuccess(MyReply info) {
					if (view != null) {
						// Only state "1" with non-null data is shown; otherwise pageNum 0 gets the
						// "no replies" notice and other values "no more".
						if (info != null && info.state.equals("1") && info.data != null) {
							view.showUserReplies(info);
							view.hideLoading();
						} else {
							/** 空数据  */
							if (pageNum == 0) {
								view.showReplyNotice("评论数目为空");
							} else {
								view.showReplyNotice("没有更多啦");
							}
							view.hideLoading();
						}
					}
				}

				@Override
				public void onFailure(String info) {
					if (view != null) {
						// A failure shows the same notice as empty data, dropping the failure
						// text.
						if (pageNum == 0) {
							view.showReplyNotice("评论数目为空");
						} else {
							view.showReplyNotice("没有更多啦");
						}
						view.hideLoading();
					}
				}
			});
		}
	}

}
