/*
 * Second screen of the flow. It reads the "url" extra handed on by BmGameWhiteOneActivity. On a
 * confirm tap it sets the static BmConstants.gameWhiteJump flag and opens BmWebViewActivity with
 * that url. The action bar is styled like the first screen's, and back simply finishes this
 * activity.
 */
package com.torvenix.pellanix.mvp.ui.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torvenix.pellanix.download.BmConstants;
import com.torvenix.pellanix.mvp.ui.activity.BmWebViewActivity;
import com.torvenix.pellanix.mvp.ui.activity.base.SyvimexActivity;
import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar;
import com.zhangkongapp.joke.pellanix.R;

public class BmGameWhiteTwoActivity extends SyvimexActivity {

    @BindView(R.id.bar_game_two)
    SyvimexActionBar actionBar;

    @BindView(R.id.tv_two_confirm)
    TextView mTvTwoConfig;

    /**
     * Null when the extra was missing, and passed on to the web view unchanged.
     */
    private String url;

    @Override
    public int getLayoutId() {
        return R.layout.activity_game_white_two;
    }

    @Override
    public void initView() {
        initActionBar();
        url = getIntent().getStringExtra("url");
    }

    private void initActionBar() {
        actionBar.setMiddleTitle(R.string.syvimex_game_white, "#fafafa");
        actionBar.setActionBarBackgroundColor("#00b6ec");
        actionBar.setBackBtnResource(com.pellanix.basecommonlib.R.drawable.back_white);
        actionBar.getBackBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @OnClick(R.id.tv_two_confirm)
    public void onJumpGameWhite() {
        // Set before the launch, so it is already true when the web view activity starts. Nothing
        // in this class clears it.
        BmConstants.gameWhiteJump = true;
        Intent intent = new Intent(this, BmWebViewActivity.class);
        // The url goes in under the key "url" through a Bundle, which ends up in the same extras a
        // getStringExtra("url") lookup reads.
        Bundle mBundle = new Bundle();
        mBundle.putString("url", url);
        intent.putExtras(mBundle);
        startActivity(intent);
    }
}
