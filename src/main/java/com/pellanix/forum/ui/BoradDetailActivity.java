package com.pellanix.forum.ui;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pellanix.basecommonlib.utils.ToastUtils;
import com.pellanix.forum.ui.presenter.impl.BoradDetailPresenterImpl;
import com.pellanix.forum.http.bean.forum.MsgInfo;
import com.torvenix.pellanix.forum.bean.AuditBean;
import com.torvenix.pellanix.forum.bean.ForumsInfo;
import com.torvenix.pellanix.forum.bean.TopicInfo;
import com.torvenix.pellanix.forum.bean.TopicListInfo;
import com.torvenix.pellanix.forum.view.BoradDetailView;
import com.torvenix.pellanix.mvp.ui.activity.base.SyvimexActivity;
import com.zhangkongapp.joke.pellanix.R;

/**
 * One forum board (extras "forumId" and "forumName", as the "bbs.forum" link and the web page's
 * bridge give them): the board's name and its topics, newest reply first; a topic opens its page.
 */
public class BoradDetailActivity extends SyvimexActivity implements BoradDetailView {

    private TextView nameView;
    private TextView emptyView;
    private LinearLayout topicsView;
    private BoradDetailPresenterImpl presenter;

    @Override
    public int getLayoutId() {
        return R.layout.dz_activity_borad_detail;
    }

    @Override
    public void initView() {
        nameView = findViewById(R.id.tv_borad_name);
        emptyView = findViewById(R.id.tv_borad_empty);
        topicsView = findViewById(R.id.ll_borad_topics);
        String forumId = getIntent().getStringExtra("forumId");
        nameView.setText(getIntent().getStringExtra("forumName"));
        // "0": the id is a board's own, not a game's
        presenter = new BoradDetailPresenterImpl(forumId, "0", "", this, this);
        presenter.loadData();
        presenter.loadTopicList("1", "0", 0, 20, "0");
    }

    @Override
    protected void onDestroy() {
        presenter.detachView();
        super.onDestroy();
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
            row.setOnClickListener(v -> startActivity(new Intent(this, TopicActivity.class).putExtra("topicId", topic.id)));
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
        ToastUtils.show(this, errorMsg);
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
