/*
 * Loads the list of complaint reasons for one reported item and submits the chosen reason,
 * reporting each result to the ComplaintView. The reported id and type are fixed in the
 * constructor and are read only by loadData, which must be called to fetch the reasons.
 * submitComplaint takes all its values as parameters.
 */
package com.pellanix.forum.ui.presenter.impl;

import android.content.Context;

import com.pellanix.forum.http.api.forum.SyvimexForumService;
import com.pellanix.forum.http.bean.forum.ComplaintBean;
import com.pellanix.forum.ui.view.ComplaintView;
import com.pellanix.forum.http.bean.forum.MsgInfo;
import com.torvenix.pellanix.forum.interfaces.RequestCallback;
import com.torvenix.pellanix.forum.mvp.presenter.Presenter;

/**
 * 举报
 */
public class ComplaintPresenterImpl implements Presenter {
    public ComplaintView view;
    public Context context;
    public String complaintType;// 被举报类型
    public String complaintId;// 被举报id


    public ComplaintPresenterImpl(Context context, ComplaintView view,String complaintId,String complaintType) {
        this.context = context;
        this.view = view;
        this.complaintType = complaintType;
        this.complaintId = complaintId;
    }

    @Override
    public void loadData() {
        loadComplaint(complaintId, complaintType);
    }

    /**
     * 加载投诉理由接口
     */
    private void loadComplaint(String aid, String type) {
        view.showLoading("");
        SyvimexForumService.loadComplaintInfos(aid, type, this.context, new RequestCallback<ComplaintBean>() {
            @Override
            public void onSuccess(ComplaintBean complaintBean) {
                // A response with no data is reported as an error after the loading indicator is
                // hidden.
                if (complaintBean != null && complaintBean.data != null) {
                    view.showComplaint(complaintBean);
                } else {
                    view.hideLoading();
                    view.showError("投诉失败");
                }
            }

            @Override
            public void onFailure(String error) {
                // Load failures and submit failures both show the same fixed message, and the
                // service's error text is not shown.
                view.showError("数据加载失败！！");
            }
        });
    }

    /**
     * All fields of the complaint come from the caller, including the numeric contentid and the
     * selected reason in type_id.
     */
    public void submitComplaint(String authorid,String aid ,String aid_type, String userid, int contentid, String type_id, String text) {
        view.showLoading("");
        SyvimexForumService.loadComplaintState(authorid,aid, aid_type, userid, contentid, type_id, text, this.context, new RequestCallback<MsgInfo>() {
            @Override
            public void onSuccess(MsgInfo msgInfo) {
                // A null result only hides the loading indicator and shows no message to the user.
                if (msgInfo != null) {
                    view.showComplaintMsg(msgInfo);
                } else {
                    view.hideLoading();
                }
            }

            @Override
            public void onFailure(String error) {
                view.showError("数据加载失败！！");
            }
        });
    }
}
