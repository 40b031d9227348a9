/*
 * Screen contract for a paged user list with loading and no-data states and an AutoDispose binding
 * for subscriptions.
 */
package com.pellanix.forum.ui.view;

import com.pellanix.forum.http.bean.forum.ReplyAddUserBean;
import com.uber.autodispose.AutoDisposeConverter;

import java.util.List;

/**
 * Does not extend BaseView, so it declares its own loading methods.
 */
public interface ReplyAddUserView{

    <T> AutoDisposeConverter<T> bindAutoDispose();

    void showLoadingView();

    void hideLoadingView();

    void showNoDataView();

    void hideNoDataView();

    void showUsers(boolean isRefresh, List<ReplyAddUserBean> data);

    void appendUsers(boolean isRefresh, List<ReplyAddUserBean> data);

    void showUserError(String toastMsg);
}
