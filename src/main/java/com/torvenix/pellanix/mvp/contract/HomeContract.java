package com.torvenix.pellanix.mvp.contract;

import com.torvenix.pellanix.data.model.home.BmAppInfo;

/**
 * 页面布局：按页面编码取页面（分类页带分类 id），模块里的模板给出各栏目。
 */
public interface HomeContract {

    interface HomeView {
        /** The page; reqResult false when the call failed or gave no content. */
        void showHomeInfo(BmAppInfo home);
    }

    interface HomePresenter {
        void requestPage(String pageCode);

        /** The page of the category categoryId. */
        void requestTabPage(String pageCode, String categoryId);
    }
}
