/*
 * Shows the current user's paged reply and like messages, which use message type 2, and routes a
 * tapped message to the screen its jump rule names. loadData and onLoadMore ask MessagePresenter
 * for a page, and showMessages merges the answer into replies, ignoring pages of other message
 * types. A tap stores the row's position and message id and sets clicked. It then either marks the
 * message read straight away or opens the target through jumpToTarget. Read results come back as
 * UpdateEntity events on EventBus, so the fragment registers in onViewCreated and unregisters in
 * onDestroy. setMessageIsRead then finds the row by id and marks it read.
 */
package com.torvenix.pellanix.mvp.ui.fragment.messageCenter;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.pellanix.basecommonlib.utils.UserManager;
import com.pellanix.basecommonlib.utils.ToastUtils;
import com.pellanix.basecommonlib.utils.NetworkUtils;
import com.pellanix.basecommonlib.widget.refreshload.CommonProgressBar;
import com.pellanix.forum.ui.TopicActivity;
import com.torvenix.pellanix.rx.BaseSubscriber;
import com.torvenix.pellanix.data.model.messageCenter.BmMessageEntity;
import com.torvenix.pellanix.data.model.messageCenter.MessagePageEntity;
import com.torvenix.pellanix.data.model.messageCenter.MessageInfo;
import com.torvenix.pellanix.data.model.messageCenter.UpdateEntity;
import com.torvenix.pellanix.mvp.contract.MessageCenterContract;
import com.torvenix.pellanix.mvp.presenter.MessagePresenter;
import com.torvenix.pellanix.appcenter.ui.activity.comment.CommentDetailsActivity;
import com.torvenix.pellanix.mvp.ui.activity.appsharedetail.BmAppShareDetailActivity;
import com.torvenix.pellanix.usercenter.ui.activity.MyAssetsActivity;
import com.torvenix.pellanix.mvp.ui.activity.user.CouponPackageActivity;
import com.torvenix.pellanix.welfarecenter.ui.activity.InvitingFriendsActivity;
import com.torvenix.pellanix.usercenter.ui.activity.NewVipUserCenterActivity;
import com.torvenix.pellanix.mvp.ui.adapter.messageCenter.MessageAdapter;
import com.torvenix.pellanix.mvp.ui.fragment.base.SyvimexFragment;
import com.torvenix.pellanix.widget.refreshloadmore.RefreshLoadMoreLayout;
import com.torvenix.gamevideo.mvp.view.activity.MyFansActivity;
import com.torvenix.gamevideo.mvp.view.activity.MyPlayActivity;
import com.torvenix.gamevideo.mvp.view.activity.VideoFromCommentActivity;
import com.zhangkongapp.joke.pellanix.R;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 类描述：回复和赞
 */
public class ReplyAndLikeFragment extends SyvimexFragment implements MessageCenterContract.View, MessageAdapter.ItemClickListener, RefreshLoadMoreLayout.LoadListener {
    private MessageCenterContract.Presenter presenter;
    /**
     * Type code sent with every request. It is also used to drop pages and read events that belong
     * to other message types.
     */
    private static final int messageType = 2;
    @BindView(R.id.id_bab_recyclerView_fragment_loadlose)
    LinearLayout mLoadLoseView;
    @BindView(R.id.id_bab_recyclerView_fragment_emptyView)
    LinearLayout mEmptyView;
    @BindView(R.id.loadover)
    LinearLayout mFooterView;
    @BindView(R.id.id_bab_recyclerView_fragment_offline)
    LinearLayout mOfflineView;
    @BindView(R.id.recyclerView_container_fragment)
    RefreshLoadMoreLayout mRefreshLoadMoreLayout;
    @BindView(R.id.recyclerView_fragment)
    RecyclerView mReplyRecyclerView;
    @BindView(R.id.id_cpb_recyclerView_fragment_progressBar)
    CommonProgressBar mProgressBar;
    private MessageAdapter adapter;
    /**
     * Rows gathered across pages. The list is created in initViews, which must run before loadData
     * because loadData reads its size.
     */
    private List<BmMessageEntity> replies;
    /**
     * Position of the last tapped row. setMessageIsRead works it out again from selectedMessageId
     * before using it.
     */
    private int selectedPosition;
    /**
     * Id of the last tapped message, used to find its row again after the list may have changed.
     */
    private long selectedMessageId;
    /**
     * Request code that onActivityResult matches for returns from screens started by jumpToTarget.
     */
    private static final int detailRequestCode = 9999;
    /**
     * 1-based page of the request in flight. showMessages reads it to decide whether to replace
     * the list or append to it.
     */
    private int pageNumber = 1;
    public String replyIds = "";
    /**
     * 是否由点击项目开始的请求
     */
    private boolean clicked = false;

    /**
     * Creates the fragment with an empty arguments bundle, so no values are passed in.
     */
    public static ReplyAndLikeFragment newInstance() {
        Bundle args = new Bundle();
        ReplyAndLikeFragment fragment = new ReplyAndLikeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragemt_recyclerview;
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The isRegistered check avoids registering twice when the view is created again while the
        // fragment is still registered. EventBus rejects a second registration of the same
        // subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Created before loadData, which calls it right away.
        presenter = new MessagePresenter(this);
        initViews();
        if (mProgressBar != null){
            mProgressBar.show();
        }
        loadData();
    }

    @OnClick({R.id.id_bab_recyclerView_fragment_loadlose,R.id.id_bab_recyclerView_fragment_offline,R.id.id_bab_recyclerView_fragment_emptyView})
    public void onViewClicked(View view) {
        // All three error views share one action: hide the error views and reload from page 1.
        switch (view.getId()){
            case  R.id.id_bab_recyclerView_fragment_loadlose:
            case  R.id.id_bab_recyclerView_fragment_offline:
            case  R.id.id_bab_recyclerView_fragment_emptyView:
                if (mLoadLoseView != null){
                    mLoadLoseView.setVisibility(View.GONE);
                }
                if (mOfflineView != null){
                    mOfflineView.setVisibility(View.GONE);
                }
                pageNumber = 1;
                // Sleeps 200 ms on a new thread, then emits once on the main thread, so loadData
                // runs on the UI thread shortly after the tap.
                Flowable.create(new FlowableOnSubscribe<String>() {
                    @Override
                    public void subscribe(FlowableEmitter<String> e) throws Exception {
                        Thread.sleep(200);
                        e.onNext("");
                    }
                }, BackpressureStrategy.BUFFER).subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(new BaseSubscriber() {
                            @Override
                            public void onNext(Object t) {
                                reload((String) t);
                            }

                            public void reload(String t) {
                                loadData();
                            }
                        });

                break;
        }
    }

    /**
     * 说明：初始化view
     */
    private void initViews() {
        // Unlike the notice list, load-more starts by itself at the end of the list, and the last
        // refresh time is shown. Both gestures stay off until showMessages turns them on.
        mRefreshLoadMoreLayout.init(new RefreshLoadMoreLayout.Builder(this)
                .showLastRefreshTime(true)
                .autoLoadMore(true)
                .build());
        mRefreshLoadMoreLayout.setCanLoadMore(false);
        mRefreshLoadMoreLayout.setCanRefresh(false);
        mReplyRecyclerView.setHasFixedSize(false);
        mReplyRecyclerView.setNestedScrollingEnabled(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mReplyRecyclerView.setLayoutManager(linearLayoutManager);
        // Turning off change animations stops notifyItemChanged from cross-fading a row when it is
        // marked read. The cast relies on the default item animator being a SimpleItemAnimator.
        SimpleItemAnimator animator = (SimpleItemAnimator) mReplyRecyclerView.getItemAnimator();
        animator.setSupportsChangeAnimations(false);
        adapter = new MessageAdapter(context);
        adapter.setItemClickListener(this);
        replies = new ArrayList<>();
        mReplyRecyclerView.setAdapter(adapter);
    }

    /**
     * 说明：加载回复和赞的消息
     */
    public void loadData() {
        // The offline view appears only when there is no network and nothing is loaded yet. With
        // rows on screen, the request is still sent.
        if (!NetworkUtils.isNetworkAvailable() && replies.size() <= 0){
            if (mOfflineView != null){
                mOfflineView.setVisibility(View.VISIBLE);
            }
            if (mEmptyView != null){
                mEmptyView.setVisibility(View.GONE);
            }
            if (mProgressBar != null){
                mProgressBar.hide();
            }
            if (mRefreshLoadMoreLayout != null){
                mRefreshLoadMoreLayout.stopRefresh();
            }
            return;//如果无网络显示网络无连接页面，有数据显示有数据页面
        }else{
            if (mOfflineView != null){
                mOfflineView.setVisibility(View.GONE);
            }
        }
        // loadData always restarts from page 1, so it serves the first load, retries and refresh.
        // onLoadMore calls the presenter itself so that its raised page number is kept.
        pageNumber = 1;
        UserManager userManager = UserManager.getInstance();
        presenter.getMessages(userManager.userId, messageType, pageNumber);
    }

    @Override
    public void onRefresh() {
        pageNumber = 1;
        loadData();
        UserManager userManager = UserManager.getInstance();
        // Besides reloading page 1, a refresh asks the presenter to update the unread count.
        presenter.refreshUnreadCount(userManager.userId);
    }

    @Override
    public void onLoadMore() {
        // Raised before the request so that showMessages appends the new page; showMessages rolls
        // it back if the page fails. This path skips the offline check in loadData.
        pageNumber++;
        UserManager userManager = UserManager.getInstance();
        presenter.getMessages(userManager.userId, messageType, pageNumber);
    }

    /**
     * 说明：点击项目，处理消息的内容区域，消息响应
     */
    @Override
    public void openItem(int position) {
        // Both the position and the id are saved. setMessageIsRead matches on the id, and the
        // position is only a starting value.
        selectedPosition = position;
        selectedMessageId = replies.get(position).getId();
        BmMessageEntity reply = replies.get(position);
        // A jump type of "0" means the message has no target, so it is only marked read. Any other
        // value, including null, goes through jumpToTarget.
        boolean canJump =  ! "0".equals(reply.getJumpType());
        // Set before either path, so the read event that follows is accepted by setMessageIsRead.
        clicked = true;
        if (canJump) {
            jumpToTarget(replies.get(position).getId(), reply.getJumpRule(), position);
        } else {
            UserManager userManager = UserManager.getInstance();
            presenter.markAsRead(userManager.userId, (long) replies.get(position).getId(), messageType);
        }
    }

    /**
     * 说明：通过跳转规则跳转对应的目标界面
     */
    private void jumpToTarget(long messageId, String rule, int position) {
        // An empty rule leaves the message unopened and unmarked.
        if (TextUtils.isEmpty(rule)) {
            return;
        }
        String pageAddr = rule.split("[?]")[0].split("//")[1];
        String parameterStr = "";
        if (rule.contains("?")) {
            parameterStr = rule.split("[?]")[1];
        }
        Intent intent = null;
        // Maps each known page name to its activity. video.play.comment differs from video.play
        // only by the pullUpComment extra, and reward.app opens the same activity as
        // myShare.app.details.
        switch (pageAddr) {
            case "app.comments.details": { // 评论/回复详情
                intent = new Intent(context, CommentDetailsActivity.class);
                break;
            }
            case "post.details": {// 论坛帖子详情
                intent = new Intent(context, TopicActivity.class);
                break;
            }
            case "post.reply.details": {// 评论/回复详情
                intent = new Intent(context, com.pellanix.forum.ui.CommentDetailActivity.class);
                break;
            }
            case "user.points" : {// 我的资产
                intent = new Intent(context, MyAssetsActivity.class);
                break;
            }
            case "vip.privilege" : {// VIP特权
                intent = new Intent(context, NewVipUserCenterActivity.class);
                break;
            }
            case "card.voucher" : {// 礼品券
                intent = new Intent(context, CouponPackageActivity.class);
                break;
            }
            case "invitation.friends" : {// 邀请好友
                intent = new Intent(context, InvitingFriendsActivity.class);
                break;
            }
            case "myShare.app.details" : {// 分享应用详情
                intent = new Intent(context, BmAppShareDetailActivity.class);
                break;
            }
            case "reward.app" : { // 应用号奖励
                intent = new Intent(context, BmAppShareDetailActivity.class);
                break;
            }
            case "video.play" : {// 视频播放界面
                intent = new Intent(context, VideoFromCommentActivity.class);
                break;
            }
            case "video.play.comment" : {// 视频播放界面-评论
                intent = new Intent(context, VideoFromCommentActivity.class);
                intent.putExtra("pullUpComment", true);
                break;
            }
            case "video.my.fans": {// 我的粉丝
                intent = new Intent(context, MyFansActivity.class);
                break;
            }
            case "video.home.audit": {// 我的点播-审核
                intent = new Intent(context, MyPlayActivity.class);
                intent.putExtra("playReview", "playReview");
                break;
            }
            // An unknown page name only shows a toast. intent stays null, so the method returns
            // below without marking the message read or starting anything.
            default: {
                ToastUtils.showToast(context, "无此跳转页面");
                break;
            }
        }
        if (intent == null) {
            return;
        }
        BmMessageEntity reply = replies.get(position);
        // This target takes typed extras instead of a bundle of strings. appId stays a string, and
        // bmCommentId becomes the int extra commentId. For example, "appId=3&bmCommentId=42" gives
        // appId "3" and commentId 42. An empty bmCommentId is skipped, and jumpState is always
        // set.
        if (pageAddr.equals("app.comments.details")) {// 评论回复详情，特殊处理该跳转
            String[] parameters = parameterStr.split("&");
            for (int i = 0; i < parameters.length; i++) {
                // The limit of 2 keeps any "=" inside the value, so "k=a=b" gives key "k" and
                // value "a=b". A part without "=" gets an empty value.
                String[] parameter = parameters[i].split("=", 2);
                String value = parameter.length > 1 ? parameter[1] : "";
                if (TextUtils.equals("appId", parameter[0])) {
                    intent.putExtra("appId",  value);
                } else if (TextUtils.equals("bmCommentId", parameter[0]) && !value.isEmpty()) {
                    intent.putExtra("commentId", Integer.parseInt(value));
                }
            }
            intent.putExtra("jumpState", true);
        } else {
            // Every other target gets each parameter as a string extra under its own name.
            Bundle bundle = new Bundle();
            if (!TextUtils.isEmpty(parameterStr)) {
                String[] parameters = parameterStr.split("&");
                for (int i = 0; i < parameters.length; i++) {
                    String[] parameter = parameters[i].split("=", 2);
                    String value = parameter.length > 1 ? parameter[1] : "";

                    // A platform=ios parameter stops the jump before the message is marked read or
                    // anything is started.
                    if (TextUtils.equals("platform", parameter[0]) && TextUtils.equals("ios", value)) {
                        ToastUtils.showLongToast(getContext(), "抱歉，该内容仅支持在iOS设备查看");
                        return;
                    }

                    bundle.putString(parameter[0], value);
                }
                // jumpState is added only when the rule carried parameters.
                bundle.putBoolean("jumpState", true);
            }
            if (intent != null) {
                intent.putExtras(bundle);
            }
        }

        // Asks for a read mark only if the message is still unread (0), and does so before
        // starting the activity. The row itself changes later, in setMessageIsRead.
        if (reply.getIsRead() == 0) {
            UserManager userManager = UserManager.getInstance();
            presenter.markAsRead(userManager.userId, messageId, messageType);
        }
        startActivityForResult(intent, detailRequestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Any return from a jump screen keeps clicked set, whatever the result code.
        if (requestCode == detailRequestCode ) {
            clicked = true;
        }
    }

    @Override
    public void showMessages(MessagePageEntity data) {
        // Pages for other message types are ignored outright, without touching the views or
        // pageNumber.
        if (data.getMessageType() != messageType) {
            return;
        }
        if (mProgressBar != null){
            mProgressBar.hide();
        }
        // A page-1 response ends a refresh and a later page ends a load-more, matching whatever
        // started the request.
        if (pageNumber == 1){
            mRefreshLoadMoreLayout.stopRefresh();
        }else {
            mRefreshLoadMoreLayout.stopLoadMore();
        }
        if (data.isRequestSuccess()) {
            mRefreshLoadMoreLayout.setCanRefresh(true);
            mLoadLoseView.setVisibility(View.GONE);

            List<BmMessageEntity> messageList = data.getContent();
            if(pageNumber == 1) {
                replies.clear();
            }
            // A null or empty page adds nothing. On page 1 the cleared list then leads to the
            // empty view below.
            if(messageList != null && messageList.size() > 0) {
                replies.addAll(messageList);
            }

            if(data.isHasNextPage()) {
                mRefreshLoadMoreLayout.setCanLoadMore(true);
                mFooterView.setVisibility(View.GONE);
            } else {
                mRefreshLoadMoreLayout.setCanLoadMore(false);
                // The end-of-list footer appears only on the last page with more than 6 rows. For
                // example, 7 rows show it and 6 do not.
                if (replies.size() > 6){
                    mFooterView.setVisibility(View.VISIBLE);
                } else {
                    mFooterView.setVisibility(View.GONE);
                }
            }

            // The adapter also receives messageType along with the rows.
            adapter.setData(replies, messageType);
            if (replies.size() <= 0){
                mEmptyView.setVisibility(View.VISIBLE);
            }else {
                mEmptyView.setVisibility(View.GONE);
            }
        } else{
            // A failed later page rolls pageNumber back. For example, a failed page 3 leaves 2, so
            // the next load-more asks for 3 again.
            if (pageNumber > 1) {
                pageNumber--;
            }
            // With nothing loaded, the full load-failed view is shown. Otherwise the rows stay and
            // only a toast appears.
            if(replies.size() <= 0) {
                mLoadLoseView.setVisibility(View.VISIBLE);
            } else {
                ToastUtils.showShortToast(context, activity.getString(com.torvenix.basecommonres.R.string.network_err));
            }
        }

    }

    /**
     * Called for each UpdateEntity posted to EventBus while the fragment is registered. With the
     * default thread mode, it runs on the posting thread.
     */
    @Subscribe
    public void setMessageIsRead(UpdateEntity result) {
        if (result.getMessageType() != messageType) {
            return;
        }
        // Only a successful read request that followed a tap changes a row.
        boolean flag = result.isReqResult() && clicked;
        if (flag) {
            // The clicked message is found again by id, as a refresh may have moved or dropped it.
            selectedPosition = -1;
            for (int i = 0; i < replies.size(); i++) {
                if (replies.get(i).getId() == selectedMessageId) {
                    selectedPosition = i;
                    break;
                }
            }
            if (selectedPosition < 0) {
                return;
            }
            // The unread-count event is posted only if the row was still unread, which is why this
            // check comes before setIsRead(1).
            if (replies.get(selectedPosition).getIsRead() == 0) {
                EventBus.getDefault().post(new MessageInfo(0));
            }
            replies.get(selectedPosition).setIsRead(1);
            adapter.notifyItemChanged(selectedPosition);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onViewCreated, so EventBus stops delivering read events
        // to a destroyed fragment.
        EventBus.getDefault().unregister(this);
    }
}
