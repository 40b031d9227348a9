package com.pellanix.forum.ui;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pellanix.basecommonlib.utils.ToastUtils;
import com.pellanix.forum.http.bean.forum.BoradBean;
import com.pellanix.forum.http.bean.forum.ModelPageInfo;
import com.pellanix.forum.ui.presenter.impl.DiscussSectionPresenterImpl;
import com.pellanix.forum.ui.view.DiscussSectionView;
import com.torvenix.pellanix.forum.bean.TopicInfo;
import com.torvenix.pellanix.mvp.ui.activity.base.SyvimexActivity;
import com.zhangkongapp.joke.pellanix.R;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * 讨论版块：论坛列表（DiscussSectionPresenterImpl）中帖子所在的各版块，点一个打开其版块详情
 */
public class DiscussSectionActivity extends SyvimexActivity implements DiscussSectionView {

    private LinearLayout sectionsView;
    private TextView emptyView;

    @Override
    public int getLayoutId() {
        return R.layout.dz_activity_choose_borad;
    }

    @Override
    public void initView() {
        setTitle(R.string.mvprest_discuss_section_title);
        sectionsView = findViewById(R.id.ll_choose_borads);
        emptyView = findViewById(R.id.tv_choose_borad_empty);
        new DiscussSectionPresenterImpl(this, this).loadData();
    }

    @Override
    public void showSection(BoradBean info) {
        Set<String> shown = new LinkedHashSet<>();
        for (ModelPageInfo module : info.show_modelData_list) {
            if (module.model_data_list == null) {
                continue;
            }
            for (final TopicInfo topic : module.model_data_list) {
                if (topic.b_forum_id == null || !shown.add(topic.b_forum_id)) {
                    continue;
                }
                TextView row = (TextView) getLayoutInflater().inflate(R.layout.dz_item_borad_topic, sectionsView, false);
                row.setText(topic.b_forum_name);
                row.setOnClickListener(v -> startActivity(new Intent(this, BoradDetailActivity.class)
                        .putExtra("forumId", topic.b_forum_id).putExtra("forumName", topic.b_forum_name)));
                sectionsView.addView(row);
            }
        }
        if (shown.isEmpty()) {
            showEmptySection();
        }
    }

    @Override
    public void showEmptySection() {
        emptyView.setVisibility(View.VISIBLE);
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
}
