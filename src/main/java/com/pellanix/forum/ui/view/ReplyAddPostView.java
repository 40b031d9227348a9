/*
 * Screen contract for a paged post list with loading and no-data states and an AutoDispose binding
 * for subscriptions.
 */
package com.pellanix.forum.ui.view;

import com.pellanix.forum.http.bean.forum.ReplyAddPostBean;
import com.uber.autodispose.AutoDisposeConverter;

import java.util.List;

/**
 * Does not extend BaseView, so it declares its own loading methods.
 */
public interface ReplyAddPostView {

    <T> AutoDisposeConverter<T> bindAutoDispose();

    void showLoadingView();

    void hideLoadingView();

    void showNoDataView();

    void hideNoDataView();

    void showPosts(boolean isRefresh, List<ReplyAddPostBean> data);

    void appendPosts(boolean isRefresh, List<ReplyAddPostBean> data);

    void showPostError(String toastMsg);
}
