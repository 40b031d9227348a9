/*
 * Defines the view, presenter and model roles for searching users and for changing the attention
 * state of a listed user. Unlike the post and video contracts, the model returns a Flowable for
 * alterAttention, so the presenter subscribes to it with MySubscriber rather than an Observer.
 */
package com.torvenix.forum.find.search.mvp.contract;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.forum.base.BaseView;
import com.torvenix.forum.base.ForumDataObject;
import com.torvenix.forum.find.search.bean.SearchUserBean;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface SearchUserContract{

        interface View extends BaseView<Presenter> {
        
                void showError(String errorMsg);
        
                void showNoMoreData();
        
                void showNoDataView();
        
                void showLoadingView();
        
                void showLoadMoreError();
        
                /**
                 * isFirstPage is true for the page requested with page_start "1". The post and
                 * video searches start at "0" instead.
                 */
                void showSearchUsers(boolean isFirstPage, List<SearchUserBean> homePageBeans);
        
                /**
                 * gvDataObject is null when the request failed. position comes back exactly as it
                 * was passed to alterAttention.
                 */
                void showAttentionResult(GVDataObject gvDataObject,int position);
        
        }
        
        interface Presenter {
        
                void searchUserList(Map<String, String> requestData);
                void alterAttention(Map<String, String> requestData,int position);
        }
        
        interface Model {
        
                Observable<ForumDataObject<List<SearchUserBean>>> searchUserList(Map<String, String> requestData);
                Flowable<GVDataObject> alterAttention(Map<String, String> requestData);
                
        }
}
