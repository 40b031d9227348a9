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

import core.app.common.ui.helper.DialogUtils;
import core.app.common.ui.helper.Router;
import core.app.common.ui.helper.ToastUtils;
import core.app.common.data.state.NetworkUtils;
import core.app.common.view.callback.EmptyCallback;
import core.app.common.view.callback.ErrorCallback;
import core.app.common.view.callback.LoadingCallback;
import core.app.common.view.callback.NoNetworkCallback;
import core.app.video.mvp.contract.CommentContract;
import core.app.video.mvp.presenter.CommentPresenter;
import core.app.video.utils.RequestParams;
import j.l0.a.a.b.f_2;
import j.l0.a.a.b.j_2;
import j.l0.a.a.c.c_2;
import j.l0.a.a.d.a;
import j.l0.a.a.h.e_2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Paged list of comments, filtered by userId when one is supplied. Paging works like
 * GVAuditFragment: page is an item offset and pages hold 10 items.
 */
public class GVCommentFragment extends BaseGameVideoFragment implements e_2, CommentContract.View {

    public int page = 0;
    public int pageSize = 10;
    public String userId;
    public RecyclerView recyclerView;
    public GVCommentRvAdapter adapter;
    public SmartRefreshLayout refreshLayout;
    public LoadService loadService;
    public List<GVCommentBean> comments;
    public CommentContract.Presenter presenter;
    public GVCommentBean currentComment;
    public GVCommentRvAdapter.MyHolder currentHolder;

    private void fetchComments() {
        Map<String, String> map = RequestParams.getParams(getHostActivity());
        map.put("page_start", String.valueOf(page));
        map.put("page_max", "10");
        // user_id is sent only when non-empty, so a missing or blank argument requests the
        // unfiltered list.
        if(!TextUtils.isEmpty(userId)){
            map.put("user_id", userId);
        }
        if (NetworkUtils.isConnected()) {
            presenter.getCommentList(map);
        } else {
            refreshLayout.s(false);
            refreshLayout.f();
            loadService.showCallback(NoNetworkCallback.class);
            ToastUtils.show(getHostActivity(), "请检查网络");
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.gv_fragment_comment;
    }

    /**
     * Required by the contract and ignored here.
     */
    @Override
    public void onObjectReceived(GVDataObject object) {

    }

    @Override
    public void onCommentsLoaded(List<GVCommentBean> commentBeans) {
        refreshLayout.c();
        refreshLayout.f();
        // A null list means the request failed. A placeholder replaces the content only on the
        // first page.
        if (commentBeans == null) {
            if (page == 0) {
                if (!NetworkUtils.isConnected()) {
                    loadService.showCallback(NoNetworkCallback.class);
                } else {
                    loadService.showCallback(ErrorCallback.class);
                }
            }
            return;
        }
        // An empty later page adds nothing and turns load-more off below.
        if (commentBeans.size() == 0 && page == 0) {
            loadService.showCallback(EmptyCallback.class);
            return;
        }
        // comments is the list handed to the adapter in initAdapter. It is cleared and filled in
        // place rather than replaced, so notifyDataSetChanged is enough.
        if (page == 0) {
            comments.clear();
        }
        // A page shorter than pageSize, for example 4 < 10, means nothing more to load.
        if (commentBeans.size() < pageSize) {
            refreshLayout.o(false);
        } else {
            refreshLayout.o(true);
        }
        loadService.showSuccess();
        comments.addAll(commentBeans);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void initData() {
        loadService = LoadSir.getDefault().register(refreshLayout, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadService.showCallback(LoadingCallback.class);
                fetchComments();
            }
        });
        // This must precede setAdapter and the first fetch, because both need adapter and comments
        // to exist.
        initAdapter();
        LinearLayoutManager manager = new LinearLayoutManager(getHostActivity());
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        presenter = new CommentPresenter(this);
        fetchComments();

        refreshLayout.a((f_2) new a(this.getHostActivity()).a(c_2.e));
        refreshLayout.o(true);
        refreshLayout.a((e_2) this);
    }

    @Override
    public void initView() {
        // Arguments are optional. Without them userId stays null and no filter is sent.
        if(getArguments() != null){
            userId = getArguments().getString("userId");
        }
        recyclerView = findView(R.id.rv_comments);
        refreshLayout = findView(R.id.refresh_gv_comment);
    }

    @Override
    public void onRefresh(j_2 refreshLayout) {
        page = 0;
        fetchComments();
    }

    private void initAdapter() {
        comments = new ArrayList<>();
        adapter = new GVCommentRvAdapter(this.getHostActivity(), comments);
        adapter.setItemClickListener(new MyBaseQuickAdapter.ItemClickListener<GVCommentBean, GVCommentRvAdapter.MyHolder>() {
            @Override
            public void onItemClick(GVCommentBean gvCommentBean, GVCommentRvAdapter.MyHolder myHolder, int position) {
                DialogUtils.onEvent(getHostActivity(), "我的短视频主页", "评论-进视频详情");
                // The click event is logged before this check, so a null item or holder still
                // counts as a click but does not navigate.
                if (gvCommentBean == null || myHolder == null) {
                    return;
                }

                currentComment = gvCommentBean;
                currentHolder = myHolder;

                Bundle bundle=new Bundle();
                // The video id is passed under the key "id" to the routed screen.
                bundle.putString("id",currentComment.getVideo_id());
                Router.navigate(bundle, "/gameVideo/VideoFromCommentActivity");

            }
        });
    }

    // Loads the next page, starting after the items already shown
    @Override
    public void a(j_2 refreshLayout) {
        // For example, after 20 comments the next request sends page_start=20.
        page = comments.size();
        fetchComments();
    }

    @Override
    public boolean isLazyLoad() {
        return false;
    }
}
