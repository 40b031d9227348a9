/*
 * Shows the system messages (type 3) as a paged list and opens the screen a message points to.
 * onViewCreated sets up the list and calls loadMessages, which either shows the offline view or
 * sends a page request. The reply comes back through the EventBus handler
 * onResponse(BmMessagePageEntity), which merges pages into mMessages and chooses among the empty,
 * retry, offline and footer views. onRefresh and onLoadMore change mPage before reloading, and a
 * failed page rolls mPage back. A tap either opens a target screen or asks for the message to be
 * marked read, and the read confirmation arrives as an UpdateEntity that updates that one row.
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

import b.a.BackpressureStrategy;
import b.a.Flowable;
import b.a.FlowableEmitter;
import b.a.FlowableOnSubscribe;
import b.a.m.Schedulers;
import b.a.a.b.AndroidSchedulers;

import butterknife.BindView;
import butterknife.OnClick;

import com.pellanix.forum.c.ForumMessage;
import com.pellanix.forum.ui.TopicActivity;
import com.torvenix.pellanix.a.AppSubscriber;
import com.torvenix.pellanix.a.UserSession;
import com.torvenix.pellanix.component.activity.appdetail.CommentDetailActivity;
import com.torvenix.pellanix.component.activity.task.MyAssetsActivity;
import com.torvenix.pellanix.component.activity.user.CouponPackageActivity;
import com.torvenix.pellanix.component.activity.user.InvitingFriendsActivity;
import com.torvenix.pellanix.component.activity.user.VipPrivilegeActivity;
import com.torvenix.pellanix.component.adapter.b.MessageAdapter;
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
import com.torvenix.downframework.f.NetworkUtils;
import com.zhangkongapp.joke.pellanix.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class SysMessageFragment extends InjectFragment implements MessageAdapter.OnItemClickListener, RefreshLoadMoreLayout.RefreshListener {
    /**
     * Both onResponse handlers ignore events of other types; the same value also goes out as a
     * literal 3 in each request.
     */
    private static final int MESSAGE_TYPE = 3; //系统消息
    /**
     * Returning under this request code is what sets mHasReturned in onActivityResult.
     */
    private static final int REQUEST_CODE_DETAIL = 7777;

    private MessageAdapter mAdapter;
    private List<BmMessageEntity> mMessages;
    /**
     * One-based number of the page being requested; 1 means a successful reply replaces the list
     * rather than extending it.
     */
    private int mPage = 1;
    public String mTitle = "";
    /**
     * Set on return from a target screen or on a tap of a message without a target; a read
     * confirmation updates a row only once this is true.
     */
    private boolean mHasReturned = false;
    /**
     * Index into mMessages of the tapped message. The read-state handler finds that message again
     * by mClickedMessageId and updates its row.
     */
    private int mClickedPosition; //列表点击Position
    private long mClickedMessageId;
    @BindView(R.id.recyclerView_fragment)
    RecyclerView mBmMessageRecyclerView;
    @BindView(R.id.recyclerView_container_fragment)
    RefreshLoadMoreLayout mRefreshLoadMoreLayout;
    @BindView(R.id.id_cpb_recyclerView_fragment_progressBar)
    CommonProgressBar mProgressBar;
    @BindView(R.id.id_bab_recyclerView_fragment_offline)
    LinearLayout mOfflineView;
    @BindView(R.id.id_bab_recyclerView_fragment_loadlose)
    LinearLayout mLoadLoseView;
    @BindView(R.id.id_bab_recyclerView_fragment_emptyView)
    LinearLayout mEmptyView;
    @BindView(R.id.loadover)
    LinearLayout mFooterView;


    /**
     * The bundle is empty, and this class reads no arguments.
     */
    public static SysMessageFragment newInstance() {
         Bundle bundles = new Bundle();
        SysMessageFragment fragment = new SysMessageFragment();
        fragment.setArguments(bundles);
        return fragment;
    }

    @OnClick({R.id.id_bab_recyclerView_fragment_emptyView, R.id.id_bab_recyclerView_fragment_offline, R.id.id_bab_recyclerView_fragment_loadlose})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_bab_recyclerView_fragment_emptyView:
            case R.id.id_bab_recyclerView_fragment_offline:
            case R.id.id_bab_recyclerView_fragment_loadlose:
                // The views may already be null if the bindings were cleared, hence the checks.
                if (mLoadLoseView!=null) {
                    mLoadLoseView.setVisibility(View.GONE);
                }
                if (mOfflineView!=null) {
                    mOfflineView.setVisibility(View.GONE);
                }
                // Every retry starts again from the first page, so a successful reply replaces
                // whatever was listed.
                mPage = 1;
                //延迟200毫秒后重新加载
                Flowable.create(new FlowableOnSubscribe<String>() {
                    @Override
                    public void subscribe(FlowableEmitter<String> e) throws Exception {
                        // The emitted value itself is unused; it only triggers onDelayed, which
                        // calls loadMessages after the 200 ms wait.
                        Thread.sleep(200);
                        e.onNext("");
                    }
                }, BackpressureStrategy.BUFFER)
                        .c(Schedulers.d()).a(AndroidSchedulers.mainThread())
                        .d(new AppSubscriber() {
                            @Override
                            public void b_(Object o) {
                                onDelayed((String) o);
                            }

                            public void onDelayed(String object) {
                                loadMessages();
                            }
                        });
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragemt_recyclerview;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListeners() {

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter and mMessages must exist before loadMessages, which reads mMessages.size().
        initRecyclerView();

         if (mProgressBar !=null) {
             mProgressBar.a();
         }
        loadMessages();
    }

    private void initRecyclerView() {
        //设置是否可以下拉刷新
        mRefreshLoadMoreLayout.a(new RefreshLoadMoreLayout.Builder(this).b(false).a());
        // Both start off; a successful reply in onResponse turns refresh on, and turns load-more
        // on only when another page exists.
        mRefreshLoadMoreLayout.setCanLoadMore(false);
        mRefreshLoadMoreLayout.setCanRefresh(false);
        mBmMessageRecyclerView.setHasFixedSize(false);
        mBmMessageRecyclerView.setNestedScrollingEnabled(false);
        final LinearLayoutManager llm = new LinearLayoutManager(I);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        mBmMessageRecyclerView.setLayoutManager(llm);
        //取消刷新闪烁
        ((SimpleItemAnimator) mBmMessageRecyclerView.getItemAnimator())
                .setSupportsChangeAnimations(false);

        mAdapter = new MessageAdapter(I);
        mAdapter.a(this);
        // loadMessages and both onResponse handlers use mMessages, so they depend on this method
        // having run first.
        mMessages = new ArrayList<>();
        mBmMessageRecyclerView.setAdapter(mAdapter);
    }

    public void loadMessages() {
        // The offline branch needs both a false NetworkUtils.b result and an empty list; once any
        // message is listed, the request is sent whatever that check returns.
        if (!NetworkUtils.b(I) && mMessages.size() <= 0) {
            if (mOfflineView!=null) {
                mOfflineView.setVisibility(View.VISIBLE);
            }
            if (mEmptyView!=null) {
                mEmptyView.setVisibility(View.GONE);
            }
            if (mProgressBar!=null) {
                mProgressBar.b();
            }
            if (mRefreshLoadMoreLayout!=null) {
                mRefreshLoadMoreLayout.f();
            }
        } else {
            if (mOfflineView!=null) {
                mOfflineView.setVisibility(View.GONE);
            }
            UserSession user = UserSession.d();
            // Nothing is added to the list here; mMessages changes only when a matching
            // BmMessagePageEntity reaches onResponse.
            S.getMessageList(user.b, user.d, 3, mPage);
        }
    }

    @Subscribe
    public void onResponse(BmMessagePageEntity pageEntity) {
        // Each page event reaches this handler, so replies for other message types are dropped
        // here.
        if (pageEntity.getMessageType() == MESSAGE_TYPE) {
            mProgressBar.b();
            // mPage still holds the page that was asked for, and it picks the first-page or
            // later-page branch.
            if (mPage == 1) {
                mRefreshLoadMoreLayout.f();
            } else {
                mRefreshLoadMoreLayout.g();
            }
            if (pageEntity.isRequestSuccess()) {
                mRefreshLoadMoreLayout.setCanRefresh(true);
                mLoadLoseView.setVisibility(View.GONE);
                List<BmMessageEntity> list = pageEntity.getContent();
                // Page 1 replaces the list and later pages append: two pages of 10 give 20
                // entries, and a refresh brings it back to just the new first page.
                if (mPage == 1) {
                    mMessages.clear();
                }
                mMessages.addAll(list);
                // Load-more stays allowed only while the reply reports another page.
                if (pageEntity.isHasNextPage()) {
                    mRefreshLoadMoreLayout.setCanLoadMore(true);
                    mFooterView.setVisibility(View.GONE);
                } else {
                    mRefreshLoadMoreLayout.setCanLoadMore(false);
                    // The end-of-list footer shows only on the last page with more than six
                    // messages listed: 7 show it, 6 or fewer hide it.
                    if (mMessages.size() > 6) {
                        mFooterView.setVisibility(View.VISIBLE);
                    } else {
                        mFooterView.setVisibility(View.GONE);
                    }
                }
                mAdapter.a(mMessages, 3); //设置adapter
                // A successful but empty first page leaves mMessages empty and shows the empty
                // view.
                if (mMessages.size() <= 0) {
                    mEmptyView.setVisibility(View.VISIBLE);
                } else {
                    mEmptyView.setVisibility(View.GONE);
                }
            } else {
                // A failed page is undone so the next load-more asks for it again: page 3 fails,
                // mPage drops to 2, and the next onLoadMore sends 3. Page 1 stays at 1.
                if (mPage > 1) {
                    mPage--;
                }
                // With nothing listed, the retry view takes the list's place; otherwise the
                // messages already shown stay and only a message is raised.
                if (mMessages.size() <= 0) {
                    mLoadLoseView.setVisibility(View.VISIBLE);
                } else {
                    ToastUtils.b(I, M.getString(R.string.network_err));
                }
            }
        }
    }

    @Override
    public void onRefresh() {
        // A refresh always restarts at page 1, so its reply replaces the list.
        mPage = 1;
        loadMessages();
        //刷新未读消息数量
        UserSession user = UserSession.d();
        S.getMenuCount(user.b, user.d);
    }

    @Override
    public void onLoadMore() {
        // mPage is raised before the request, and onResponse lowers it again if that page fails.
        mPage++;
        loadMessages();
    }

    @Override
    public void onItemClick(int position) {
        mClickedPosition = position; //list中点击的条目
        mClickedMessageId = mMessages.get(position).getId();
        BmMessageEntity messageEntity = mMessages.get(position);
        String jumpType = messageEntity.getJumpType();
        // Only a jumpType of exactly "0" counts as no target; null or any other value goes to
        // openTarget.
        boolean hasTarget = !("0".equals(jumpType));
        if (hasTarget) {
            openTarget(mMessages.get(position).getId(), messageEntity.getJumpRule(), position);
        } else {
            //有红点但没有jumptype，直接调接口设置已读
            mHasReturned = true;
            // mHasReturned is set before the request so that its reply, handled in
            // onResponse(UpdateEntity), updates this row without a screen being opened.
            UserSession user = UserSession.d();
            S.setMessageIsRead(user.b, user.d, mMessages.get(position).getId(), 3);
        }
    }

    /**
     * 需要跳转的条目,
     *
     * @param id
     * @param jumpRule
     * @param position
     */
    private void openTarget(long id, String jumpRule, int position) {
        String path = jumpRule.split("[?]")[0].split("//")[1].toString();
        String[] ruleParts = jumpRule.split("[?]");
        String search = ruleParts.length > 1 ? ruleParts[1] : "";
        Intent intent = null;
        // A path not listed here leaves intent null, so the method returns without marking the
        // message read or starting anything.
        switch (path) {//app,评论详情 帖子,评论 系统消息
            case "app.comments.details":
                intent = new Intent(I, CommentDetailActivity.class);
                break;
            case "post.details":
                intent = new Intent(I, TopicActivity.class);
                break;
            case "post.reply.details":
                intent = new Intent(I, com.pellanix.forum.ui.CommentDetailActivity.class);//论坛回复详情
                break;
            case "user.points":
                intent = new Intent(I, MyAssetsActivity.class);
                break;
            case "vip.privilege":
                intent = new Intent(I, VipPrivilegeActivity.class);
                break;
            case "card.voucher":
                intent = new Intent(I, CouponPackageActivity.class);//折扣礼券
                break;
            case "invitation.friends":
                intent = new Intent(I, InvitingFriendsActivity.class);//邀请好友
                break;
        }
        if (intent == null) {
            return;
        }
        BmMessageEntity data = mMessages.get(position);
        //通用传参约定:?platform=android&packageName=&appId=&versionCode=&type=&id= 值为服务器返回的字段
        //例:?a=1&b=2 切割两次来得到
        if (!path.equals("app.comments.details")) {
            // A pair without a value is stored as an empty string. "id=5&type=2" gives string
            // extras id="5" and type="2". platform=ios stops here, before the read request and
            // before anything starts.
            String[] postParams = search.split("&");
            Bundle bundle = new Bundle();
            for (int i = 0; i < postParams.length; i++) {
                // The limit of 2 keeps any later '=' inside the value: "k=a=b" stores k as "a=b".
                String[] param = postParams[i].split("=", 2);
                String value = param.length > 1 ? param[1] : "";
                bundle.putString(param[0], value);
                if (TextUtils.equals("platform", param[0]) && TextUtils.equals("ios", value)) {
                    ForumMessage.c("抱歉，该内容仅支持在iOS设备查看");
                    return;
                }
            }
            intent.putExtras(bundle);
        } else {
            // 应用评论详情页面
            intent.putExtra("appId", data.getExtendVo().getCmsApp().getId());
            // Comment details get the app id plus app and comment objects copied from the
            // message's extend data, not the rule's parameters.
            intent.putExtra("appListInfo", toAppListInfo(data.getExtendVo().getCmsApp()));
            intent.putExtra("commentContent", toCommentContent(data.getExtendVo().getComment()));
        }
        // The read request goes out only for an unread message, and before the screen starts; the
        // row itself changes when the UpdateEntity reply arrives.
        if (data.getIsRead() == 0) {//未读消息需修改
            UserSession user = UserSession.d();
            S.setMessageIsRead(user.b, user.d, id, 3);
        }
        // The return from this screen is handled in onActivityResult, which only sets
        // mHasReturned.
        startActivityForResult(intent, REQUEST_CODE_DETAIL);
    }

    /**
     * Copies nine fields of the message's app into a new AppListInfo; its other fields keep their
     * defaults.
     */
    private AppListInfo toAppListInfo(BmMessageEntity.ExtendVoBean.CmsAppBean cmsApp) {
        AppListInfo appInfo = new AppListInfo();
        appInfo.setDownloadCount(cmsApp.getDownloadCount());
        appInfo.setDownloadUrl(cmsApp.getDownloadUrl());
        appInfo.setSysflag(cmsApp.getSysflag());
        appInfo.setIcon(cmsApp.getIcon());
        appInfo.setId(cmsApp.getId());
        appInfo.setName(cmsApp.getName());
        appInfo.setPackageName(cmsApp.getPackageName());
        appInfo.setSizeName(cmsApp.getSizeName());
        appInfo.setVersionCode(cmsApp.getVersionCode());
        return appInfo;
    }

    /**
     * Copies eleven fields of the message's comment into a new CommentContent.
     */
    private CommentContent toCommentContent(BmMessageEntity.ExtendVoBean.CommentBean comment) {
        CommentContent content = new CommentContent();
        content.setId(comment.getId());
        content.setOfficialReply(comment.getOfficialReply());
        content.setAuthor(comment.getAuthor());
        content.setSysflag(comment.getSysflag());
        content.setTag(comment.getTag());
        content.setPortrait(comment.getPortrait());
        content.setPraiseNum(comment.getPraiseNum());
        content.setContent(comment.getContent());
        content.setIsPraise(comment.getIsPraise());
        content.setFileList(comment.getFileList());
        content.setHeadUrl(comment.getHeadUrl());
        return content;
    }

    //set单条消息已读返回
    @Subscribe(sticky = true)
    public void onResponse(UpdateEntity updateEntity) {
        // As a sticky subscriber, this handler still receives an UpdateEntity that was posted
        // while the fragment was not registered.
        if (updateEntity.getMessageType() == 3) {
            P.removeStickyEvent(updateEntity);
            //专门刷新点击的itemview
            if (updateEntity.isReqResult() && mHasReturned) {
                // The tapped message is found again by id, as a refresh may have moved or dropped it.
                mClickedPosition = -1;
                // Linear search by id: if the tapped message was at index 4 and a refresh moved it
                // to 2, index 2 is updated; if it is gone, nothing is.
                for (int i = 0; i < mMessages.size(); i++) {
                    if (mMessages.get(i).getId() == mClickedMessageId) {
                        mClickedPosition = i;
                        break;
                    }
                }
                if (mClickedPosition < 0) {
                    return;
                }
                // The unread count is lowered only while the row is still unread, so a repeated
                // confirmation for the same message does not lower it twice.
                if (mMessages.get(mClickedPosition).getIsRead() == 0) {//未读消息需做红点-1处理
                    P.post(new MessageInfo(2));//未读消息-1
                }
                mMessages.get(mClickedPosition).setIsRead(1);
                // Only the changed row is rebound, and change animations were turned off in
                // initRecyclerView, so it does not flash.
                mAdapter.notifyItemChanged(mClickedPosition);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_DETAIL:
                // Any return under this code, whatever the result code, lets the next read
                // confirmation update the tapped row.
                mHasReturned = true;
                break;
        }
    }
}
