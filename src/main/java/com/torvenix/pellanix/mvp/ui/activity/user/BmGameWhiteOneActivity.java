/*
 * First of two screens that pass along a "url" extra. It shows the current user's phone number and
 * styles the action bar. A tap on confirm passes the same url on to BmGameWhiteTwoActivity.
 * initView uses actionBar and mTvOnePhone directly, so the generated binding must have filled
 * those fields before it runs.
 */
package com.torvenix.pellanix.mvp.ui.activity.user;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pellanix.basecommonlib.utils.UserManager;
import com.torvenix.pellanix.utils.PhoneUtils;
import com.torvenix.pellanix.mvp.ui.activity.base.SyvimexActivity;
import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar;
import com.zhangkongapp.joke.pellanix.R;

public class BmGameWhiteOneActivity extends SyvimexActivity {

    @BindView(R.id.bar_game_one)
    SyvimexActionBar actionBar;

    @BindView(R.id.tv_one_confirm)
    TextView mTvOneConfirm;

    @BindView(R.id.tv_one_phone)
    TextView mTvOnePhone;

    /**
     * Read from the launching intent's "url" extra. It stays null if none was sent and is
     * forwarded unchanged.
     */
    private String url;


    @Override
    public int getLayoutId() {
        return R.layout.activity_game_white_one;
    }

    @Override
    public void initView() {
        initActionBar();
        url = getIntent().getStringExtra("url");
        UserManager bmAccount = UserManager.getInstance();
        // The phone number is read from the shared UserManager instance once, during setup, so
        // this label does not change while the screen is open.
        mTvOnePhone.setText(PhoneUtils.formatPhone(bmAccount.phone));


    }

    private void initActionBar() {
        actionBar.setMiddleTitle(R.string.syvimex_game_white, "#fafafa");
        actionBar.setActionBarBackgroundColor("#00b6ec");
        actionBar.setBackBtnResource(com.pellanix.basecommonlib.R.drawable.back_white);
        actionBar.getBackBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back only closes this screen and returns nothing.
                finish();
            }
        });
    }

    @OnClick(R.id.tv_one_confirm)
    public void onJumpTwo() {
        Intent intent = new Intent(new Intent(this, BmGameWhiteTwoActivity.class));
        // The second screen's initView reads this same "url" key, so renaming it on one side
        // breaks the hand-off.
        intent.putExtra("url",url);
        startActivity(intent);
    }

}
