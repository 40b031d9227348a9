/*
 * Drives a profile page's post list and video-browse call: each request shows loading, calls
 * SyvimexForumService asynchronously, and the callback checks the view field again because
 * detachView may have cleared it while the request was pending. Empty or failed post loads become
 * a notice whose text depends on pageNum.
 */
package com.pellanix.forum.ui.presenter.impl;

import android.content.Context;

import com.pellanix.forum.http.api.forum.SyvimexForumService;
import com.pellanix.forum.ui.view.TopicUserPostView;
import com.torvenix.pellanix.forum.bean.TopicListInfo;
import com.torvenix.pellanix.forum.bean.VideoBrowseInfos;
import com.torvenix.pellanix.forum.interfaces.RequestCallback;
import com.torvenix.pellanix.forum.mvp.presenter.Presenter;

/** 个人主页的内容 */
public class TopicUserPostPresenter implements Presenter {
	
	/**
	 * Set to null by detachView; every callback checks it before touching the view.
	 */
	public TopicUserPostView view;
	public Context context;
	
	public TopicUserPostPresenter(Context context, TopicUserPostView view) {
		this.context = context;
		this.view = view;
	}

	/**
	 * Does nothing here; requests start only from loadUserPosts or browseVideo.
	 */
	@Override
	public void loadData() {}

	/**
	 * Call when the screen goes away so pending callbacks drop their results instead of updating a
	 * gone view.
	 */
	public void detachView() {
		this.view = null;
	}
	
	/** 加载用户贴子 */
	public void loadUserPosts(String userId, final int pageNum, int page) {
		// With no attached view, no request is sent at all.
		if (this.view != null) {
			view.showLoading("");
			SyvimexForumService.loadSearchUserPosts(context, userId, pageNum, page, new RequestCallback<TopicListInfo>() {
				@Override
				public void onSuccess(TopicListInfo info) {
					if (view != null) {
						// Only state "1" with non-null data is shown as posts; anything else,
						// including a null info, is handled as empty data.
						if (info != null && info.state.equals("1") && info.data != null) {
							view.showUserPosts(info);
							view.hideLoading();
						} else {
							/** 空数据  */
							if (pageNum == 0) {
								// pageNum 0 gets the "no posts" notice; any other pageNum gets "no
								// more".
								view.showPostNotice("帖子数目为空");
							} else {
								view.showPostNotice("没有更多啦");
							}
							view.hideLoading();
						}
					}
				}

				@Override
				public void onFailure(String info) {
					if (view != null) {
						// A failure shows the same notice as empty data, so the failure text is
						// dropped.
						if (pageNum == 0) {
							view.showPostNotice("帖子数目为空");
						} else {
							view.showPostNotice("没有更多啦");
						}
						view.hideLoading();
					}
				}
			});
		}
	}
	
	/** 用户浏览视频  */
	public void browseVideo(String baseId, String videoId, String boardId) {
		if (this.view != null) {
			view.showLoading("");
			// Unlike loadUserPosts, this call passes no Context.
			SyvimexForumService.setVideoBrowse(baseId, videoId, boardId, new RequestCallback<VideoBrowseInfos>() {
				@Override
				public void onSuccess(VideoBrowseInfos info) {
					if (view == null) {
						return;
					}
					// State "1" shows the server msg as a warning and another state as an error; a
					// null info shows nothing but still hides loading.
					if (info != null && info.state.equals("1")) {
						view.showPostWarning(info.msg);
						
					} else if (info != null) {/** 错误提示  */
						view.showPostError(info.msg);
					}
					view.hideLoading();
				}

				@Override
				public void onFailure(String info) {
					if (view == null) {
						return;
					}
					// The failure string goes to the view unchanged as the error text.
					view.showPostError(info);
					view.hideLoading();
				}
			});
		}
	}

}
