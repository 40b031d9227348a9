/*
 * Shows the paged list of message type 3 and routes a tapped message either to a detail screen or
 * straight to a read mark. loadMessages asks MessagePresenter for page mPage, and the presenter
 * answers through showMessages, which replaces the list for page 1, appends later pages and rolls
 * the page back on failure. A tap stores the message id and sets mPendingRead, then openJumpTarget
 * turns the message's jump target into a screen plus extras, requests a read mark if the message
 * is unread and opens the screen. Read results come back over EventBus as an UpdateEntity, and
 * setMessageIsRead finds the message by id and flips it to read. The fragment stays registered
 * with EventBus from onViewCreated until onDestroy.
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

import com.torvenix.accounttransaction.ui.activity.TransactionDetailsActivity;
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
import com.torvenix.pellanix.mvp.ui.activity.appdetail.BmAppDetailActivity;
import com.torvenix.pellanix.appcenter.ui.activity.comment.CommentDetailsActivity;
import com.torvenix.pellanix.mvp.ui.activity.appsharedetail.BmAppShareDetailActivity;
import com.torvenix.pellanix.usercenter.ui.activity.MyAssetsActivity;
import com.torvenix.pellanix.mvp.ui.activity.user.CouponPackageActivity;
import com.torvenix.pellanix.welfarecenter.ui.activity.InvitingFriendsActivity;
import com.torvenix.pellanix.usercenter.ui.activity.NewVipUserCenterActivity;
import com.torvenix.pellanix.mvp.ui.adapter.messageCenter.MessageAdapter;
import com.torvenix.pellanix.mvp.ui.fragment.base.SyvimexFragment;
import com.torvenix.pellanix.widget.refreshloadmore.RefreshLoadMoreLayout;
import com.torvenix.forum.user.ui.activity.ToBePublishedActivity;
import com.torvenix.gamevideo.mvp.view.activity.MyFansActivity;
import com.torvenix.gamevideo.mvp.view.activity.VideoFromCommentActivity;
import com.zhangkongapp.joke.pellanix.R;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as the presenter's view, the adapter's click listener and the refresh layout's load
 * listener, so all three report into the same list and page state.
 */
public class SysMessageFragment extends SyvimexFragment implements MessageCenterContract.View, MessageAdapter.ItemClickListener, RefreshLoadMoreLayout.LoadListener {
    /**
     * Message type sent with every request and read mark, and the only type that showMessages and
     * setMessageIsRead accept.
     */
    private static final int MESSAGE_TYPE = 3;
    @BindView(R.id.recyclerView_fragment)
    RecyclerView mBmMessageRecyclerView;
    @BindView(R.id.id_cpb_recyclerView_fragment_progressBar)
    CommonProgressBar mProgressBar;
    @BindView(R.id.id_bab_recyclerView_fragment_emptyView)
    LinearLayout mEmptyView;
    @BindView(R.id.id_bab_recyclerView_fragment_loadlose)
    LinearLayout mLoadLoseView;
    @BindView(R.id.id_bab_recyclerView_fragment_offline)
    LinearLayout mOfflineView;
    @BindView(R.id.recyclerView_container_fragment)
    RefreshLoadMoreLayout mRefreshLoadMoreLayout;
    @BindView(R.id.loadover)
    LinearLayout mFooterView;

    /**
     * Created in onViewCreated, and loadMessages, openItem and the refresh callbacks all call it,
     * so they must not run before that.
     */
    private MessageCenterContract.Presenter mPresenter;
    private MessageAdapter mAdapter;
    /**
     * The list the adapter shows. Page 1 replaces its contents and later pages append, and
     * openItem indexes it by adapter position.
     */
    private List<BmMessageEntity> mMessages = new ArrayList<>();
    /**
     * One-based number of the last requested page. onLoadMore raises it before the request and
     * showMessages lowers it again when that request fails.
     */
    private int mPage = 1;
    private int mClickedPosition;
    /**
     * The id is what setMessageIsRead matches on, because the stored position can go stale after a
     * refresh.
     */
    private long mClickedMessageId;
    public String mTitle = "";
    /**
     * Set by openItem and onActivityResult, and setMessageIsRead changes a row only while it is
     * true.
     */
    private boolean mPendingRead = false;

    //跳转到二级页面
    private static final int REQUEST_CODE_DETAIL = 7777;

    /**
     * Builds the fragment with an empty argument bundle, and nothing in this class reads from it.
     */
    public static SysMessageFragment newInstance() {
        Bundle args = new Bundle();
        SysMessageFragment fragment = new SysMessageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragemt_recyclerview;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mPresenter = new MessagePresenter(this);
        initRecyclerView();
        if (mProgressBar != null) {
            mProgressBar.show();
        }
        loadMessages();
    }

    @OnClick({R.id.id_bab_recyclerView_fragment_emptyView, R.id.id_bab_recyclerView_fragment_loadlose, R.id.id_bab_recyclerView_fragment_offline})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_bab_recyclerView_fragment_emptyView:
            case R.id.id_bab_recyclerView_fragment_loadlose:
            case R.id.id_bab_recyclerView_fragment_offline:
                if (mLoadLoseView != null) {
                    mLoadLoseView.setVisibility(View.GONE);
                }
                if (mOfflineView != null) {
                    mOfflineView.setVisibility(View.GONE);
                }
                mPage = 1;
                // The Flowable sleeps 200 ms on a new thread and emits one empty string. observeOn
                // brings that emission to the main thread, where reload ignores the string and
                // calls loadMessages.
                Flowable.create(emitter -> emitAfterDelay(emitter), BackpressureStrategy.BUFFER)
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseSubscriber() {
                            @Override
                            public void onNext(Object o) {
                                reload((String) o);
                            }

                            public void reload(String s) {
                                loadMessages();
                            }
                        });
                break;
        }
    }

    private static void emitAfterDelay(FlowableEmitter emitter) throws Exception {
        Thread.sleep(200);
        emitter.onNext("");
    }

    private void initRecyclerView() {
        ///刷新加载设置监听
        mRefreshLoadMoreLayout.init(new RefreshLoadMoreLayout.Builder(this)
                .setCanRefresh(false)
                .build());
        // Refresh and load-more stay off until the first successful page. showMessages then
        // turns refresh on and sets load-more from hasNextPage.
        mRefreshLoadMoreLayout.setCanLoadMore(false);
        mRefreshLoadMoreLayout.setCanRefresh(false);
        mBmMessageRecyclerView.setHasFixedSize(false);
        mBmMessageRecyclerView.setNestedScrollingEnabled(false);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mBmMessageRecyclerView.setLayoutManager(layoutManager);
        ((SimpleItemAnimator) mBmMessageRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        mAdapter = new MessageAdapter(context);
        mAdapter.setItemClickListener(this);
        // Each build of the view starts from an empty list, so a recreated view loads from
        // nothing.
        mMessages = new ArrayList<>();
        mBmMessageRecyclerView.setAdapter(mAdapter);
    }

    public void loadMessages() {

        // The offline view appears only when nothing is listed. With messages already shown, the
        // request is still sent while offline, and any failure the presenter reports is handled in
        // showMessages.
        if (!NetworkUtils.isNetworkAvailable() && mMessages.size() <= 0) {
            if (mOfflineView != null) {
                mOfflineView.setVisibility(View.VISIBLE);
            }
            if (mEmptyView != null) {
                mEmptyView.setVisibility(View.GONE);
            }
            if (mProgressBar != null) {
                mProgressBar.hide();
            }
            if (mRefreshLoadMoreLayout != null) {
                // No response will arrive to stop a pull-to-refresh started before this call, so
                // it is stopped here.
                mRefreshLoadMoreLayout.finishRefresh();
            }
            return;
        } else {
            if (mOfflineView != null) {
                mOfflineView.setVisibility(View.GONE);
            }
        }
        UserManager userManager = UserManager.getInstance();
        // showMessages reads mPage when the answer arrives, and uses it to decide between
        // replacing and appending.
        mPresenter.getMessages(userManager.userId, MESSAGE_TYPE, mPage);
    }


    @Override
    public void onRefresh() {
        // Restarts at page 1 and also refreshes the unread count, which the retry path does not
        // do.
        mPage = 1;
        loadMessages();
        UserManager userManager = UserManager.getInstance();
        mPresenter.refreshUnreadCount(userManager.userId);
    }

    @Override
    public void onLoadMore() {
        // The page is advanced before the request, and showMessages uses it to choose between
        // appending and replacing.
        mPage++;
        loadMessages();
    }

    @Override
    public void openItem(int position) {
        // A jump type of "0" means no screen opens, so the message is only marked read, and any
        // other value goes to openJumpTarget. mPendingRead is set first, so the read result is
        // applied on either path.
        mClickedPosition = position;
        mClickedMessageId = mMessages.get(position).getId();
        BmMessageEntity entity = mMessages.get(position);
        boolean isJump = (!"0".equals(entity.getJumpType()));
        mPendingRead=true;
        if (isJump) {
            openJumpTarget(mMessages.get(position).getId(), entity.getJumpRule(), position, entity.getRule());
        } else {
            UserManager userManager = UserManager.getInstance();
            mPresenter.markAsRead(userManager.userId, mMessages.get(position).getId(), MESSAGE_TYPE);
        }
    }

    private void openJumpTarget(long messageId, String jumpTarget, int position, String rule) {
        if (TextUtils.isEmpty(jumpTarget)) {
            UserManager userManager = UserManager.getInstance();
            mPresenter.markAsRead(userManager.userId, mMessages.get(position).getId(), MESSAGE_TYPE);
            return;
        }
        String jumpRule = jumpTarget.split("[?]")[0];
        jumpRule = jumpRule.split("//")[1];
        String jumpParams = "";
        if (jumpTarget.contains("?")) {
            jumpParams = jumpTarget.split("[?]")[1];
        }
        // intent stays null for an unknown route or order rule. The method then returns after the
        // toast, without sending a read request.
        Intent intent = null;
        int statusCode = -1;
        switch (jumpRule) {
            case "app.details":
                intent = new Intent(context, BmAppDetailActivity.class);
                break;
            case "app.comments.details":
                intent = new Intent(context, CommentDetailsActivity.class);
                break;
            case "myShare.app.details":
                intent = new Intent(context, BmAppShareDetailActivity.class);
                break;
            case "reward.app":
                intent = new Intent(context, BmAppShareDetailActivity.class);
                break;
            case "vip.privilege":
                intent = new Intent(context, NewVipUserCenterActivity.class);
                break;
            case "user.points":
                intent = new Intent(context, MyAssetsActivity.class);
                break;
            case "card.voucher":
                intent = new Intent(context, CouponPackageActivity.class);
                break;
            case "invitation.friends":
                intent = new Intent(context, InvitingFriendsActivity.class);
                break;
            case "post.details":
                intent = new Intent(context, TopicActivity.class);
                break;
            case "post.reply.details":
                intent = new Intent(context, com.pellanix.forum.ui.CommentDetailActivity.class);
                break;
            case "video.play.comment":
                intent = new Intent(context, VideoFromCommentActivity.class);
                break;
            case "account.order.detail":
                // Order messages choose the screen state in two steps: rule maps to statusCode,
                // then statusCode maps to the "status" extra. For example, "somebody_trans_pass"
                // gives 2 and status "2", while "somebody_trans_audit_cancel" gives 4, status "3"
                // and inAudit "3". An unmatched rule leaves -1 and falls to the toast.
                switch (rule) {
                    case "somebody_sold_account":
                        statusCode = 0;
                        break;
                    case "somebody_trans_failure":
                        statusCode = 1;
                        break;
                    case "somebody_trans_pass":
                        statusCode = 2;
                        break;
                    case "somebody_trans_sold_cancel":
                        statusCode = 3;
                        break;
                    case "somebody_trans_audit_cancel":
                        statusCode = 4;
                        break;
                }
                switch (statusCode) {
                    case 0:
                        intent = new Intent(context, TransactionDetailsActivity.class);//售出
                        intent.putExtra("status", "4");
                        break;
                    case 1:
                        intent = new Intent(context, TransactionDetailsActivity.class);
                        intent.putExtra("status", "3");
                        break;
                    case 2:
                        intent = new Intent(context, TransactionDetailsActivity.class);//审核通过
                        intent.putExtra("status", "2");
                        break;
                    case 3:
                        intent = new Intent(context, TransactionDetailsActivity.class);//已下架
                        intent.putExtra("status", "5");
                        break;
                    case 4:
                        intent = new Intent(context, TransactionDetailsActivity.class);//已取消
                        intent.putExtra("status", "3");
                        intent.putExtra("inAudit", "3");
                        break;
                    default:
                        ToastUtils.show(context, "无此跳转页面");
                        break;
                }
                break;

            case "video.play":
                // This route opens the same screen as video.play.comment, with the extra "at" set
                // to true.
                intent = new Intent(context, VideoFromCommentActivity.class);
                intent.putExtra("at", true);
                break;
            case "video.home.audit":
                intent = new Intent(context, ToBePublishedActivity.class);
                break;
            case "video.my.fans":
                intent = new Intent(context, MyFansActivity.class);
                break;
            default:
                ToastUtils.show(context, "无此跳转页面");
                break;
        }
        if (intent == null) {
            return;
        }

        // The isRead flag of this entity decides below whether a read request is sent.
        BmMessageEntity data = mMessages.get(position);
        // Comment details copy only appId, bmCommentId (passed on as commentId, when it has a
        // value) and orderNo. A pair without "=" has the value "".
        if (jumpRule.equals("app.comments.details")) {
            // This branch skips the platform check done by the other branch. An empty jumpParams
            // yields one empty key, which matches none of the three names, so no extra is set.
            String[] params = jumpParams.split("&");
            for (int i = 0; i < params.length; i++) {
                // The limit of 2 keeps any later "=" inside the value, so "orderNo=a=b" gives the
                // value "a=b".
                String[] kv = params[i].split("=", 2);
                String value = kv.length > 1 ? kv[1] : "";
                if (TextUtils.equals("appId", kv[0])) {
                    intent.putExtra("appId", value);
                } else if (TextUtils.equals("bmCommentId", kv[0]) && !value.isEmpty()) {
                    intent.putExtra("commentId", Integer.parseInt(value));
                }else if(TextUtils.equals("orderNo", kv[0])){
                    intent.putExtra("orderNo", value);
                }
            }
        } else {
            // Every query pair becomes a string extra under its own key, and a repeated key
            // overwrites the earlier value in the bundle.
            Bundle bundle = new Bundle();
            if (!TextUtils.isEmpty(jumpParams)) {
                String[] params = jumpParams.split("&");
                for (int i = 0; i < params.length; i++) {
                    String[] kv = params[i].split("=", 2);
                    String value = kv.length > 1 ? kv[1] : "";
                    bundle.putString(kv[0], value);
                    // platform=ios stops the jump with an error toast before any extra is
                    // attached, before the read request and before the screen opens. The message
                    // stays unread and mPendingRead stays set.
                    if (TextUtils.equals("platform", kv[0]) && TextUtils.equals("ios", value)) {
                        ToastUtils.showError(getContext(), "抱歉，该内容仅支持在iOS设备查看");
                        return;
                    }
                }
            }

            intent.putExtras(bundle);

        }

        // Only an unread message gets a read request, and its reply comes back to setMessageIsRead
        // as an UpdateEntity.
        if (data.getIsRead() == 0) {
            UserManager userManager = UserManager.getInstance();
            mPresenter.markAsRead(userManager.userId, messageId, MESSAGE_TYPE);
        }
        // Opened for a result, so onActivityResult can set mPendingRead again when the screen
        // closes.
        startActivityForResult(intent, REQUEST_CODE_DETAIL);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code counts, including a cancelled screen, because only the request code is
        // checked.
        if (requestCode == REQUEST_CODE_DETAIL) {
            mPendingRead = true;
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onViewCreated.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void showMessages(MessagePageEntity pageEntity) {
        // Pages for other message types are dropped without closing the loading indicators.
        if (pageEntity.getMessageType()!=MESSAGE_TYPE) return;

        mProgressBar.hide();
        // The indicator that matches mPage is closed whatever the outcome: finishRefresh for page
        // 1, finishLoadMore otherwise.
        if (mPage == 1) {
            mRefreshLoadMoreLayout.finishRefresh();
        } else {
            mRefreshLoadMoreLayout.finishLoadMore();
        }

        if (pageEntity.isRequestSuccess() && pageEntity.getContent() != null) {
            // The first successful page turns pull-to-refresh on, and it stays on after that.
            mRefreshLoadMoreLayout.setCanRefresh(true);
            mLoadLoseView.setVisibility(View.GONE);
            List<BmMessageEntity> messages = pageEntity.getContent();
            if (mPage == 1) {
                mMessages.clear();
            }
            mMessages.addAll(messages);

            // With no next page, the end-of-list footer shows only when more than 6 messages are
            // listed: 8 messages show it, 5 do not.
            if (pageEntity.isHasNextPage()) {
                mRefreshLoadMoreLayout.setCanLoadMore(true);
                mFooterView.setVisibility(View.GONE);
            } else {
                mRefreshLoadMoreLayout.setCanLoadMore(false);
                if (mMessages.size() > 6) {
                    mFooterView.setVisibility(View.VISIBLE);
                } else {
                    mFooterView.setVisibility(View.GONE);
                }
            }

            // The whole list goes to the adapter on every page, not only the new items.
            mAdapter.setData(mMessages, MESSAGE_TYPE);
            if (mMessages.size() <= 0) {
                mEmptyView.setVisibility(View.VISIBLE);
            } else {
                mEmptyView.setVisibility(View.GONE);
            }
        } else {
            // A failed page is handed back, so the next load-more asks for it again. A failed page
            // 3 sets mPage to 2, and the next onLoadMore requests 3 again. Page 1 is never
            // lowered.
            if (mPage > 1) {
                mPage--;
            }
            // With nothing listed, the load-failed view serves as the retry button. Otherwise the
            // list stays and a network error toast appears.
            if (mMessages.size() <= 0) {
                mLoadLoseView.setVisibility(View.VISIBLE);
            } else {
                ToastUtils.showInfo(context,resources.getString(com.torvenix.basecommonres.R.string.network_err));
            }
        }
    }

    @Subscribe
    public void setMessageIsRead(UpdateEntity updateEntity) {
        // Only read results for message type 3 are handled. Each such event is removed from
        // EventBus's sticky store even when it is not applied, so a later sticky subscriber does
        // not receive it again.
        if (updateEntity.getMessageType()!=MESSAGE_TYPE) return;

        EventBus.getDefault().removeStickyEvent(updateEntity);
        // The row changes only for a successful request that arrives while a tap is pending, so a
        // failed request leaves the message unread.
        if (updateEntity.isReqResult()&&mPendingRead) {
            // The clicked message is found again by id, as a refresh may have moved or dropped it.
            mClickedPosition = -1;
            for (int i = 0; i < mMessages.size(); i++) {
                if (mMessages.get(i).getId() == mClickedMessageId) {
                    mClickedPosition = i;
                    break;
                }
            }
            // A message that is no longer in the list is left alone.
            if (mClickedPosition < 0) {
                return;
            }
            // MessageInfo(2) is posted only on the change from unread to read, so a second result
            // for the same message posts nothing.
            if(mMessages.get(mClickedPosition).getIsRead()==0){
                EventBus.getDefault().post(new MessageInfo(2));
            }
            mMessages.get(mClickedPosition).setIsRead(1);
            // Only that one row is rebound, and initRecyclerView turned off change animations, so
            // it updates without one.
            mAdapter.notifyItemChanged(mClickedPosition);
        }
    }
}
