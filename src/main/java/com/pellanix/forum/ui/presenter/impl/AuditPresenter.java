/*
 * Drives an AuditView through the review workflow: it loads a paged list of items by check state,
 * submits a pass or reject decision with a reason, and loads the pending count for a board. Each
 * request shows a loading indicator. Each callback hides it, but only if the view is still
 * attached, since detachView sets view to null. An empty list is reported to the view as a numeric
 * state instead of data.
 */
package com.pellanix.forum.ui.presenter.impl;

import android.content.Context;

import com.pellanix.forum.http.api.forum.SyvimexForumService;
import com.pellanix.forum.ui.view.AuditView;
import com.pellanix.forum.http.bean.forum.MsgInfo;
import com.torvenix.pellanix.forum.bean.AuditBean;
import com.torvenix.pellanix.forum.interfaces.RequestCallback;
import com.torvenix.pellanix.forum.mvp.presenter.Presenter;

public class AuditPresenter implements Presenter {

    public AuditView view;
    public Context context;

    public AuditPresenter(Context context, AuditView view){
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
     * 审核列表
     */
    public void loadAuditList(String checkState,final int offset,final int limit,String boardId){
        // The request is sent even when detached; only the UI calls are skipped.
        if(view != null){
            view.showLoading("");
        }
        SyvimexForumService.loadCheckList(checkState, offset, limit,boardId, context, new RequestCallback<AuditBean>() {
            @Override
            public void onSuccess(AuditBean result) {
                if(view != null){
                    view.hideLoading();
                    // A null result, null data or an empty list all count as "nothing to show".
                    if(result!=null&&result.data!=null&&result.data.size()>0){
                        view.showAuditDetail(result);
                    }else{
                        // 第一页为空时为1001，否则为1002
                        if(offset==0){
                            view.setAuditState(1001);
                        }else{
                            view.setAuditState(1002);
                        }
                    }
                }
            }
            @Override
            public void onFailure(String message) {
                // A failure only hides the indicator; the message is not shown.
                if(view != null){
                    view.hideLoading();
                }
            }
        });

    }
    /**
     * 审核设置
     */
    public void submitAudit(String postId,String pass,String reason){
        if(view != null){
            view.showLoading("");
        }
        SyvimexForumService.setCheckContent(postId, pass, reason, context, new RequestCallback<MsgInfo>() {
            @Override
            public void onSuccess(MsgInfo result) {
                // A null result skips showAuditMsg, but the indicator is still hidden below.
                if(result!=null&&view != null){
                    view.showAuditMsg(result);
                }
                if(view != null){
                    view.hideLoading();
                }
            }

            @Override
            public void onFailure(String message) {
                if(view != null){
                    view.hideLoading();
                }
            }
        });
    }

    public void loadAuditInfo(String boardId){
        // The view must be attached here: showLoading is called with no null check, unlike in the
        // callbacks.
        view.showLoading("");
        SyvimexForumService.loadCheckNum(boardId, new RequestCallback<AuditBean>() {
            @Override
            public void onSuccess(AuditBean result) {
                if(view != null){
                    if (result!=null){
                        view.showAuditInfo(result);
                    }
                    view.hideLoading();
                }
            }

            @Override
            public void onFailure(String message) {
                if(view != null){
                    view.hideLoading();
                }
            }
        });

    }
}
