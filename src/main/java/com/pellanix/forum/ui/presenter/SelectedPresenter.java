/*
 * Connects a SelectedView to the forum service: it loads the community tabs and checks a user's
 * speech state for a board, and passes each outcome to the view. Every callback checks the view
 * again before use, because detachView sets it to null and a response may arrive after that; such
 * late responses are dropped. A 500 ms guard shared by all instances of this class throttles
 * sendMsg.
 */
package com.pellanix.forum.ui.presenter;

import android.content.Context;

import com.pellanix.forum.http.api.forum.SyvimexForumService;
import com.pellanix.forum.http.bean.forum.CommunityBean;
import com.pellanix.forum.ui.view.SelectedView;
import com.pellanix.forum.http.bean.forum.MsgInfo;
import com.torvenix.pellanix.forum.interfaces.RequestCallback;
import com.torvenix.pellanix.forum.mvp.presenter.Presenter;

public class SelectedPresenter implements Presenter {

    public SelectedView view;
    public Context context;

    public SelectedPresenter(Context context,SelectedView view){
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
     * Does nothing while detached. The loading indicator is hidden on every success and failure
     * path, after content, an error or a toast has been shown.
     */
    public void loadCommunity() {
        if(view!=null){
            view.showLoading("");
            SyvimexForumService.loadCommunityTabs(context, new RequestCallback<CommunityBean>() {
                @Override
                public void onSuccess(CommunityBean result) {
                    if(view!=null){
                        // A response counts as usable only when state is "1" and data is present;
                        // any other state or missing data goes to the error branch.
                        if(result!=null&&result.state.equals("1")&&result.data!=null){
                            view.showCommunity(result);
                            view.hideLoading();
                        }else{
                            view.showSelectedError("tab数据为空");
                            view.hideLoading();
                        }
                    }
                }
                @Override
                public void onFailure(String message) {
                    if(view!=null){
                        view.showSelectedToast(message);
                        view.hideLoading();
                    }

                }
            });
       }
    }

    public void  sendMsg (String boardId){
        // The throttle runs before the view check, so a call made while detached still moves
        // lastClickTime forward.
        if(isRepeatClick()){
            return;
        }
        if(view!=null){
            SyvimexForumService.loadUserSpeechState(boardId,context, new RequestCallback<MsgInfo>() {
                @Override
                public void onSuccess(MsgInfo result) {
                    if(view!=null){
                        view.showSelectedMsg(result);
                    }
                }

                @Override
                public void onFailure(String message) {
                    if(view!=null){
                        view.showError(message);
                    }
                }
            });
        }
    }
    /**
     * Static, so every SelectedPresenter instance shares one timestamp; a click in one instance
     * can suppress a click in another.
     */
    public static long  lastClickTime=0;
    // 500毫秒内的重复点击返回true
    private boolean isRepeatClick(){
        // Clicks at 1000 ms, 1400 ms and 1501 ms give: accepted, repeat (a gap of 400), then
        // accepted (a gap of 501). A gap of exactly 500 still counts as a repeat.
        if(System.currentTimeMillis() - lastClickTime > 500){
            lastClickTime = System.currentTimeMillis();
            return false;
        }
        return true;
    }
}
