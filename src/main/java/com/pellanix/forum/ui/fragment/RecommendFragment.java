package com.pellanix.forum.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pellanix.basecommonlib.utils.ToastUtils;
import com.pellanix.forum.http.bean.forum.RecommendNotices;
import com.pellanix.forum.http.bean.forum.RecommendPostList;
import com.pellanix.forum.ui.TopicActivity;
import com.pellanix.forum.ui.presenter.impl.RecommendPresenter;
import com.pellanix.forum.ui.view.RecommendView;
import com.torvenix.pellanix.forum.bean.TopicInfo;
import com.zhangkongapp.joke.pellanix.R;

/**
 * The community's recommended tab: the first page of the forum's recommended posts; a post opens
 * its page.
 */
public class RecommendFragment extends Fragment implements RecommendView {

    /** The modelStyle of the topics this list shows (a topic page hands them back under it). */
    public static final String STYLE = "recommend";

    private TextView emptyView;
    private LinearLayout postsView;
    private RecommendPresenter presenter;

    public static RecommendFragment newInstance(String forumId) {
        return CommunityDetailFragment.withForum(new RecommendFragment(), forumId);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dz_activity_borad_detail, container, false);
        root.findViewById(R.id.tv_borad_name).setVisibility(View.GONE);
        emptyView = root.findViewById(R.id.tv_borad_empty);
        postsView = root.findViewById(R.id.ll_borad_topics);
        presenter = new RecommendPresenter(getContext(), this);
        presenter.loadPosts(0, 20);
        return root;
    }

    @Override
    public void onDestroyView() {
        presenter.detachView();
        super.onDestroyView();
    }

    @Override
    public void showPostList(RecommendPostList info) {
        emptyView.setVisibility(View.GONE);
        for (TopicInfo post : info.data) {
            TextView row = (TextView) getLayoutInflater().inflate(R.layout.dz_item_borad_topic, postsView, false);
            row.setText(post.post_name);
            row.setOnClickListener(v -> startActivity(new Intent(getContext(), TopicActivity.class).putExtra("topicId", post.id)));
            postsView.addView(row);
        }
    }

    @Override
    public void showRecommendEmpty() {
        emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showRecommendWarning(String msg) {
        ToastUtils.show(getContext(), msg);
    }

    @Override
    public void showRecommendError(String msg) {
        ToastUtils.show(getContext(), msg);
    }

    @Override
    public void showRecommendToast(String msg) {
        if (postsView.getChildCount() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            emptyView.setText(msg);
        }
    }

    @Override
    public void hideRecommend() {
    }

    @Override
    public void showNotices(RecommendNotices info) {
    }

    @Override
    public void showError(String errorMsg) {
        ToastUtils.show(getContext(), errorMsg);
    }

    @Override
    public void showLoading(String s) {
    }

    @Override
    public void hideLoading() {
    }
}
