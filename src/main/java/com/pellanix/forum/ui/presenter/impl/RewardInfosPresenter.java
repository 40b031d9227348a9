/*
 * Loads reward data for a forum user and hands the result to RewardInfosView. requestRewardInfo
 * sends a giveSyvimexDou request and turns its state code into one of four view calls, while
 * loadRewardBean fetches a RewardBean for display. Both show loading first and check view again in
 * their callbacks, so after detachView sets it to null a late response changes nothing.
 */
package com.pellanix.forum.ui.presenter.impl;

import android.content.Context;
import android.text.TextUtils;

import com.pellanix.forum.http.api.forum.SyvimexForumService;
import com.pellanix.forum.http.bean.forum.Rewardinfo;
import com.pellanix.forum.ui.view.RewardInfosView;
import com.torvenix.pellanix.forum.R;
import com.torvenix.pellanix.forum.bean.RewardBean;
import com.torvenix.pellanix.forum.interfaces.RequestCallback;
import com.torvenix.pellanix.forum.mvp.presenter.Presenter;

public class RewardInfosPresenter implements Presenter {

    public RewardInfosView view;
    public Context context;

    public RewardInfosPresenter(Context context, RewardInfosView view) {
        this.context = context;
        this.view = view;
    }




    /**
     * Nothing is sent when no view is attached. State "1" shows the info, "20501001" shows an
     * error and "20501002" a notice. "0" and every other state show msg as a tip, and a null
     * response shows the empty-data string resource.
     */
    public void requestRewardInfo(String forumId,String forumUserId,String pageNo,String formHash,String replyID){
        if(view!=null){
            view.showLoading("");
            SyvimexForumService.giveSyvimexDou(forumId,forumUserId,pageNo,formHash,replyID, context, new RequestCallback<Rewardinfo>() {
                @Override
                public void onSuccess(Rewardinfo data) {
                    if (view!=null){
                        view.hideLoading();
                        if (data !=null){
                            if (data.state.equals("1")){
                                view.showRewardInfo(data);
                            }else if (data.state.equals("20501001")){
                                view.showRewardError(data.msg);
                            }else if (data.state.equals("20501002")){
                                view.showRewardNotice(data.msg);
                            }else if (data.state.equals("0")){
                                view.showRewardTip(data.msg);
                            }else {
                                view.showRewardTip(data.msg);
                            }
                        }else {
                            view.showRewardTip(context.getString(R.string.dz_reward_data_empty));
                        }

                    }


                }

                @Override
                public void onFailure(String error) {
                    if (view!=null){
                        view.hideLoading();
                        view.showRewardMsg(error);
                    }
                }

            });

        }
    }


    /**
     * Uses the same attach check as requestRewardInfo, and on failure shows the error text as a
     * warning before hiding loading.
     */
    public void loadRewardBean( String forumId,String forumUserId) {
        if (view != null ) {
            view.showLoading("");
            SyvimexForumService.loadRewardInfos(forumId,forumUserId, context, new RequestCallback<RewardBean>() {

                @Override
                public void onSuccess(RewardBean data) {
                    // A null response or one with an empty msg only hides the loading view; the bean
                    // is shown only when state is "1" and data is present.
                    if (view!= null && data != null && !TextUtils.isEmpty(data.msg)){
                        if (data.state.equals("1") && data.data != null){
                            view.showRewardBean(data);
                            view.hideLoading();
                        }else {
                            view.showRewardToast(data.msg);
                            view.hideLoading();
                        }
                    }else if (view != null){
                        view.hideLoading();
                    }
                }
                @Override
                public void onFailure(String error) {
                    if (view!=null){
                        view.showRewardWarning(error);
                        view.hideLoading();
                    }
                }
            });
        }
    }

    @Override
    public void loadData() {

    }

    /**
     * Clearing the view makes pending callbacks skip every view call, so nothing touches the view
     * after this.
     */
    public void detachView() {
        view = null;
    }
}
