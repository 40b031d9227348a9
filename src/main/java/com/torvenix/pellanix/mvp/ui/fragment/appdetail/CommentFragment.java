package com.torvenix.pellanix.mvp.ui.fragment.appdetail;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit;
import com.torvenix.pellanix.basecommons.utils.PublicParams;
import com.torvenix.pellanix.data.comment.CommentListInfo;
import com.torvenix.pellanix.http.BmTaskCenterService;
import com.torvenix.pellanix.mvp.ui.fragment.base.BaseObserverFragment;
import com.torvenix.pellanix.widget.refreshloadmore.RefreshLoadMoreLayout;
import com.zhangkongapp.joke.pellanix.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 游戏详情的评论页：按页（每页 10 条）加载该应用的评论，下拉刷新，滑到底加载下一页，
 * 没有下一页时显示"已加载全部"。
 */
public class CommentFragment extends BaseObserverFragment implements RefreshLoadMoreLayout.RefreshListener {
    private static final int PAGE_SIZE = 10;

    RecyclerView commentRecycleView;
    RefreshLoadMoreLayout commentRefresh;
    LinearLayout commentLoadver;

    private final List<CommentListInfo> comments = new ArrayList<>();
    private final CommentListAdapter adapter = new CommentListAdapter();
    private int appId;
    private int pageNum = 1;
    private Disposable request;

    /** appId: the game; source: the opening screen ("appDetails", "appShareDetails"). */
    public static Fragment newInstance(int appId, String source) {
        CommentFragment fragment = new CommentFragment();
        Bundle args = new Bundle();
        args.putInt("appId", appId);
        args.putString("source", source);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.comment_fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        appId = getArguments() == null ? 0 : getArguments().getInt("appId");
        commentRecycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        commentRecycleView.setAdapter(adapter);
        commentRefresh.init(new RefreshLoadMoreLayout.Builder(this).canLoadMore(true));
        refresh();
    }

    /** Loads the first page again, as after posting a comment. */
    public void refresh() {
        pageNum = 1;
        if (commentLoadver != null) {
            commentLoadver.setVisibility(View.GONE);
        }
        load();
    }

    @Override
    public void onRefresh() {
        refresh();
    }

    @Override
    public void onLoadMore() {
        if (commentLoadver.getVisibility() == View.VISIBLE) {
            commentRefresh.stopLoadMore();
            return;
        }
        pageNum++;
        load();
    }

    private void load() {
        if (request != null) {
            request.dispose();
        }
        Map<String, Object> params = PublicParams.getPublicParams(getContext());
        params.put("id", appId);
        params.put("sortType", 1);
        params.put("pageNum", pageNum);
        params.put("pageSize", PAGE_SIZE);
        final int page = pageNum;
        request = ApiDomainRetrofit.Companion.getInstance1().getApiService(BmTaskCenterService.class)
                .appComment(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(reply -> showPage(page, reply.getStatus() == 1 ? reply.getContent() : null),
                        error -> showPage(page, null));
    }

    private void showPage(int page, List<CommentListInfo> content) {
        if (commentRefresh == null) {
            return;
        }
        commentRefresh.stopRefresh();
        commentRefresh.stopLoadMore();
        if (content == null) {
            // A failed page is asked for again on the next load-more.
            if (page > 1) {
                pageNum--;
            }
            return;
        }
        if (page == 1) {
            comments.clear();
        }
        comments.addAll(content);
        adapter.notifyDataSetChanged();
        commentLoadver.setVisibility(content.size() < PAGE_SIZE && !comments.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDestroy() {
        if (request != null) {
            request.dispose();
        }
        super.onDestroy();
    }

    private class CommentListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.comment_fragment_item, parent, false);
            return new RecyclerView.ViewHolder(item) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            CommentListInfo comment = comments.get(position);
            View item = holder.itemView;
            CommentListInfo.UserInfoBean user = comment.getUserInfo();
            ((TextView) item.findViewById(R.id.comment_item_userName)).setText(user == null ? "" : user.getUserName());
            ((TextView) item.findViewById(R.id.comment_item_star)).setText(TextUtils.isEmpty(comment.getScore()) ? "" : comment.getScore());
            ((TextView) item.findViewById(R.id.comment_item_content)).setText(comment.getContent());
            ((TextView) item.findViewById(R.id.comment_item_time)).setText(
                    comment.getCreateTime() > 0 ? new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(comment.getCreateTime())) : "");
        }

        @Override
        public int getItemCount() {
            return comments.size();
        }
    }
}
