/*
 * Lets a ChooseBoradView list every forum and submit the user's chosen forum through
 * SyvimexForumService. loadData fills the list and submitChoose sends the choice; each shows a
 * loading indicator first and passes results or errors straight to the view, without a null check.
 */
package com.pellanix.forum.ui.presenter.impl;

import android.content.Context;

import com.pellanix.forum.http.api.forum.SyvimexForumService;
import com.pellanix.forum.http.bean.forum.ChooseBorads;
import com.pellanix.forum.ui.view.ChooseBoradView;
import com.pellanix.forum.http.bean.forum.MsgInfo;
import com.torvenix.pellanix.forum.interfaces.RequestCallback;
import com.torvenix.pellanix.forum.mvp.presenter.Presenter;

public class ChooseBoradPresenterImpl implements Presenter {

    public ChooseBoradView view;
    public Context context;

    public ChooseBoradPresenterImpl(Context context,ChooseBoradView view){
        this.context = context;
        this.view = view;
    }

    @Override
    public void loadData() {
        view.showLoading("");
        SyvimexForumService.loadAllForums(new RequestCallback<ChooseBorads>() {
            @Override
            public void onSuccess(ChooseBorads result) {
                // Any response with a state other than "1", or with no data, including a null
                // result, shows the empty state.
                if(result!=null&&result.state.equals("1")&&result.data!=null){
                    view.showBoards(result);
                }else{
                    view.showEmptyBoards();
                }
            }
            @Override
            public void onFailure(String message) {
                view.showError(message);
            }
        });
    }

    public void submitChoose(String userId,String userName,final String forumId){
        view.showLoading("");
        // The server's MsgInfo reply goes to the view unchanged; a failure passes the service
        // message to showError.
        SyvimexForumService.setChangeForum(userId,userName,forumId, context,new RequestCallback<MsgInfo>() {
            @Override
            public void onSuccess(MsgInfo result) {
                view.showBoardMsg(result);
            }
            @Override
            public void onFailure(String message) {
                view.showError(message);
            }
        });
    }
}
