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
import com.pellanix.forum.http.bean.forum.MsgInfo;
import com.pellanix.forum.ui.TopicActivity;
import com.pellanix.forum.ui.presenter.impl.BoradDetailPresenterImpl;
import com.torvenix.pellanix.forum.bean.AuditBean;
import com.torvenix.pellanix.forum.bean.ForumsInfo;
import com.torvenix.pellanix.forum.bean.TopicInfo;
import com.torvenix.pellanix.forum.bean.TopicListInfo;
import com.torvenix.pellanix.forum.view.BoradDetailView;
import com.zhangkongapp.joke.pellanix.R;

/**
 * A community tab that shows one board (argument "forumId", the tab's b_forum_id): the board's
 * name and its topics, newest reply first; a topic opens its page.
 */
public class CommunityDetailFragment extends Fragment implements BoradDetailView {

    private TextView nameView;
    private TextView emptyView;
    private LinearLayout topicsView;
    private BoradDetailPresenterImpl presenter;

    public static CommunityDetailFragment newInstance(String forumId) {
        return withForum(new CommunityDetailFragment(), forumId);
    }

    static <T extends Fragment> T withForum(T fragment, String forumId) {
        Bundle args = new Bundle();
        args.putString("forumId", forumId);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dz_activity_borad_detail, container, false);
        nameView = root.findViewById(R.id.tv_borad_name);
        emptyView = root.findViewById(R.id.tv_borad_empty);
        topicsView = root.findViewById(R.id.ll_borad_topics);
        // "0": the id is a board's own, not a game's
        presenter = new BoradDetailPresenterImpl(getArguments().getString("forumId"), "0", "", getContext(), this);
        presenter.loadData();
        presenter.loadTopicList("1", "0", 0, 20, "0");
        return root;
    }

    @Override
    public void onDestroyView() {
        presenter.detachView();
        super.onDestroyView();
    }

    @Override
    public void showForumsInfo(ForumsInfo info) {
        if (info.data != null && info.data.b_forum != null && info.data.b_forum.forum_name != null) {
            nameView.setText(info.data.b_forum.forum_name);
        }
    }

    @Override
    public void showTopicList(TopicListInfo info) {
        emptyView.setVisibility(View.GONE);
        for (TopicInfo topic : info.data) {
            TextView row = (TextView) getLayoutInflater().inflate(R.layout.dz_item_borad_topic, topicsView, false);
            row.setText(topic.post_name);
            row.setOnClickListener(v -> startActivity(new Intent(getContext(), TopicActivity.class).putExtra("topicId", topic.id)));
            topicsView.addView(row);
        }
    }

    @Override
    public void showNoData(String msg) {
        if (topicsView.getChildCount() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            emptyView.setText(msg);
        }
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

    @Override
    public void showMsgInfo(MsgInfo info) {
    }

    @Override
    public void showVideoBrowse(String msg) {
    }

    @Override
    public void showVideoBrowseError(String msg) {
    }

    @Override
    public void showAuditInfo(AuditBean info) {
    }
}
