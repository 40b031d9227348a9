package com.pellanix.forum.ui.view;

import com.pellanix.forum.http.bean.forum.RecommendNotices;
import com.pellanix.forum.http.bean.forum.RecommendPostList;
import com.torvenix.pellanix.forum.base.BaseView;

/**
 * 论坛推荐
 *
 */
public interface RecommendView extends BaseView {

    /** 显示用户论坛推荐信息  */
    void showPostList(RecommendPostList info);
    /** 显示无贴子信息  */
    void showRecommendEmpty();
    /** 显示警告  */
    void showRecommendWarning(String msg);
    /** 显示错误  */
    void showRecommendError(String msg);
    /** 显示提示  */
    void showRecommendToast(String msg);
    /** 隐藏推荐  */
    void hideRecommend();
    /** 显示公告  */
    void showNotices(RecommendNotices info);

}
