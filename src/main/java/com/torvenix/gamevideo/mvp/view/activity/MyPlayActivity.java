package com.torvenix.gamevideo.mvp.view.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.torvenix.gamevideo.mvp.view.fragment.GVCommentFragment;
import com.torvenix.gamevideo.mvp.view.fragment.GVIssueFragment;
import com.torvenix.pellanix.gamevideo.R;

/**
 * 我的点播：my videos (GVIssueFragment: released, in audit, drafts) and my comments
 * (GVCommentFragment). The "playReview" extra (the "video.home.audit" message) opens the
 * in-audit page.
 */
public class MyPlayActivity extends AppCompatActivity {

    public GVIssueFragment issueFragment;
    public GVCommentFragment commentFragment;
    public TextView issueTab;
    public TextView commentTab;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gv_activity_my_play);
        findViewById(R.id.iv_gv_my_play_back).setOnClickListener(v -> finish());
        issueTab = findViewById(R.id.tv_gv_my_play_issue);
        commentTab = findViewById(R.id.tv_gv_my_play_comment);
        issueFragment = (GVIssueFragment) getSupportFragmentManager().findFragmentByTag("gv_my_play_issue");
        commentFragment = (GVCommentFragment) getSupportFragmentManager().findFragmentByTag("gv_my_play_comment");
        boolean restored = issueFragment != null && commentFragment != null;
        if (!restored) {
            issueFragment = new GVIssueFragment();
            commentFragment = new GVCommentFragment();
        }
        issueFragment.setSource(getIntent().getStringExtra("playReview"));
        if (!restored) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_gv_my_play_container, issueFragment, "gv_my_play_issue")
                    .add(R.id.fl_gv_my_play_container, commentFragment, "gv_my_play_comment")
                    .hide(commentFragment)
                    .commitNow();
        }
        issueTab.setSelected(!issueFragment.isHidden());
        commentTab.setSelected(issueFragment.isHidden());
        issueTab.setOnClickListener(v -> showPage(issueFragment, commentFragment));
        commentTab.setOnClickListener(v -> showPage(commentFragment, issueFragment));
    }

    private void showPage(Fragment shown, Fragment hidden) {
        FragmentTransaction tx = getSupportFragmentManager().beginTransaction();
        tx.show(shown).hide(hidden).commit();
        issueTab.setSelected(shown == issueFragment);
        commentTab.setSelected(shown == commentFragment);
    }
}
