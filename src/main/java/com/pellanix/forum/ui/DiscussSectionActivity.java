package com.pellanix.forum.ui;

import android.view.View;
import android.widget.TextView;

import com.pellanix.basecommonlib.utils.ToastUtils;
import com.pellanix.forum.http.bean.forum.BoradBean;
import com.pellanix.forum.http.bean.forum.ModelPageInfo;
import com.pellanix.forum.ui.presenter.impl.DiscussSectionPresenterImpl;
import com.pellanix.forum.ui.view.DiscussSectionView;
import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar;
import com.torvenix.pellanix.forum.bean.TopicInfo;
import com.torvenix.pellanix.mvp.ui.activity.base.SyvimexActivity;
import com.zhangkongapp.joke.pellanix.R;

import java.util.LinkedHashSet;
import java.util.Set;

/** 讨论版块: the forum's sections, loaded by DiscussSectionPresenterImpl, one name a line. */
public class DiscussSectionActivity extends SyvimexActivity implements DiscussSectionView {

    private TextView sections;

    @Override
    public void initView() {
        SyvimexActionBar actionBar = findViewById(R.id.mvpact_action_bar);
        actionBar.setMiddleTitle("讨论版块");
        actionBar.getBackBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        sections = findViewById(R.id.mvpact_list_text);
        new DiscussSectionPresenterImpl(this, this).loadData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mvpact_titled_list;
    }

    @Override
    public void showSection(BoradBean info) {
        Set<String> names = new LinkedHashSet<>();
        for (ModelPageInfo page : info.show_modelData_list) {
            if (page.model_data_list == null) continue;
            for (TopicInfo topic : page.model_data_list) {
                if (topic.b_forum_name != null) names.add(topic.b_forum_name);
            }
        }
        sections.setText(android.text.TextUtils.join("\n", names));
    }

    @Override
    public void showEmptySection() {
        sections.setText("");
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
