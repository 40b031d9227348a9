/*
 * Feeds a BoradDetailView for one board: board info, a paged topic list, the user's speech state,
 * praise requests, video view counts and the pending audit count. Each request goes through
 * SyvimexForumService and reports back through callbacks on the view. Unlike the other presenters
 * here, these callbacks use view without a null check, so they expect the view to still be
 * attached when a response arrives. loadData and sendMsg share one static 500 ms click guard, so a
 * call to either within 500 ms of an accepted call to either is ignored.
 */
package com.pellanix.forum.ui.presenter.impl;

import android.content.Context;
import android.text.TextUtils;

import com.pellanix.forum.http.api.forum.SyvimexForumService;
import com.pellanix.forum.http.bean.forum.MsgInfo;
import com.torvenix.pellanix.basecommons.utils.AppChannelUtils;
import com.torvenix.pellanix.forum.bean.AuditBean;
import com.torvenix.pellanix.forum.bean.ForumsInfo;
import com.torvenix.pellanix.forum.bean.PraiseBean;
import com.torvenix.pellanix.forum.bean.TopicListInfo;
import com.torvenix.pellanix.forum.bean.VideoBrowseInfos;
import com.torvenix.pellanix.forum.interfaces.RequestCallback;
import com.torvenix.pellanix.forum.mvp.presenter.Presenter;
import com.torvenix.pellanix.forum.view.BoradDetailView;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class BoradDetailPresenterImpl implements Presenter {

    /**
     * Board whose details and topics loadData and loadTopicList request; sendMsg and loadForumInfo
     * take their own board id instead.
     */
    public String boardId;
    public String userId;
    public String tag;
    public Context context;
    public BoradDetailView view;

    public BoradDetailPresenterImpl(String boardId, String userId, String tag, Context context, BoradDetailView view){
        this.boardId = boardId;
        this.userId = userId;
        this.tag = tag;
        this.context = context;
        this.view = view;
    }

    @Override
    public void loadData() {
        // Throttled through the same static timestamp as sendMsg.
        if(isRepeatClick()){
            return;
        }
        view.showLoading("");
        SyvimexForumService.loadForumDetail(boardId,userId, context, new RequestCallback<ForumsInfo>() {
            @Override
            public void onSuccess(ForumsInfo result) {
                if(result!=null&&result.state.equals("1")){
                    // For this one board id only, the ForumsInfo is also posted on the default
                    // EventBus before the view gets it.
                    if(boardId.equals("1365")){
                        EventBus.getDefault().post(result);
                    }
                    view.showForumsInfo(result);
                    view.hideLoading();
                }else if(result!=null){
                    // State "101" passes the state string itself to showNoData, while any other
                    // non-"1" state passes a fixed text. A null result calls neither, so the
                    // indicator stays shown.
                    if(TextUtils.equals("101",result.state)){
                        view.showNoData(result.state);
                    }else{
                        view.showNoData("暂无数据信息");
                    }
                    view.hideLoading();
                }
            }
            @Override
            public void onFailure(String message) {
                view.showError("数据加载失败！！");
            }
        });
    }

    public void detachView() {
        view = null;
    }

    /**
     * The parameter hides the boardId field, so the speech state is checked for the board passed
     * in.
     */
    public void sendMsg (final String boardId){
        if(isRepeatClick()){
            return;
        }
        view.showLoading("");
        SyvimexForumService.loadUserSpeechState(boardId, context,new RequestCallback<MsgInfo>() {
            @Override
            public void onSuccess(MsgInfo result) {
                view.showMsgInfo(result);
                view.hideLoading();
            }

            @Override
            public void onFailure(String message) {
                view.showError(message);
            }
        });
    }
    /**
     * 加载论坛信息
     */
    public void loadForumInfo(final String boardId){
        // Same handling as loadData, but without throttling and for the board id given.
        view.showLoading("");
        SyvimexForumService.loadForumDetail(boardId,userId,context, new RequestCallback<ForumsInfo>() {
            @Override
            public void onSuccess(ForumsInfo result) {
                if(result!=null&&result.state.equals("1")){
                   if(boardId.equals("1365")){
                       EventBus.getDefault().post(result);
                   }
                    view.showForumsInfo(result);
                    view.hideLoading();
                }else if(result!=null){
                    if(TextUtils.equals("101",result.state)){
                        view.showNoData(result.state);
                    }else{
                        view.showNoData("暂无数据信息");
                    }
                    view.hideLoading();
                }
            }
            @Override
            public void onFailure(String message) {
                view.showError("数据加载失败！！");
            }
        });
    }



    /**
     * 加载帖子列表
     */
    public void loadTopicList(final String sortType, String topic_type, final int offset, int count, final String heatValue){
        view.showLoading("");
        // The app version name is sent without its dots; for example, "3.2.1" becomes "321".
        String versions =  AppChannelUtils.getVersionName(context).replace(".","");
        SyvimexForumService.loadForumTopics(sortType,topic_type,boardId,userId, offset, count,heatValue,versions,context, new RequestCallback<TopicListInfo>() {
            @Override
            public void onSuccess(TopicListInfo result) {
                if(result!=null&&result.state.equals("1")&&result.data!=null){
                    view.showTopicList(result);
                    view.hideLoading();
                }else if(result!=null){
                    // State "101" shows the server's msg. Otherwise emptiness depends on offset:
                    // at offset 0 the list is empty ("帖子数目为空"), and at a later offset the end has
                    // been reached ("我也是有底线的").
                    if(TextUtils.equals("101",result.state)){
                        view.showNoData(result.msg);
                    }else{
                        if(offset==0){
                            view.showNoData("帖子数目为空");
                        }else{
                            view.showNoData("我也是有底线的");
                        }
                    }
                    view.hideLoading();
                }
            }
            @Override
            public void onFailure(String message) {
                view.showError("数据加载失败！！");
            }
        });
    }
    /**
     * 取消点赞
     */
    public void cancelPraise(Map<String,String> map){
        // Same request as praise; the map contents decide what the server does. The result and any
        // failure are ignored.
        SyvimexForumService.requestPraise(map, new RequestCallback<PraiseBean>() {
            @Override
            public void onSuccess(PraiseBean result) {
            }
            @Override
            public void onFailure(String message) {

            }
        });
    }
    /**
     * 点赞
     */
    public void praise(Map<String, String> map) {
        SyvimexForumService.requestPraise(map, new RequestCallback<PraiseBean>() {
            @Override
            public void onSuccess(PraiseBean result) {
            }

            @Override
            public void onFailure(String message) {

            }
        });
    }
    /**
     * 视频播放量
     */
    public void loadVideoBrowse(String videoId,String forumId,String videoTime) {
        view.showLoading("");
        // The second argument is the literal "0"; videoId and videoTime are passed through.
        SyvimexForumService.setVideoBrowse(videoId, "0", videoTime, new RequestCallback<VideoBrowseInfos>() {
            @Override
            public void onSuccess(VideoBrowseInfos result) {
                if(result!=null&&result.state.equals("1")){
                    view.showVideoBrowse(result.msg);
                }else{
                    // A null result reports a null message to the error handler.
                    view.showVideoBrowseError(result!=null?result.msg:null);
                }
                view.hideLoading();
            }
            @Override
            public void onFailure(String message) {
                view.showVideoBrowseError(message);
                view.hideLoading();
            }
        });
    }

    public void loadAuditInfo(String boardId){
        view.showLoading("");
        SyvimexForumService.loadCheckNum(boardId, new RequestCallback<AuditBean>() {
            @Override
            public void onSuccess(AuditBean result) {
                // The result goes to the view as is, and may be null.
                view.showAuditInfo(result);
                view.hideLoading();
            }
            @Override
            public void onFailure(String message) {
                view.hideLoading();
            }
        });

    }
    /**
     * Static, so every instance of this class shares one timestamp, and it is separate from the
     * one in SelectedPresenter.
     */
    public static long  lastClickTime=0;
    // 500毫秒内的重复点击返回true
    private boolean isRepeatClick(){
        // With the last accepted call at 2000 ms, a call at 2300 ms is ignored and a call at 2501
        // ms is accepted and resets the timestamp.
        if(System.currentTimeMillis() - lastClickTime > 500){
            lastClickTime = System.currentTimeMillis();
            return false;
        }
        return true;
    }
}
