/*
 * Shows a paged list of information items for one category, with a user avatar and a red dot in
 * the header. onViewCreated registers for EventBus, draws the avatar and dot from SystemUserCache,
 * wires the list and click listeners, then asks an InformationPresenter for the first page. The
 * presenter answers through getInformationList, which replaces or appends the adapter's rows
 * depending on page_start. The refresh and load-more callbacks set page_start before each request,
 * so the request and the reply both read it. Tapping a row opens its article in WebViewActivity.
 */
package com.torvenix.pellanix.mvp.ui.fragment.home;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.pellanix.basecommonlib.ImageLoader.BmImageLoader;
import com.torvenix.pellanix.forum.bean.LoginComplete;
import com.pellanix.basecommonlib.entity.UpdateInfo;
import com.torvenix.pellanix.download.utils.SystemUserCache;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torvenix.pellanix.data.information.InformationBean;
import com.torvenix.pellanix.mvp.contract.InformationContract;
import com.torvenix.pellanix.mvp.presenter.InformationPresenter;
import com.torvenix.pellanix.mvp.ui.activity.MjbMainActivity;
import com.torvenix.pellanix.mvp.ui.activity.WebViewActivity;
import com.torvenix.pellanix.msgcenter.ui.activity.MessageCenterActivity;
import com.torvenix.pellanix.mvp.ui.adapter.CourseAdapter;
import com.torvenix.pellanix.mvp.ui.fragment.base.SyvimexFragment;
import com.pellanix.basecommonlib.utils.StatusCompatUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.tendcloud.tenddata.TCAgent;
import com.zhangkongapp.joke.pellanix.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SpecialFragment extends SyvimexFragment implements InformationContract.View, OnRefreshLoadMoreListener, View.OnClickListener {

    /**
     * Replaced with a new InformationPresenter on every getData call.
     */
    private InformationContract.Presenter mPresenter;
    /**
     * Holds only the most recent batch from the presenter, not the whole list shown; null until
     * the first reply.
     */
    private List<InformationBean> data;
    private CourseAdapter mAdapter;
    @BindView(R.id.id_iv_fragment_manager_userCenter)
    CircleImageView headImgView;
    @BindView(R.id.id_iv_fragment_manager_redPoint)
    ImageView redPoint;
    @BindView(R.id.manage_msg)
    FrameLayout mLayoutManage;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(com.torvenix.forum.R.id.recyclerView)
    RecyclerView mRecyclerView;
    /**
     * A page index, not a row offset: load-more multiplies it by 10, and getInformationList treats
     * 0 as replace and anything else as append.
     */
    private int page_start = 0;
    /**
     * Sent as page_max on each request; the stride and the short-page test use a separate literal
     * 10.
     */
    private int page_max = 10;

    public SpecialFragment() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_special;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Must match the unregister in onDestroyView. LoginComplete is sticky, so a login posted
        // before this point is still delivered now.
        EventBus.getDefault().register(this);

        setMyIcon(SystemUserCache.getSystemUserCache().getHeadPortrait());
        refreshWindow();

        LinearLayoutManager managerNews = new LinearLayoutManager(getActivity());
        managerNews.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(managerNews);
        mRecyclerView.setHasFixedSize(false);
        mRecyclerView.setNestedScrollingEnabled(false);
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(this);
        mSmartRefreshLayout.setEnableLoadMore(true);


        // On first creation data is still null, so the adapter starts empty until
        // getInformationList fills it.
        mAdapter = new CourseAdapter(activity, data);
        mRecyclerView.setAdapter(mAdapter);

        headImgView.setOnClickListener(this);
        mLayoutManage.setOnClickListener(this);

        // Builds the article URL from the tapped row. The id goes in raw, while title, description
        // and update time each pass through String.valueOf and Uri.encode, so a null field is sent
        // as the text null. The title fills name and the description fills title.
        mAdapter.setOnItemClickListener((adapter, view1, position) -> {
            InformationBean result = mAdapter.getData().get(position);
            StringBuffer urlSb = new StringBuffer("https://m.articles.example/app_article.html?")
                    .append("id=").append(result.getId())
                    .append("&name=").append(Uri.encode(String.valueOf(result.getTitle())))
                    .append("&title=").append(Uri.encode(String.valueOf(result.getDescription())))
                    .append("&time=").append(Uri.encode(String.valueOf(result.getUpdatetime())));
            Intent intent = new Intent(activity, WebViewActivity.class);
            intent.putExtra("webUrl", urlSb.toString());
            intent.putExtra("title", "八门神器");
            startActivity(intent);
        });

        // First request is offset 0 with 10 rows; page_start is 0, so the reply replaces the list.
        getData(page_start, page_max);
    }

    /**
     * Sends one list request with catid 4 plus the offset and size as strings; the result comes
     * back later through getInformationList.
     */
    private void getData(int pageStart, int pageMax) {
        mPresenter = new InformationPresenter(this);
        HashMap<String, String> params = new HashMap<>();
        params.put("catid", "4");
        params.put("page_start", String.valueOf(pageStart));
        params.put("page_max", String.valueOf(pageMax));
        mPresenter.getInformationList(params);
    }

    /**
     * The red dot shows only when the cached user is logged in and has an empty tel. It is re-run
     * from onResume, so returning from another screen updates it.
     */
    private void refreshWindow() {
        if (SystemUserCache.getSystemUserCache().getLoginStatus()) {
            String phone = SystemUserCache.getSystemUserCache().tel;
            if (TextUtils.isEmpty(phone)) {
                redPoint.setVisibility(View.VISIBLE);
            } else {
                redPoint.setVisibility(View.GONE);
            }
        } else {
            redPoint.setVisibility(View.GONE);
        }
    }

    /**
     * The image comes from the cache's getHeadUrl, not from headPortraitPath; an empty URL sets
     * the default drawable directly, otherwise that drawable is the loader's placeholder.
     */
    public void setMyIcon(String headPortraitPath) {
        if (!TextUtils.isEmpty(SystemUserCache.getSystemUserCache().getHeadUrl())) {
            BmImageLoader.displayImage(activity, SystemUserCache.getSystemUserCache().getHeadUrl(), headImgView, com.torvenix.gamevideo.R.drawable.weidenglu_touxiang);
        } else {
            headImgView.setImageResource(com.torvenix.gamevideo.R.drawable.weidenglu_touxiang);
        }
    }

    @Subscribe
    public void updateUserInfo(UpdateInfo event) {
        //用户信息更新后刷新头像
        setMyIcon(SystemUserCache.getSystemUserCache().getHeadPortrait());
    }

    @Subscribe(sticky = true)
    public void onEvent(LoginComplete complete) {
        //登录完成以后刷新头像
        if (complete.complete) {
            setMyIcon(SystemUserCache.getSystemUserCache().getHeadPortrait());
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Moves one page on, then requests offset page_start*10; the first load-more asks for rows
        // from 10, the second from 20.
        page_start = ++page_start;
        getData(page_start * 10, page_max);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Resetting to 0 before the request makes the reply replace the list instead of appending.
        page_start = 0;
        getData(page_start, page_max);
    }

    @Override
    public void getInformationList(List<InformationBean> informationList) {
        data = informationList;
        mSmartRefreshLayout.finishRefresh();
        mSmartRefreshLayout.finishLoadMore();
        if (page_start == 0) {
            mAdapter.setNewData(data);
        } else {
            mAdapter.addData(data);
        }
        // A null batch leaves load-more as it was. A page under 10 rows, e.g. 7, counts as the
        // last one and turns load-more off; a full page keeps it on.
        if (data != null) {
            if (data.size() < 10) {
                mSmartRefreshLayout.setEnableLoadMore(false);
            } else {
                mSmartRefreshLayout.setEnableLoadMore(true);
            }
        }
    }

    @Override
    protected ViewGroup.LayoutParams getStatusBarLayoutParams() {
        // Full width, with height equal to the status bar height from StatusCompatUtils.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                StatusCompatUtils.getStateBarHeight(getActivity()));
        return layoutParams;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_iv_fragment_manager_userCenter:
                // The avatar acts only when the host is MjbMainActivity: it logs a TCAgent event
                // and calls menuShowHide.
                if (activity instanceof MjbMainActivity) {
                    TCAgent.onEvent(activity, "左上角头像点击", "管理");
                    ((MjbMainActivity) activity).menuShowHide();
                }
                break;
            case R.id.manage_msg:
                // The message area logs its own TCAgent event and opens MessageCenterActivity from
                // any host.
                TCAgent.onEvent(activity, "左上角头像点击", "消息");
                activity.startActivity(new Intent(activity, MessageCenterActivity.class));
                break;
            default:
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        refreshWindow();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}
