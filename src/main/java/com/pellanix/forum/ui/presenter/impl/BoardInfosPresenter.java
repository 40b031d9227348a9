/*
 * Loads details for one board and hands them to a BoardInfosView, with a loading indicator around
 * the request. Callbacks check the view again because detachView sets it to null and responses may
 * arrive later.
 */
package com.pellanix.forum.ui.presenter.impl;

import android.content.Context;

import com.pellanix.forum.http.api.forum.SyvimexForumService;
import com.pellanix.forum.ui.view.BoardInfosView;
import com.torvenix.pellanix.forum.bean.BoardInfosBean;
import com.torvenix.pellanix.forum.interfaces.RequestCallback;
import com.torvenix.pellanix.forum.mvp.presenter.Presenter;

public class BoardInfosPresenter implements Presenter {
    public BoardInfosView view;
    public Context context;

    public BoardInfosPresenter(Context context,BoardInfosView view){
        this.context = context;
        this.view = view;
    }

    public void detachView() {
        view = null;
    }

    @Override
    public void loadData() {

    }

    /**
     * Does nothing while detached. Success with state "1" and data present shows the details; any
     * other success shows a fixed error text; a failure shows the service message as a warning.
     * The indicator is hidden on all three paths.
     */
    public void loadBoardInfos(String boardId) {
        if(view!=null){
            view.showLoading("");
            SyvimexForumService.loadBoardInfos(boardId,context, new RequestCallback<BoardInfosBean>() {

                @Override
                public void onSuccess(BoardInfosBean result) {
                    if(view!=null){
                        if(result!=null&&result.state.equals("1")&&result.data!=null){
                            view.showBoardInfos(result);
                            view.hideLoading();
                        }else{
                            view.showBoardError("板块详情信息为空");
                            view.hideLoading();
                        }
                    }
                }
                @Override
                public void onFailure(String message) {
                    if(view!=null){
                        view.showBoardWarning(message);
                        view.hideLoading();
                    }

                }
            });
        }
    }
}
