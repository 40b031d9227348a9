/*
 * Declares the model, presenter and view roles of a resources screen, which shows a bulletin and a
 * paged list of selected posts. The screen also sends the video play time reports and the praise
 * request. Model methods return Observables, the presenter subscribes to them, and the view
 * renders results or an empty, error or loading state. The view receives its presenter through
 * setPresenter from BaseView.
 */
package com.torvenix.forum.find.resources.mvp;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.pellanix.download.interfaces.OnClickResultlistener;
import com.torvenix.pellanix.forum.bean.PraiseBean;
import com.torvenix.forum.base.BasePresenter;
import com.torvenix.forum.base.BaseView;
import com.torvenix.forum.base.ForumDataObject;
import com.torvenix.forum.bean.PostVideoBrowseBean;
import com.torvenix.forum.find.resources.bean.ResourcesBean;
import com.torvenix.forum.find.resources.bean.ResourcesBulletinBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface ResourcesContract {

    interface Model {

        /**
         * The bulletin result is a state plus a list, and the presenter shows it only when the
         * state is "1" and the list is non-empty.
         */
        Observable<ForumDataObject<List<ResourcesBulletinBean>>> getResourcesBulletin(Map<String, String> paramsMap);

        /**
         * Unlike the bulletin, this result wraps a single ResourcesBean, and the rows passed to
         * showResourcesList come from its selected post list.
         */
        Observable<ForumDataObject<ResourcesBean>> getResourcesList(Map<String, String> paramsMap);

        //视频播放进度上报服务端
        Observable<PostVideoBrowseBean> reportPostVideoPlayTime(Map<String, String> paramsMap);

        Observable<GVDataObject> reportVideoPlayTime(Map<String, String> reportMap);

        //点赞和取消点赞接口
        Observable<PraiseBean> requestPraise(Map<String, String> paramsMap);
    }

    interface Presenter extends BasePresenter {

        void getResourcesBulletin(Map<String, String> paramsMap);

        void getResourcesList(Map<String, String> paramsMap);

        //视频播放进度上报服务端
        void reportPostVideoPlayTime(Map<String, String> paramsMap);

        void reportVideoPlayTime(Map<String, String> reportMap);


        //点赞和取消点赞接口
        void requestPraise(Map<String, String> paramsMap, OnClickResultlistener<PraiseBean> onResultlistener);
    }

    interface View extends BaseView<Presenter> {

        /**
         * isRefresh is true for the first page (page_start "0") and false for load-more pages.
         */
        void showResourcesList(boolean isRefresh, List<ResourcesBean.SelectedPostListBean> resourcesList);

        void showResourcesBulletin(List<ResourcesBulletinBean> resourcesBulletinBeans);

        void showErrorView();

        void showLoadingView();

        void showNoDataView();

        void showLoadMoreErrorView();

        void showLoadMoreNoDataView();

    }
}
