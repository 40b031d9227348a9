/*
 * Declares the view, presenter and model roles for the forum find screen. The presenter asks the
 * model for permission and tab data as observables, then hands each result to the matching view
 * callback, with null meaning failure.
 */
package com.torvenix.forum.find.ui.mvp;

import com.torvenix.forum.base.BasePresenter;
import com.torvenix.forum.base.BaseView;
import com.torvenix.forum.bean.TabIndexData;
import com.torvenix.forum.find.ui.baen.ForumPermissionBean;

import io.reactivex.Observable;

import java.util.Map;

public interface FindContract {

    interface View extends BaseView<Presenter> {
        //展示用户版块权限
        void showUserPermission(ForumPermissionBean model);

        //展示论坛标签栏数据
        void showForumTabData(TabIndexData tabIndexData);
    }

    interface Presenter extends BasePresenter {
        void getUserPermission(Map<String, String> params);

        void getForumTabData();
    }

    interface Model {
        Observable<ForumPermissionBean> getUserPermission(Map<String, String> params);

        Observable<TabIndexData> getForumTabData();
    }
}
