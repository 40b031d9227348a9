/*
 * Shows a paged list of comments fetched through GVMyCommentPresenter, optionally for a user id
 * passed in the fragment arguments. Pull-to-refresh, load-more and LoadSir state views work as in
 * the other list tabs. fetchComments sends the current offset, and the presenter calls
 * showCommentList, which clears the list on the first page, appends the rows and turns load-more
 * on or off by page size. Tapping a comment opens its video through an ARouter route. page is an
 * item offset: refresh sets it to 0 and load-more sets it to the number of rows already shown.
 */
package com.torvenix.gamevideo.mvp.view.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.pellanix.gamevideo.R;
import com.torvenix.gamevideo.bean.GVCommentBean;
import com.torvenix.gamevideo.mvp.view.adapter.GVCommentRvAdapter;
import com.torvenix.gamevideo.mvp.view.adapter.base.MyBaseQuickAdapter;
import com.torvenix.gamevideo.mvp.view.fragment.base.BaseGameVideoFragment;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.pellanix.basecommonlib.utils.BMToast;
import com.torvenix.gamevideo.mvp.contract.GVMyCommentContract;
import com.torvenix.gamevideo.mvp.presenter.GVMyCommentPresenter;
import com.torvenix.gamevideo.utils.GVHttpUtils;
import com.torvenix.pellanix.basecommons.utils.ARouterUtils;
import com.torvenix.pellanix.basecommons.utils.TrackUtils;
import com.torvenix.pellanix.download.utils.BmNetWorkUtils;
import com.torvenix.pellanix.forum.view.EmptyCallback;
import com.torvenix.pellanix.forum.view.ErrorCallback;
import com.torvenix.pellanix.forum.view.LoadingCallback;
import com.torvenix.pellanix.forum.view.NoNetworkCallback;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GVCommentFragment extends BaseGameVideoFragment implements OnRefreshLoadMoreListener, GVMyCommentContract.View {

    public int page = 0;
    public int pageSize = 10;
    /**
     * Read from the "userId" argument in initView; stays null when the fragment has no arguments.
     */
    public String userId;
    public RecyclerView recyclerView;
    public GVCommentRvAdapter adapter;
    public SmartRefreshLayout refreshLayout;
    public LoadService loadService;
    public List<GVCommentBean> comments;
    public GVMyCommentContract.Presenter presenter;
    /**
     * Set from the tapped row by the item click and kept after navigation.
     */
    public GVCommentBean currentComment;
    public GVCommentRvAdapter.MyHolder currentHolder;

    private void fetchComments() {
        Map<String, String> map = GVHttpUtils.getParamsWithToken(getHostActivity());
        map.put("page_start", String.valueOf(page));
        map.put("page_max", "10");
        // Only a non-empty id adds user_id; otherwise the request carries just the token
        // parameters and the paging values.
        if(!TextUtils.isEmpty(userId)){
            map.put("user_id", userId);
        }
        if (BmNetWorkUtils.isNetworkConnected()) {
            presenter.getCommentBeanList(map);
        } else {
            // When offline, refresh stops as failed while load-more is closed normally. The
            // no-network view replaces the list only on a first load.
            refreshLayout.finishRefresh(false);
            refreshLayout.finishLoadMore();
            if (page == 0) {
                loadService.showCallback(NoNetworkCallback.class);
            }
            BMToast.show(getHostActivity(), "请检查网络");
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.gv_fragment_comment;
    }

    @Override
    public void onPraiseResult(GVDataObject object) {

    }

    @Override
    public void showCommentList(List<GVCommentBean> commentBeans) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // A null reply on the first page shows no-network when offline and the error view
        // otherwise; later pages keep what is already shown.
        if (commentBeans == null) {
            if (page == 0) {
                if (!BmNetWorkUtils.isNetworkConnected()) {
                    loadService.showCallback(NoNetworkCallback.class);
                } else {
                    loadService.showCallback(ErrorCallback.class);
                }
            }
            return;
        }
        if (commentBeans.size() == 0 && page == 0) {
            loadService.showCallback(EmptyCallback.class);
            return;
        }
        // Clearing only on page 0 makes a refresh replace the rows while load-more appends to
        // them.
        if (page == 0) {
            comments.clear();
        }
        // For example, comments holds 20 rows and load-more sends page_start 20. If 7 rows come
        // back, the list grows to 27 and load-more is disabled.
        if (commentBeans.size() < pageSize) {
            refreshLayout.setEnableLoadMore(false);
        } else {
            refreshLayout.setEnableLoadMore(true);
        }
        loadService.showSuccess();
        comments.addAll(commentBeans);
        // initData builds the adapter before it creates the presenter that calls back here.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void initData() {
        // Registered before the first fetch because fetchComments and showCommentList both switch
        // loadService views. A reload shows the loading view and refetches with the current page.
        loadService = LoadSir.getDefault().register(refreshLayout, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadService.showCallback(LoadingCallback.class);
                fetchComments();
            }
        });
        // The adapter and its backing list must exist before setAdapter and before any presenter
        // callback fills the list.
        initAdapter();
        LinearLayoutManager manager = new LinearLayoutManager(getHostActivity());
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        presenter = new GVMyCommentPresenter(this);
        fetchComments();

        refreshLayout.setRefreshHeader(new ClassicsHeader(this.getHostActivity()).setSpinnerStyle(SpinnerStyle.MatchLayout));
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshLoadMoreListener(this);
    }

    @Override
    public void initView() {
        if(getArguments() != null){
            userId = getArguments().getString("userId");
        }
        recyclerView = findView(R.id.rv_comments);
        refreshLayout = findView(R.id.refresh_gv_comment);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 0;
        fetchComments();
    }

    private void initAdapter() {
        comments = new ArrayList<>();
        adapter = new GVCommentRvAdapter(this.getHostActivity(), comments);
        // The adapter stores this under its raw listener type. The typed callback receives the
        // tapped bean, its holder and its position.
        adapter.setItemClickListener(new MyBaseQuickAdapter.ItemClickListener<GVCommentBean, GVCommentRvAdapter.MyHolder>() {
            @Override
            public void onItemClick(GVCommentBean gvCommentBean, GVCommentRvAdapter.MyHolder myHolder, int position) {
                // The tap is tracked before the null check, so it is counted even when no
                // navigation follows.
                TrackUtils.onEvent(getHostActivity(), "我的短视频主页", "评论-进视频详情");
                if (gvCommentBean == null || myHolder == null) {
                    return;
                }

                currentComment = gvCommentBean;
                currentHolder = myHolder;

                Bundle bundle=new Bundle();
                // The target screen receives the comment's video id under the key "id".
                bundle.putString("id",currentComment.getVideo_id());
                ARouterUtils.navigate(bundle, "/gameVideo/VideoFromCommentActivity");

            }
        });
    }

    // Loads the next page, starting after the items already shown
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        page = comments.size();
        fetchComments();
    }

    @Override
    public boolean isLazyLoad() {
        return false;
    }
}
