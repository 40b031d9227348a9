/*
 * Shows messages of type 2 as a paged list and opens the screen each one points to. loadMessages
 * asks the presenter for the current page. onResponse, an event-bus subscriber, fills or extends
 * the shared messages list, drives the refresh/load-more layout and decides which of the footer,
 * empty, offline and load-failed views is visible. onItemClick either parses the message's jump
 * rule to start a detail activity, or only asks the presenter to mark the message read. Read
 * confirmations come back as sticky UpdateEntity events, which mark the tapped item read once
 * clicked has been set.
 */
package com.torvenix.pellanix.component.fragment.messageCenter;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import b.a.b_2;
import b.a.k_2;
import b.a.l_2;
import b.a.m_2;

import butterknife.BindView;
import butterknife.OnClick;

import com.pellanix.forum.util.ForumMessage;
import com.pellanix.forum.ui.TopicActivity;
import com.torvenix.pellanix.common.AppSubscriber;
import com.torvenix.pellanix.download.utils.SystemUserCache;
import com.torvenix.pellanix.component.activity.appdetail.CommentDetailActivity;
import com.torvenix.pellanix.component.activity.task.MyAssetsActivity;
import com.torvenix.pellanix.component.activity.user.CouponPackageActivity;
import com.torvenix.pellanix.component.activity.user.InvitingFriendsActivity;
import com.torvenix.pellanix.component.activity.user.VipPrivilegeActivity;
import com.torvenix.pellanix.component.adapter.message.MessageAdapter;
import com.torvenix.pellanix.mvp.ui.fragment.base.InjectFragment;
import com.torvenix.pellanix.data.model.appinfo.AppListInfo;
import com.torvenix.pellanix.data.model.appinfo.CommentContent;
import com.torvenix.pellanix.data.model.messageCenter.BmMessageEntity;
import com.torvenix.pellanix.data.model.messageCenter.BmMessagePageEntity;
import com.torvenix.pellanix.data.model.messageCenter.MessageInfo;
import com.torvenix.pellanix.data.model.messageCenter.UpdateEntity;
import com.pellanix.basecommonlib.utils.ToastUtils;
import com.pellanix.basecommonlib.widget.refreshload.CommonProgressBar;
import com.torvenix.pellanix.widget.refreshloadmore.RefreshLoadMoreLayout;
import com.torvenix.downframework.installcheck.NetworkUtils;
import com.zhangkongapp.joke.pellanix.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class ReplyAndLikeFragment extends InjectFragment implements MessageAdapter.OnItemClickListener, RefreshLoadMoreLayout.RefreshListener {
    /**
     * Sent with every list and mark-read request, and used to ignore events that carry any other
     * message type.
     */
    private static final int MESSAGE_TYPE = 2;
    /**
     * Lets onActivityResult tell a return from a screen opened by jump apart from other results.
     */
    private static final int REQUEST_CODE_DETAIL = 9999;
    @BindView(R.id.recyclerView_fragment)RecyclerView mReplyRecyclerView;
    @BindView(R.id.recyclerView_container_fragment)RefreshLoadMoreLayout mRefreshLoadMoreLayout;
    @BindView(R.id.loadover)LinearLayout mFooterView;
    @BindView(R.id.id_cpb_recyclerView_fragment_progressBar)CommonProgressBar mProgressBar;
    @BindView(R.id.id_bab_recyclerView_fragment_offline)LinearLayout mOfflineView;
    @BindView(R.id.id_bab_recyclerView_fragment_loadlose)LinearLayout mLoadLoseView;
    @BindView(R.id.id_bab_recyclerView_fragment_emptyView)LinearLayout mEmptyView;

    /**
     * The same list is handed to the adapter in onResponse; page 1 clears it and later pages
     * append to it.
     */
    private List<BmMessageEntity> messages;

    private MessageAdapter adapter;
    /**
     * 1-based page number, raised by onLoadMore and reset to 1 by refresh and retry clicks;
     * onResponse lowers it again when a later page fails.
     */
    private int page = 1;
    public String text = "";
    /**
     * Set when a mark-read request is sent without navigating, or on return from a detail screen;
     * UpdateEntity results are applied only while it is true.
     */
    private boolean clicked = false;
    private int position;
    /**
     * Stored so that the read confirmation can locate the item by id even if the list changed in
     * between.
     */
    private long clickedMessageId;

    @Override
    public int getLayoutId() {
        return R.layout.fragemt_recyclerview;
    }

    /**
     * The argument bundle is empty; no arguments are read in this class.
     */
    public static ReplyAndLikeFragment newInstance() {
        Bundle args = new Bundle();
        ReplyAndLikeFragment fragment = new ReplyAndLikeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run before loadMessages, which reads messages.size() and would fail on the list
        // that initView creates.
        initView();
        if (mProgressBar != null) {
            mProgressBar.show();
        }
        loadMessages();
    }

    @OnClick({R.id.id_bab_recyclerView_fragment_emptyView, R.id.id_bab_recyclerView_fragment_offline, R.id.id_bab_recyclerView_fragment_loadlose})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_bab_recyclerView_fragment_emptyView:
            case R.id.id_bab_recyclerView_fragment_offline:
            case R.id.id_bab_recyclerView_fragment_loadlose:
                if (mLoadLoseView != null) {
                    mLoadLoseView.setVisibility(View.GONE);
                }
                if (mOfflineView != null) {
                    mOfflineView.setVisibility(View.GONE);
                }
                page = 1;
                //延迟
                k_2.a(new m_2<String>() {
                    @Override
                    public void a(l_2<String> e) throws Exception {
                        Thread.sleep(200);
                        e.a("");
                    }
                }, b_2.BUFFER).c(b.a.m.a_2.d()).a(b.a.a.b.a_2.a()).d(new AppSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        refresh((String) o);
                    }
                    public void refresh(String s) {
                        loadMessages();
                    }
                });
                break;
            default:
                break;
        }
    }

    private void initView() {
        // The builder enables both gestures, but they are switched off right away and only
        // re-enabled by a successful response, at 272 and 280.
        mRefreshLoadMoreLayout.init(new RefreshLoadMoreLayout.Builder(this)
                .canRefresh(true)
                .canLoadMore(true).build());
        mRefreshLoadMoreLayout.setCanLoadMore(false);
        mRefreshLoadMoreLayout.setCanRefresh(false);
        mReplyRecyclerView.setHasFixedSize(false);
        mReplyRecyclerView.setNestedScrollingEnabled(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mReplyRecyclerView.setLayoutManager(layoutManager);
        ((SimpleItemAnimator)mReplyRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        adapter = new MessageAdapter(context);
        adapter.setOnItemClickListener(this);
        messages = new ArrayList<>();
        mReplyRecyclerView.setAdapter(adapter);
    }

    public void loadMessages() {
        // A request is sent when online, or when items are already shown even while offline. Only
        // an empty list with no connection shows the offline view and stops the spinner and
        // refresh.
        if (NetworkUtils.isConnected(context)||messages.size()>0) {
            if (mOfflineView != null) {
                mOfflineView.setVisibility(View.GONE);
            }
            SystemUserCache userSession = SystemUserCache.getSystemUserCache();
            presenter.getMessageList(userSession.token, userSession.id, MESSAGE_TYPE, page);
        } else {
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
                mRefreshLoadMoreLayout.finishRefresh();
            }
        }
    }

    @Subscribe
    public void onResponse(BmMessagePageEntity entity) {
        // onResponse receives every BmMessagePageEntity event, so pages of other message types are
        // skipped.
        if (entity.getMessageType() == MESSAGE_TYPE) {
            mProgressBar.hide();
            // page tells which gesture is in progress: page 1 ends a refresh, any later page ends
            // a load-more.
            if (page == 1) {
                mRefreshLoadMoreLayout.finishRefresh();
            } else {
                mRefreshLoadMoreLayout.finishLoadMore();
            }
            if (entity.isRequestSuccess()) {
                mRefreshLoadMoreLayout.setCanRefresh(true);
                mLoadLoseView.setVisibility(View.GONE);
                List<BmMessageEntity> result = entity.getContent();
                if (page == 1) {
                    messages.clear();
                }
                messages.addAll(result);
                // The "load over" footer appears only on the last page when the list is long, e.g.
                // 5 items leave it hidden while 7 items show it.
                if (entity.isHasNextPage()) {
                    mRefreshLoadMoreLayout.setCanLoadMore(true);
                    mFooterView.setVisibility(View.GONE);
                } else {
                    mRefreshLoadMoreLayout.setCanLoadMore(false);
                    if (messages.size()>6){
                        mFooterView.setVisibility(View.VISIBLE);
                    } else {
                        mFooterView.setVisibility(View.GONE);
                    }
                }
                adapter.setData(messages,MESSAGE_TYPE);
                if (messages.size()<=0){
                    mEmptyView.setVisibility(View.VISIBLE);
                }else{
                    mEmptyView.setVisibility(View.GONE);
                }
            } else {
                // Steps page back so that the next load-more asks for the failed page again, e.g.
                // page 3 fails, page becomes 2, and onLoadMore requests 3 again.
                if (page > 1) {
                    page--;
                }
                // With nothing on screen the load-failed view (tap to retry) is shown; otherwise
                // the current list stays and a network error toast appears.
                if (messages.size() <= 0) {
                    mLoadLoseView.setVisibility(View.VISIBLE);
                } else {
                    ToastUtils.show(context, resources.getString(R.string.network_err));
                }
            }
        }
    }

    @Override
    public void onRefresh() {
        // Besides reloading page 1, a refresh also asks the presenter for the menu counts.
        page = 1;
        loadMessages();
        SystemUserCache userSession = SystemUserCache.getSystemUserCache();
        presenter.getMenuCount(userSession.token, userSession.id);
    }

    @Override
    public void onRefreshComplete() {

    }

    @Override
    public void onLoadMore() {
        // Raised before the request; onResponse lowers it again if this page fails.
        page++;
        loadMessages();
    }

    @Override
    public void onLoadComplete() {

    }

    @Override
    public void onItemClick(int position) {
        this.position = position;
        clickedMessageId = messages.get(position).getId();
        BmMessageEntity entity = messages.get(position);
        // Only a jumpType of exactly "0" skips navigation; any other value, null included, goes
        // through jump.
        boolean needJump = !"0".equals(entity.getJumpType());
        if (needJump) {
            jump(messages.get(position).getId(), entity.getJumpRule(), position);
        } else {
            clicked = true;
            SystemUserCache userSession = SystemUserCache.getSystemUserCache();
            // Navigation is skipped here, so clicked is set now and the UpdateEntity handler will
            // mark the item read.
            presenter.setMessageIsRead(userSession.token, userSession.id, messages.get(position).getId(), MESSAGE_TYPE);
        }
    }

    private void jump(long id, String jumpRule, int position) {
        String[] split = jumpRule.split("[?]");
        String[] split1 = split[0].split("//");
        String host = split1[1];
        String query = split.length > 1 ? split[1] : "";
        Intent intent = null;
        // Hosts not listed here leave intent null, so after the query is parsed the method returns
        // without marking the message read.
        switch (host) {
            case "app.comments.details":
                intent = new Intent(context, CommentDetailActivity.class);
                break;
            case "post.details":
                intent = new Intent(context, TopicActivity.class);
                break;
            case "post.reply.details":
                intent = new Intent(context, com.pellanix.forum.ui.CommentDetailActivity.class);
                break;
            case "user.points":
                intent = new Intent(context, MyAssetsActivity.class);
                break;
            case "vip.privilege":
                intent = new Intent(context, VipPrivilegeActivity.class);
                break;
            case "card.voucher":
                intent = new Intent(context, CouponPackageActivity.class);
                break;
            case "invitation.friends":
                intent = new Intent(context, InvitingFriendsActivity.class);
                break;
            default:
                break;

        }

        BmMessageEntity bmMessageEntity = messages.get(position);

        if (!host.equals("app.comments.details")) {
            // Each key=value pair becomes a string extra. split with limit 2 keeps any later "="
            // in the value, and a key without "=" gets an empty value. For example,
            // "id=5&platform=android" stores id="5" and platform="android".
            String[] queries = query.split("&");
            Bundle bundle = new Bundle();
            for (int i = 0; i < queries.length; i++) {
                String[] split3 = queries[i].split("=", 2);
                String value = split3.length > 1 ? split3[1] : "";
                // A platform=ios pair shows a message and returns before any intent is started or
                // read request is sent.
                if (TextUtils.equals("platform",split3[0]) && TextUtils.equals("ios",value)){
                    ForumMessage.show("抱歉，该内容仅支持在iOS设备查看");
                    return;
                }
                bundle.putString(split3[0], value);
            }
            if (intent == null) {
                return;
            }
            intent.putExtras(bundle);
        } else {
            // Comment details take no query extras; the activity gets the app id plus an
            // AppListInfo and CommentContent built from the message's extended data.
            intent.putExtra("appId", bmMessageEntity.getExtendVo().getCmsApp().getId());
            intent.putExtra("appListInfo", toAppListInfo(bmMessageEntity.getExtendVo().getCmsApp()));
            intent.putExtra("commentContent", toCommentContent(bmMessageEntity.getExtendVo().getComment()));
        }
        // The read request is sent only for unread messages (isRead 0); clicked is set later, by
        // onActivityResult, when the opened screen returns.
        if (bmMessageEntity.getIsRead() == 0) {
            SystemUserCache userSession = SystemUserCache.getSystemUserCache();
            presenter.setMessageIsRead(userSession.token, userSession.id, id, MESSAGE_TYPE);
        }
        startActivityForResult(intent, REQUEST_CODE_DETAIL);
    }

    /**
     * Copies the message's app fields one by one into the AppListInfo that CommentDetailActivity
     * receives.
     */
    private AppListInfo toAppListInfo(BmMessageEntity.ExtendVoBean.CmsAppBean cmsAppBean) {
        AppListInfo info = new AppListInfo();
        info.setDownloadCount(cmsAppBean.getDownloadCount());
        info.setDownloadUrl(cmsAppBean.getDownloadUrl());
        info.setSysflag(cmsAppBean.getSysflag());
        info.setIcon(cmsAppBean.getIcon());
        info.setId(cmsAppBean.getId());
        info.setName(cmsAppBean.getName());
        info.setPackageName(cmsAppBean.getPackageName());
        info.setSizeName(cmsAppBean.getSizeName());
        info.setVersionCode(cmsAppBean.getVersionCode());
        return info;
    }

    /**
     * Copies the message's comment fields one by one into the CommentContent passed to the comment
     * detail screen.
     */
    private CommentContent toCommentContent(BmMessageEntity.ExtendVoBean.CommentBean commentBean) {
        CommentContent commentContent = new CommentContent();
        commentContent.setId(commentBean.getId());
        commentContent.setOfficialReply(commentBean.getOfficialReply());
        commentContent.setAuthor(commentBean.getAuthor());
        commentContent.setTag(commentBean.getTag());
        commentContent.setSysflag(commentBean.getSysflag());
        commentContent.setPortrait(commentBean.getPortrait());
        commentContent.setPraiseNum(commentBean.getPraiseNum());
        commentContent.setContent(commentBean.getContent());
        commentContent.setIsPraise(commentBean.getIsPraise());
        commentContent.setFileList(commentBean.getFileList());
        commentContent.setHeadUrl(commentBean.getHeadUrl());
        return commentContent;
    }

    /**
     * Sticky, so a confirmation posted while the fragment is not subscribed is still delivered
     * once it subscribes.
     */
    @Subscribe(sticky = true)
    public void onResponse(UpdateEntity entity) {
        if (entity.getMessageType() == MESSAGE_TYPE) {
            // The sticky copy is removed before anything else, so the same confirmation is not
            // delivered again on a later registration.
            eventBus.removeStickyEvent(entity);
            if ((entity.isReqResult()) && clicked) {
                // The tapped message is found again by id, as a refresh may have moved or dropped it.
                position = -1;
                for (int i = 0; i < messages.size(); i++) {
                    if (messages.get(i).getId() == clickedMessageId) {
                        position = i;
                        break;
                    }
                }
                if (position < 0) {
                    return;
                }
                // MessageInfo(0) is posted only when the item goes from unread to read, so a
                // repeated confirmation for an item already marked read posts nothing more.
                if (messages.get(position).getIsRead() == 0) {
                    eventBus.post(new MessageInfo(0));
                }
                messages.get(position).setIsRead(1);
                // Only the changed row is rebound; change animations were turned off in initView.
                adapter.notifyItemChanged(position);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // On return from a screen opened by jump, clicked is set so the next read confirmation
        // updates the tapped item.
        if (requestCode == REQUEST_CODE_DETAIL) {
            clicked = true;
        }
    }

}
