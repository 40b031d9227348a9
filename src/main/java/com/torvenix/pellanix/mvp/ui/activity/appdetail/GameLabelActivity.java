package com.torvenix.pellanix.mvp.ui.activity.appdetail;

import android.content.Intent;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.pellanix.basecommonlib.widget.FlowLineLayout;
import com.torvenix.pellanix.basecommons.bean.TagsEntity;
import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar;
import com.torvenix.pellanix.mvp.ui.activity.base.SyvimexActivity;
import com.torvenix.pellanix.mvp.ui.activity.homepage.AppCommonIndicatorActivity;
import com.zhangkongapp.joke.pellanix.R;

import java.util.List;

/**
 * 游戏的全部标签："title" 为游戏名，"tagList" 为其标签；点标签打开该标签的游戏列表（与详情页标签相同）。
 */
public class GameLabelActivity extends SyvimexActivity {

    @Override
    public int getLayoutId() {
        return R.layout.mvp_activity_game_label;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void initView() {
        SyvimexActionBar actionBar = findViewById(R.id.game_label_actionBar);
        actionBar.setMiddleTitle(getIntent().getStringExtra("title"), "#000000");
        actionBar.setActionBarBackgroundColor("#ffffff");
        actionBar.setBackBtnResource(com.torvenix.basecommonres.R.drawable.back_black);
        actionBar.getBackBtn().setOnClickListener(v -> finish());

        FlowLineLayout tagLayout = findViewById(R.id.game_label_tags);
        List<TagsEntity> tags = (List<TagsEntity>) getIntent().getSerializableExtra("tagList");
        if (tags == null) {
            return;
        }
        for (TagsEntity tag : tags) {
            TextView tagView = (TextView) LayoutInflater.from(this).inflate(R.layout.app_detail_keyword, tagLayout, false);
            tagView.setText(tag.getName());
            tagView.setOnClickListener(v -> {
                Intent intent = new Intent(this, AppCommonIndicatorActivity.class);
                intent.putExtra("title", tag.getName());
                intent.putExtra("jump_common_list_detaid", tag.getId());
                intent.putExtra("pageCode", "tagname");
                startActivity(intent);
            });
            tagLayout.addView(tagView);
        }
    }
}
