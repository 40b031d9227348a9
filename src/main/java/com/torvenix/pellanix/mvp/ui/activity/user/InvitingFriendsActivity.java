/*
 * Shows the invitation summary and the list of invited friends, and lets the user share an
 * invitation link. initView styles the action bar, creates the presenter and adapter, then
 * requests the summary and the buddy list with the same signed parameters. Those results come back
 * through showInvitation and showBuddies. An invite tap, when online, asks the presenter for the
 * invitation content. showInviting then opens the share panel, asks the user to bind a phone, or
 * says the activity is closed. Share callbacks show a message, and only a successful share is
 * reported back through the presenter.
 */
package com.torvenix.pellanix.mvp.ui.activity.user;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pellanix.basecommonlib.AppConstants;
import com.pellanix.basecommonlib.utils.Md5Utils;
import com.pellanix.basecommonlib.utils.UserManager;
import com.pellanix.basecommonlib.utils.ToastUtils;
import com.pellanix.basecommonlib.utils.NetworkUtils;
import com.torvenix.pellanix.utils.ShareHelper;
import com.torvenix.pellanix.data.cashflow.BuddyBean;
import com.torvenix.pellanix.data.cashflow.FriendBean;
import com.torvenix.pellanix.data.cashflow.InvitingBean;
import com.torvenix.pellanix.mvp.contract.InvitingContract;
import com.torvenix.pellanix.mvp.presenter.InvitingPresenter;
import com.torvenix.pellanix.mvp.ui.activity.WebViewActivity;
import com.torvenix.pellanix.mvp.ui.activity.base.SyvimexActivity;
import com.torvenix.pellanix.mvp.ui.adapter.InvitingFriendsAdapter;
import com.torvenix.pellanix.mvp.ui.dialog.InvitingFriendsDialog;
import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.b.c_2;
import com.umeng.socialize.media.h;
import com.umeng.socialize.media.k;
import com.zhangkongapp.joke.pellanix.R;

import java.util.List;
import java.util.Map;

public class InvitingFriendsActivity extends SyvimexActivity implements InvitingContract.View2,UMShareListener {

    @BindView(R.id.id_bab_activity_actionBar)
    SyvimexActionBar actionBar;
    @BindView(R.id.btn_inviting)
    Button mBtnInviting;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.txt_inviting_count)
    TextView mTxtInvitingCount;
    @BindView(R.id.txt_inviting_money)
    TextView mTxtInvitingMoney;

    /**
     * Set by showInviting from the latest invitation response and read by startShare; it stays
     * null until the first response arrives.
     */
    public InvitingBean.ContentEntity content ;


    private InvitingFriendsAdapter adapter;


    private InvitingContract.Presenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_invitingfriends;
    }

    @Override
    public void initView() {


        initActionBar();

        // The presenter must exist before initSwipePanel, which calls it.
        presenter = new InvitingPresenter(this);

        adapter = new InvitingFriendsAdapter(this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        // Not fixed size, so the list may change its own size as buddies are added.
        mRecyclerView.setHasFixedSize(false);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setAdapter(adapter);

        initSwipePanel();

    }

    /**
     * 请求网络
     */
    public void initSwipePanel() {
        // Both requests share one parameter map built from the current user by Md5Utils.getParams.
        Map<String, String> map = Md5Utils.getParams(UserManager.getUser());
        presenter.getInvitation(map);
        presenter.getBuddies(map);
    }


    @Override
    public void showInvitation(FriendBean.InvitationBean invitationBean) {
        mTxtInvitingCount.setText(String.valueOf(invitationBean.getSuccessCount()));
        // An empty or null amount string shows "0", and the count goes through String.valueOf, so
        // neither text is left blank.
        mTxtInvitingMoney.setText(TextUtils.isEmpty(invitationBean.getAmountStr()) ? "0" : invitationBean.getAmountStr());
    }

    @Override
    public void showBuddies(List<BuddyBean> buddies) {
        adapter.setBuddies(buddies);
    }

    @Override
    public void showInviting(InvitingBean inviting) {

        // content is stored even when the status is 0, so it always matches the latest response.
        content = inviting.getContent();

        // Any non-zero status counts as open. A bound phone number leads to sharing and no phone
        // shows the invite dialog; status 0 shows the closed-activity toast.
        if(inviting.getStatus() != 0) {

            if (!TextUtils.isEmpty(UserManager.getUser().tel)) {
                startShare();
            } else {
                new InvitingFriendsDialog(this).show();
            }

        } else {
            ToastUtils.show(this,"抱歉，该活动暂未开放，敬请期待!");
        }
    }


    private void initActionBar() {
        actionBar.setMiddleTitle(R.string.invitation, "#fafafa");
        actionBar.setActionBarBackgroundColor("#00b6ec");
        actionBar.setBackBtnResource(com.torvenix.basecommonres.R.drawable.back_white);
        actionBar.getBackBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @OnClick({R.id.btn_inviting})
    public void onClick(View view) {
        TCAgent.onEvent(this, "管理-邀请好友", "立即邀请");
        // The analytics event is logged before the network check, so offline taps are still
        // counted.
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtils.show(InvitingFriendsActivity.this, com.torvenix.basecommonres.R.string.network_err);
            return;
        }
        Map<String, String> map = Md5Utils.getParams(UserManager.getUser());
        presenter.getInviting(map);
    }

    @OnClick(R.id.txt_detail_rules)
    public void detailRules(View view){
        TCAgent.onEvent(this, "管理-邀请好友", "详细规则");
        Intent intent = new Intent(this,WebViewActivity.class);
        intent.putExtra("webUrl",AppConstants.INVITING_RULES_URL);
        intent.putExtra("title","邀请好友活动规则");
        startActivity(intent);
    }


    private void startShare() {
        // The loading dialog is dismissed as soon as share starts, so it covers only the call
        // itself.
        showLoadingDialog(resources.getString(com.torvenix.forum.R.string.loading));
        share(content);
    }

    public void share(InvitingBean.ContentEntity content) {


        dismissLoadingDialog();

        try {


            // The share media takes content's link. Title and introduction fall back to a single
            // space when empty, and the icon falls back to the app's own drawable when no icon
            // address is given.
            k umWeb = new k(content.getLinkUrl());
            umWeb.b(TextUtils.isEmpty(content.getTitle()) ? " " : content.getTitle());

            if (TextUtils.isEmpty(content.getIcon())){
                umWeb.a(new h(this, R.drawable.icon));
            } else {
                umWeb.a(new h(this, content.getIcon()));
            }

            umWeb.a(TextUtils.isEmpty(content.getIntroduction()) ? " " : content.getIntroduction());

            // The panel lists only the five given entries and reports outcomes to this activity's
            // listener methods.
            new ShareAction(this)
                    .withMedia(umWeb)
                    .setDisplayList(c_2.QQ,c_2.QZONE,c_2.WEIXIN,c_2.WEIXIN_CIRCLE,c_2.SINA)
                    .setCallback(this)
                    .open();


        } catch ( Exception e) {


        }
    }


    @Override
    public void onResult(c_2 platform) {
        // Only a successful share is reported to the presenter; errors and cancels only trigger
        // their ShareHelper message.
        ShareHelper.showShareSuccess(this);
        presenter.reportShare();
    }

    @Override
    public void onError(c_2 platform, Throwable throwable) {
        ShareHelper.showShareError(this, platform);
    }

    @Override
    public void onCancel(c_2 platform) {
        ShareHelper.showShareCancel(this);
    }


    @Override
    public void onStart(c_2 platform) {

    }

    @Override
    public void onActivityResult(int i, int i1, Intent intent) {
        // Every activity result is forwarded to UMShareAPI, so the share library gets the results
        // of screens it started.
        UMShareAPI.get(this).onActivityResult(i, i1, intent);
    }
}
